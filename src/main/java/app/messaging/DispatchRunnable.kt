package app.messaging

import android.content.Context
import android.content.Intent
import analytics.AnalyticsCallback
import values.MessageValue
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.perf.session.SessionManager
import com.velvator.speaktotext.Utils.FirebaseMessaging
import fonts.AnalyticsLogger
import notification.NotificationBuilder
import notification.NotificationManagerCompat
import notification.NotificationSender
import notification.NotificationTask
import performance.PerfTraceSession
import proto.ProtoMessage
import proto.ProtoNetwork
import proto.ProtoOptions
import proto.ProtoTrace
import proto.ProtoValue
import app.settings.FontRequestHolder
import tasks.ContinuationIntercepted
import tasksapi.TaskContinuation
import tasksapi.TaskSupplier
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
            0 -> { // handles the intent, then completes the task
                val intent = second as Intent
                val taskCompletionSource = third as TaskCompletionSource<Any?>
                val handler = first as IntentHandler
                try {
                    handler.handleIntent(intent)
                } finally {
                    // The task is completed with null even when handleIntent throws, so anything
                    // waiting on it is never left pending. The exception still leaves run().
                    taskCompletionSource.setResult(null)
                }
            }
            1 -> {
                SessionManager.b(first as SessionManager, second as Context, third as AnalyticsCallback)
            }
            2 -> {
                val session = first as PerfTraceSession
                val builder = ProtoMessage.newBuilder()
                // copyOnWrite runs before builder.instance is read, so the setter below writes
                // into the builder's own message.
                builder.copyOnWrite()
                ProtoMessage.setCustom(builder.instance as ProtoMessage, second as ProtoValue)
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
            5 -> { // loads the EmojiCompat font metadata on the given executor
                val fontRequestHolder = first as FontRequestHolder
                val task = second as ContinuationIntercepted
                val executor = third as ThreadPoolExecutor

                try {
                    val provider = AnalyticsLogger.createEmojiConfig(fontRequestHolder.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")

                    val loader = provider.b as androidx.emoji2.text.q
                    synchronized(loader.h) {
                        // loader.j is written only while holding loader.h.
                        loader.j = executor
                    }
                    (provider.b as androidx.emoji2.text.i).a(androidx.emoji2.text.k_2(task, executor))
                } catch (t: Throwable) {
                    // Any failure, including a missing font provider, fails the task and shuts
                    // down the executor, because no load will be scheduled on it.
                    task.onFailure(t)
                    executor.shutdown()
                }
            }
            6 -> (first as BiConsumer<String, MessageValue>).accept(second as String, third as MessageValue)
            7 -> {
                val supplier = first as TaskSupplier
                val executor = second as Executor
                val taskCompletionSource = third as TaskCompletionSource<Any?>
                try {
                    (supplier.call() as Task<Any?>).continueWith(executor, TaskContinuation(2, taskCompletionSource))
                } catch (e: Exception) {
                    // An exception from supplier.call() fails the task instead of escaping run().
                    // Only Exception is caught, so Errors still propagate.
                    taskCompletionSource.setException(e)
                }
            }
            else -> {
                val context = first as FirebaseMessaging
                val title = second as String
                val body = third as String
                val defaultCode = FirebaseMessaging.defaultCode

                val builder = NotificationBuilder(context, "MyFirebaseChannel")
                builder.notification.icon = 2131230920
                builder.contentTitle = NotificationBuilder.safeText(title)
                builder.contentText = NotificationBuilder.safeText(body)
                builder.setAutoCancel(true)

                val notificationManagerCompat = NotificationManagerCompat(context)
                val notification = builder.build()
                val extras = notification.extras
                if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
                    // side-channel notifications go through the shared sender
                    val task = NotificationTask(context.packageName, notification)
                    synchronized(NotificationManagerCompat.sideChannelLock) {
                        // The shared sender is created lazily, once, under sideChannelLock, and
                        // reused by every later side-channel post.
                        if (NotificationManagerCompat.sideChannelSender == null) {
                            NotificationManagerCompat.sideChannelSender = NotificationSender(context.applicationContext)
                        }
                        NotificationManagerCompat.sideChannelSender!!.handler.obtainMessage(
                            0,
                            task
                        ).sendToTarget()
                    }
                    // Once the notification is handed to the side channel, any copy posted
                    // directly under id 101 is cancelled.
                    notificationManagerCompat.manager.cancel(null, 101)
                } else {
                    // The fixed id 101 with a null tag means each new notification replaces the
                    // previous one instead of stacking.
                    notificationManagerCompat.manager.notify(null, 101, notification)
                }
            }
        }
    }

}
