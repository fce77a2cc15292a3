/*
 * Serves the SMS screen as both its bottom navigation listener and the callback for an activity
 * result. The result callback ignores the returned data. On Android 11 and later it only checks
 * whether all-files access is now held, then shows the welcome dialog before running the follow-up
 * task. The copy item puts the editor text on the clipboard, and the image and document items each
 * start a permission check with their own request code.
 */
package app.ui2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.MenuItem
import android.widget.Toast
import com.velvator.speaktotext.Activities.SMSActivity_VS_ssa
import com.velvator.speaktotext.R
import app.callbacks.UiRunnable
import com.google.android.material.navigation.NavigationBarView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class SmsMenuHandler(
    private val activity: SMSActivity_VS_ssa
) : NavigationBarView.OnItemSelectedListener, ActivityResultCallback<ActivityResult> {

    /**
     * Below Android R, or without all-files access, the result is ignored and nothing happens.
     */
    override fun onActivityResult(result: ActivityResult) {
        val smsActivity = activity
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
            smsActivity.showWelcomeDialogThen(UiRunnable(2))
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val smsActivity = activity
        val bundle = Bundle()
        val analytics = smsActivity.analytics
        when (item.itemId) {
            R.id.mnu_copy_menu -> {
                bundle.putString("Copy", "Message-Copied")
                analytics.logEvent("Message_Copied_Clicked", bundle)
                // Only non-empty text is copied, as a plain-text clip labelled voice_input.
                if (smsActivity.smsEditText.length() > 0) {
                    val clipboard = smsActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val copiedText = smsActivity.smsEditText.text.toString()
                    if (copiedText != null) {
                        val clip = ClipData.newPlainText("voice_input", copiedText)
                        clipboard.setPrimaryClip(clip)
                    } else {
                        Toast.makeText(smsActivity, smsActivity.getString(2131886214), Toast.LENGTH_SHORT).show()
                    }
                    Toast.makeText(smsActivity, smsActivity.getString(R.string.CopiedToClipboard), Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(smsActivity, smsActivity.getString(R.string.noTextFound), Toast.LENGTH_SHORT).show()
                }
                // Returning true for the three handled items lets the bar show them as selected;
                // any other item returns false and stays unselected.
                return true
            }
            R.id.mnu_image_menu -> {
                bundle.putString("Images", "Image_Clicker")
                analytics.logEvent("Image_Picker_Clicked", bundle)
                smsActivity.checkPermissionsFor(smsActivity.imageCode)
                return true
            }
            R.id.mnu_document_menu -> {
                bundle.putString("Documents", "Document-Clicker")
                analytics.logEvent("Document_Picker_Clicked", bundle)
                smsActivity.checkPermissionsFor(smsActivity.documentCode)
                return true
            }
            else -> return false
        }
    }
}
