package app.ui2

import app.adapters.queryMessages
import com.velvator.speaktotext.Activities.OpenMessagesActivity_VS_ssa
import helpers.DialogBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs the message query on the IO dispatcher and waits for it. Then, in the caller's scope, it
 * launches a coroutine on Main that passes the messages, the activity and the database to
 * OpenMessagesLoader, without waiting for that coroutine to finish.
 */
suspend fun CoroutineScope.loadMessages(database: DialogBinding, openMessagesActivity: OpenMessagesActivity_VS_ssa) {
    val messages = withContext(Dispatchers.IO) {
        queryMessages(database)
    }

    launch(Dispatchers.Main) {
        (OpenMessagesLoader(messages, openMessagesActivity, database, null) as suspend CoroutineScope.() -> Unit)(this)
    }
}
