package app.callbacks

import android.net.Uri
import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import app.billing.LanguageItems

import com.velvator.speaktotext.Activities.SMSActivity_VS_ssa
import com.velvator.speaktotext.Models.Model_Class_ssa

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.File

/**
 * Receives the display name of a document picked with the system picker (request 111) and adds
 * the document to the pending attachments. The picker gives a content URI, so the document is
 * copied under its display name into the cache folder, where the share intent's FileProvider can
 * reach it. kind is the slot of the merged callback; the SMS screen uses 4.
 */
class DocumentResultCallback(
    private val kind: Int,
    private val activity: SMSActivity_VS_ssa,
    private val uri: Uri
) : (String?) -> Unit {

    override fun invoke(displayName: String?) {
        // A document without a display name cannot be named in the cache, so it is not attached.
        if (displayName == null) return
        // The same cap as the image and PDF pickers: a full list refuses the new document.
        if (LanguageItems.attachmentCount >= LanguageItems.attachmentLimit) {
            Toast.makeText(activity, "Max Limit Reached", Toast.LENGTH_SHORT).show()
            return
        }
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val file = File(activity.cacheDir, displayName)
            activity.contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { output -> input.copyTo(output) }
            }
            val item = Model_Class_ssa(uri.toString(), file.absolutePath, true)
            item.mimeType = activity.contentResolver.getType(uri)
            withContext(Dispatchers.Main) {
                LanguageItems.pendingItems.add(item)
                LanguageItems.attachmentCount++
                activity.setupRecyclerView()
            }
        }
    }
}
