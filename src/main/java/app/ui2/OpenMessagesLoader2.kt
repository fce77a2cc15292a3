package app.ui2

import app.adapters.LoadMessagesTask
import common.InAppUpdateHelper
import helpers.DialogBinding
import com.velvator.speaktotext.Activities.OpenMessagesActivity_VS_ssa
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Messages load on IO, and this function waits for that to finish. Only then does RequestHandler
 * start on Main, so it never runs before loading completes.
 */
suspend fun CoroutineScope.OpenMessagesLoader2(
    binding: DialogBinding,
    text: String,
    updateHelper: InAppUpdateHelper,
    tabId: Int,
    openMessagesActivitySsa: OpenMessagesActivity_VS_ssa
) {
    withContext(Dispatchers.IO) {
        LoadMessagesTask(binding, text)
    }
    launch(Dispatchers.Main) {
        (DeleteMessageHandler(updateHelper, tabId, openMessagesActivitySsa, null) as suspend CoroutineScope.() -> Unit)(this)
    }
}
