/*
 * Handles clicks on the SMS screen, with one of four behaviours fixed by the mode given at
 * construction. Mode 0 shares the typed text with any pending attachment files, mode 1 opens a
 * searchable language list in a full-screen dialog, mode 2 starts voice input behind a permission
 * check, and any other value opens a delete dialog. Sharing and deleting both read the shared
 * LanguageItems.pendingItems list and the screen's edit text, so they see whatever attachments are
 * pending at click time. Every mode except sharing first logs an analytics event; sharing instead
 * records what was shared in history.
 */
package app.ui2

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velvator.speaktotext.Activities.SMSActivity_VS_ssa
import com.velvator.speaktotext.Models.HistoryModel
import com.velvator.speaktotext.Models.Model_Class_ssa
import com.velvator.speaktotext.R
import com.velvator.speaktotext.Utils.NoCrashLinearLayoutManager
import java.io.File
import java.util.ArrayList
import app.billing.LanguageItems
import app.messaging.MessageTaskHelper
import app.binding.DialogBinding
import app.util.TypedHolder
import app.adapters.LanguageFilterAdapter
import dialogs.SpeechDialogClickListener

class SmsClickHandler(
    private val activity: SMSActivity_VS_ssa,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val smsActivity = activity
                // A null editor text becomes an empty string, and surrounding whitespace is
                // removed before the text is shared or saved.
                var text: String = smsActivity.smsEditText.text?.toString()?.trim() ?: ""
                // pendingItems must be non-null here or the !! throws; the same list is stored in
                // the history entry below.
                val pendingItems = LanguageItems.pendingItems!! as ArrayList<Model_Class_ssa>
                val fileUris = ArrayList<Uri>()
                for (item in pendingItems) {
                    val path = item.filePath
                    val file = File(path)
                    var uri: Uri? = null
                    // Directories and missing files are logged and skipped, so they add no URI but
                    // do not stop the share.
                    if (file.isDirectory || !file.exists()) {
                        Log.i("SMS_SHARE", "Invalid file: ${item.fileUri}")
                    } else {
                        try {
                            uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                FileProvider.getUriForFile(smsActivity, "com.velvator.speaktotext.provider", file)
                            } else {
                                Uri.fromFile(file)
                            }
                        } catch (e: Exception) {
                            Log.e("SMS_SHARE", "Error handling URI: ${e.message}")
                        }
                    }
                    uri?.let { fileUris.add(it) }
                }
                // With no text and no usable file, nothing is shared and no history is written.
                if (text.isBlank() && fileUris.isEmpty()) {
                    Toast.makeText(smsActivity, smsActivity.getString(R.string.noMessagesfound), Toast.LENGTH_SHORT).show()
                    Log.e("SMS_SHARE", "No Messages/Media Found to share")
                } else {
                    val intent = Intent().apply {
                        // Any file switches the intent to ACTION_SEND_MULTIPLE with a wildcard
                        // type, even for a single file; text alone uses ACTION_SEND with
                        // text/plain.
                        action = if (fileUris.isEmpty()) Intent.ACTION_SEND else Intent.ACTION_SEND_MULTIPLE
                        type = if (fileUris.isEmpty()) "text/plain" else "*/*"
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        putExtra(Intent.EXTRA_SUBJECT, smsActivity.getString(R.string.shareVia))
                        putExtra(Intent.EXTRA_TEXT, text)
                        if (fileUris.isNotEmpty()) {
                            putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(fileUris))
                        }
                    }
                    if (fileUris.isNotEmpty()) {
                        // Read access is also granted per URI to the package that resolves the
                        // intent. A failed grant is logged, and the loop goes on with the next
                        // URI.
                        val resolveInfo = smsActivity.packageManager.resolveActivity(intent, 0)
                        val packageName = resolveInfo?.activityInfo?.packageName ?: ""
                        for (uri in fileUris) {
                            try {
                                smsActivity.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            } catch (e: Exception) {
                                Log.e("SMS_SHARE", "Error granting URI permission: ${e.message}")
                            }
                        }
                    }
                    val startTime = smsActivity.msgClickedId
                    // A positive msgClickedId is reused as the history timestamp; null, zero or a
                    // negative value falls back to the current time.
                    val timestamp = if (startTime != null && startTime > 0) {
                        startTime
                    } else {
                        System.currentTimeMillis()
                    }
                    // History is saved to both the view model and the myTable table before the
                    // chooser opens, so it is kept even if the user backs out of the chooser. The
                    // text is bound as an SQL parameter, and use closes the database afterwards.
                    smsActivity.viewModel.insert(HistoryModel(timestamp, text, pendingItems, true, null))
                    helpers.DialogBinding(smsActivity).writableDatabase.use { it.execSQL("INSERT INTO myTable (Message) VALUES (?)", arrayOf(text)) }
                    Log.d("SMS_SHARE", "History inserted: $timestamp")
                    smsActivity.startActivity(Intent.createChooser(intent, smsActivity.getString(R.string.sharePicker)))
                }
            }
            1 -> {
                val smsActivity = activity
                var bundle = Bundle().apply {
                    putString("Language", "Language_Selection")
                }
                val analytics = smsActivity.analytics
                analytics.logEvent("Language_Selected_Main", bundle)
                val languageItems = LanguageItems.languageItems
                // A new list is built, and the adapter and the item listener both receive this
                // copy rather than the source collection.
                val languages = ArrayList(languageItems.toList())
                val dialog = Dialog(smsActivity, R.style.SpinnerDialogTheme)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                // The later setCanceledOnTouchOutside(true) makes the dialog cancelable again, so
                // both back presses and outside taps dismiss it.
                dialog.setCancelable(false)
                dialog.setContentView(R.layout.spinner_dialog_box)
                dialog.setCanceledOnTouchOutside(true)
                Log.d("SpinnerDialog", "Dialog created with custom animation style.")
                dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // Views are looked up only after setContentView, because before that the dialog
                // has no layout to search.
                val searchView = dialog.findViewById<SearchView>(R.id.search)
                val recyclerView = dialog.findViewById<RecyclerView>(R.id.recycler_view)
                val requestManager = Glide.with(smsActivity)
                val adapter = LanguageFilterAdapter(requestManager, analytics, languages)
                recyclerView.layoutManager = NoCrashLinearLayoutManager(smsActivity, RecyclerView.VERTICAL, false)
                recyclerView.adapter = adapter
                Log.d("SpinnerDialog", "RecyclerView and adapter set up with item count: ${languages.size}")
                adapter.listener = MessageTaskHelper(smsActivity, languages, searchView, dialog)
                dialog.setOnDismissListener(LocaleSpinnerDismissListener(smsActivity, 0))
                searchView.setOnQueryTextListener(TypedHolder(adapter, 25))
                Log.d("SpinnerDialog", "Dialog shown.")
                dialog.show()
            }
            2 -> {
                val smsActivity = activity
                val bundle = Bundle().apply {
                    putString("Voice", "Voice_Recognition")
                }
                smsActivity.analytics.logEvent("Voice_Recognition_Clicked", bundle)
                // The string "-" marks that there is no saved message; any other last message is
                // put back into the editor before voice input starts.
                if (smsActivity.lastMessage != "-") {
                    smsActivity.smsEditText.setText(smsActivity.lastMessage)
                }
                smsActivity.checkPermissionsFor(smsActivity.voiceCode)
            }
            else -> {
                val smsActivity = activity
                var bundle = Bundle().apply {
                    putString("Delete", "Delete-Text")
                }
                smsActivity.analytics.logEvent("Delete_Btn_Clicked", bundle)
                val length = smsActivity.smsEditText.text.length
                // The delete dialog opens when there is text, pending attachments, or both. Its
                // three buttons share one listener and one dialog and differ only by the index
                // passed.
                if (length > 0 || LanguageItems.pendingItems!!.size > 0) {
                    val pendingSize = LanguageItems.pendingItems!!.size
                    val listener = DialogBinding(null, smsActivity)
                    val dialog = Dialog(smsActivity)
                    dialog.setCancelable(true)
                    dialog.setContentView(R.layout.dialog_customtrash)
                    dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.findViewById<View>(R.id.tv_deleteAll).setOnClickListener(SpeechDialogClickListener(listener, dialog, 0))
                    dialog.findViewById<View>(R.id.tv_cancel).setOnClickListener(SpeechDialogClickListener(listener, dialog, 1))
                    dialog.findViewById<View>(R.id.tv_deleteMultiple).setOnClickListener(SpeechDialogClickListener(listener, dialog, 2))
                    dialog.show()
                } else if (smsActivity.smsEditText.text.length == 0) {
                    Toast.makeText(smsActivity, smsActivity.getString(R.string.noTextFound), Toast.LENGTH_SHORT).show()
                } else if (LanguageItems.pendingItems!!.size == 0) {
                    Toast.makeText(smsActivity, smsActivity.getString(R.string.noMediaFile), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
