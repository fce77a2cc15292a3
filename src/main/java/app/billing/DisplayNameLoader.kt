/*
 * Looks up a content URI's display name and hands it to a SelectedUriHandler on the main thread.
 * The query runs on whatever dispatcher calls load; only the listener call switches to Main.
 */
package app.billing

import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log
import picker.SelectedUriHandler
import com.velvator.speaktotext.Activities.SMSActivity_VS_ssa
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DisplayNameLoader(
    private val activity: SMSActivity_VS_ssa,
    private val uri: Uri,
    private val listener: SelectedUriHandler
) {

    suspend fun load()  {
        val cursor = activity.contentResolver.query(uri, null, null, null, null, null)
        // A failed query still notifies the listener, with null.
        if (cursor == null) {
            withContext(Dispatchers.Main) {
                listener.onDisplayName(null)
            }
            return
        }
        cursor.use {
            // With an empty cursor the listener is not called at all.
            if (it.moveToFirst()) {
                val nameIndex = it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
                val displayName = it.getString(nameIndex)
                Log.i("cvv", "Display Name: $displayName")
                withContext(Dispatchers.Main) {
                    listener.onDisplayName(displayName)
                }
            }
        }
    }

}
