/*
 * Runs one of several unrelated jobs chosen by kind, casting its three untyped arguments to
 * whatever that kind expects, so a mismatched pairing fails with a cast exception only when run is
 * called. Kinds 2, 3 and 4 wrap a payload in a message and log it on a trace session. Kinds 0 and
 * 7 complete a TaskCompletionSource, and kind 6 forwards to a consumer. Every other kind posts a
 * notification.
 */
package app.messaging

import android.content.Context
import android.content.Intent
import values.MessageValue
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.velvator.speaktotext.Utils.FirebaseMessaging
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import performance.PerfTraceSession
import proto.ProtoMessage
import proto.ProtoNetwork
import proto.ProtoOptions
import proto.ProtoTrace
import proto.ProtoValue
import tasksapi.TaskContinuation
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

/** Runnable whose [kind] selects which task it performs with its three arguments. */
class DispatchRunnable(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            // The result is set in finally, so waiters on the task are released with null even
            // when handleIntent throws. That exception still propagates out of run.
            0 -> { // handles the intent, then completes the task
                val intent = second as Intent
                val taskCompletionSource = third as TaskCompletionSource<Any?>
                val handler = first as IntentHandler
                try {
                    handler.handleIntent(intent)
                } finally {
                    taskCompletionSource.setResult(null)
                }
            }
            2 -> {
                val session = first as PerfTraceSession
                val builder = ProtoMessage.newBuilder()
                // copyOnWrite gives the builder its own mutable instance before that instance is
                // edited directly through builder.instance.
                builder.copyOnWrite()
                ProtoMessage.setCustom(builder.instance as ProtoMessage, second as ProtoValue)
                // The builder itself, not a built message, is passed on, together with the options
                // from the third argument.
                session.log(builder, third as ProtoOptions)
            }
            3 -> {
                val session = first as PerfTraceSession
                val builder = ProtoMessage.newBuilder()
                builder.copyOnWrite()
                ProtoMessage.setTrace(builder.instance as ProtoMessage, second as ProtoTrace)
                session.log(builder, third as ProtoOptions)
            }
            4 -> {
                val session = first as PerfTraceSession
                val builder = ProtoMessage.newBuilder()
                builder.copyOnWrite()
                ProtoMessage.setNetwork(builder.instance as ProtoMessage, second as ProtoNetwork)
                session.log(builder, third as ProtoOptions)
            }
            // Kind 6 only forwards the key and value to the consumer, on whatever thread runs
            // this.
            6 -> (first as BiConsumer<String, MessageValue>).accept(second as String, third as MessageValue)
            7 -> {
                val supplier = first as Callable<*>
                val executor = second as Executor
                val taskCompletionSource = third as TaskCompletionSource<Any?>
                // A failing call(), or a result that is null or not a Task, lands in the catch and
                // completes the source exceptionally instead of escaping run.
                try {
                    (supplier.call() as Task<Any?>).continueWith(executor, TaskContinuation(2, taskCompletionSource))
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
            }
            else -> {
                val context = first as FirebaseMessaging
                val title = second as String
                val body = third as String

                // The channel id given here must match the id of the channel created a few lines
                // below.
                val builder = NotificationCompat.Builder(context, "MyFirebaseChannel")
                builder.setSmallIcon(2131230920)
                builder.setContentTitle(title)
                builder.setContentText(body)
                // Auto-cancel dismisses the notification when the user taps it.
                builder.setAutoCancel(true)

                val notificationManagerCompat = NotificationManagerCompat.from(context)
                // The channel must exist before posting on API 26 and later; creating it again is a no-op.
                notificationManagerCompat.createNotificationChannel(NotificationChannelCompat.Builder("MyFirebaseChannel", NotificationManagerCompat.IMPORTANCE_DEFAULT).setName("MyFirebaseChannel").build())
                val notification = builder.build()
                // With a null tag and the fixed id 101, each post replaces the previous
                // notification instead of stacking.
                notificationManagerCompat.notify(null, 101, notification)
            }
        }
    }

}
