package app.ui2

import app.adapters.deleteMessage
import common.InAppUpdateHelper
import helpers.DialogBinding
import com.velvator.speaktotext.Activities.OpenMessagesActivity_VS_ssa
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The message is deleted on IO, and this function waits for that to finish. Only then does
 * DeleteMessageHandler take its row off the list on Main.
 */
suspend fun CoroutineScope.removeSavedMessage(
    database: DialogBinding,
    text: String,
    updateHelper: InAppUpdateHelper,
    itemCount: Int,
    activity: OpenMessagesActivity_VS_ssa
) {
    withContext(Dispatchers.IO) {
        deleteMessage(database, text)
    }
    launch(Dispatchers.Main) {
        (DeleteMessageHandler(updateHelper, itemCount, activity, null) as suspend CoroutineScope.() -> Unit)(this)
    }
}
