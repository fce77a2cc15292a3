package app.ui2

import com.velvator.speaktotext.Activities.RecordingListActivity_VS_ssa
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecordingListLoader(private val activity: RecordingListActivity_VS_ssa) {

    /**
     * The folder is read on Main, as the loader also sets views. The result is shown on the main thread because views
     * may only be touched there.
     */
    suspend fun load() {
        val files = withContext(Dispatchers.Main) {
            (RecordingFilesLoader(activity, null) as suspend CoroutineScope.() -> Any?)(this)
        }
        withContext(Dispatchers.Main) {
            (RecordingListShow(files as ArrayList<*>, activity, null) as suspend CoroutineScope.() -> Unit)(this)
        }
    }
}
