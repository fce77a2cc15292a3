/*
 * Holds four untyped slots whose meaning depends on how the instance is built and which method is
 * called; each method casts the slots it reads, so a slot holding another type makes that cast
 * throw. Uses include a language-picker callback that saves the chosen locale and restores pending
 * text, a builder for RolloutParameter, cached permission checks, a channel feed that starts one
 * consumer, a Message queue flushed in a coroutine, and serial chaining of tasks under a lock. The
 * companion supplies a lazily created shared instance and a binding for searchbar_item.
 */
package app.messaging

import android.app.Dialog
import android.content.SharedPreferences
import android.os.Message
import android.util.SparseArray
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.tasks.Task
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.velvator.speaktotext.Activities.SMSActivity_VS_ssa
import com.velvator.speaktotext.Models.Lang_Item_ssa
import com.velvator.speaktotext.R
import datastore.ChannelRequest
import datastore.CollectJob
import coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import sessions.FlushMessagesJob
import channels.Channel
import channels.ChannelCheckFailure
import channels.ChannelClosed
import kotlinx.coroutines.channels.ClosedSendChannelException
import tasks.MemoizedSupplier
import kotlin.coroutines.CoroutineContext
import androidx.collection.LongSparseArray
import androidx.collection.ArrayMap
import locale.LocaleSelectionListener
import callbacks.ImageAdShownCallback
import rollouts.RolloutParameter
import rollouts.RolloutVariant
import java.util.ArrayDeque
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicInteger

// The four slots hold different things depending on how the instance was built.
class MessageTaskHelper : LocaleSelectionListener {

    /**
     * In onLocaleSelected first is the activity, in build the parameter key, in enqueue an
     * ExecutorService, in offer a CoroutineScope and in sendMessage a CoroutineContext.
     */
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    @JvmField
    var fourth: Any? = null

    /**
     * All slots start null, which build and the permission checks read as not yet set.
     */
    constructor()

    /**
     * inflate fills the slots with the root layout, btnClear, btnAction and viewSeparator, in that
     * order, whatever the parameter names suggest.
     */
    constructor(owner: KeyEvent.Callback?, items: Any?, view: View?, container: KeyEvent.Callback?) {
        first = owner
        second = items
        third = view
        fourth = container
    }

    /**
     * Kind 4 fills the slots with empty maps and sparse arrays. Any other kind, including the 0
     * used by instance, leaves the first three null and puts an ArrayDeque in fourth.
     */
    constructor(kind: Int) {
        when (kind) {

            4 -> {
                first = ArrayMap<Any?, Any?>(0)
                second = SparseArray<Any?>()
                third = LongSparseArray<Any?>()
                fourth = ArrayMap<Any?, Any?>(0)
            }

            else -> {
                first = null
                second = null
                third = null
                fourth = ArrayDeque<Any?>()
            }
        }
    }

    /**
     * Matches languageName against each item's localName and keeps the first hit. If none matches,
     * selectedLocaleIndex keeps its previous value but is still saved.
     */
    override fun onLocaleSelected(languageName: String?) {

        android.util.Log.d("SpinnerDialog", "Selected position: $languageName")
        val languages = second as ArrayList<Lang_Item_ssa>
        val activity = first as SMSActivity_VS_ssa
        for (i in languages.indices) {
            if (languages[i].localName == languageName) {
                activity.selectedLocaleIndex = i
                break
            }
        }
        android.util.Log.d("SpinnerDialog", "Selected index: " + activity.selectedLocaleIndex)
        val editor = activity.prefsHelper.prefs.edit()
        editor.putInt(
            "selected_locale_for_speech_recognition",
            activity.selectedLocaleIndex
        )
        editor.apply()
        // "-" marks that no voice text is pending. If messageEdited is set, the field is left
        // untouched this once, the pending text is discarded and the flag is cleared.
        when {
            !activity.messageEdited -> {
                if (activity.lastMessage != "-") {
                    activity.smsEditText
                        .setText(activity.lastMessage)
                    activity.lastMessage = "-"
                } else {
                    // There is no pending voice text, so the field is cleared rather than left
                    // with old content.
                    activity.smsEditText.setText("")
                }
            }

            else -> {
                activity.lastMessage = "-"
                activity.messageEdited = false
            }
        }
        android.util.Log.d(
            "SpinnerDialog",
            "Voice input result set to: ${activity.smsEditText.text}"
        )
        // third must be the dialog's SearchView; the keyboard is hidden from its window before
        // fourth, the Dialog, is dismissed.
        val searchView = third as SearchView
        val imm = activity
            .getSystemService("input_method") as android.view.inputmethod.InputMethodManager
        imm.hideSoftInputFromWindow(searchView.windowToken, 0)
        android.util.Log.d("SpinnerDialog", "Keyboard hidden.")
        (fourth as Dialog).dismiss()
    }

    /**
     * Appends the name of each null slot with a leading space, so with only first and fourth null
     * the message is "Missing required properties: parameterKey templateVersion", and check then
     * throws IllegalStateException. A non-null slot of another type fails its cast before the
     * check.
     */
    fun build(): RolloutParameter {
        var missing = ""
        if ((second as RolloutVariant?) == null) {
            missing = " rolloutVariant"
        }
        if ((first as String?) == null) {
            missing += " parameterKey"
        }
        if ((third as String?) == null) {
            missing += " parameterValue"
        }
        if ((fourth as Long?) == null) {
            missing += " templateVersion"
        }
        check(missing.isEmpty()) { "Missing required properties:$missing" }
        return RolloutParameter(
            second as RolloutVariant,
            first as String,
            third as String,
            fourth as Long
        )
    }

    /**
     * The permission result is cached in third on the first call and reused afterwards, even if
     * the grant later changes. A denial is logged on each call while debug logging is on.
     */
    fun hasNetworkStatePermission(context: android.content.Context): Boolean {
        if (third == null) {
            third = (context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE")
                    == android.content.pm.PackageManager.PERMISSION_GRANTED)
        }
        if (!(third as Boolean) &&
            android.util.Log.isLoggable("FirebaseMessaging", android.util.Log.DEBUG)
        ) {
            android.util.Log.d(
                "FirebaseMessaging",
                "Missing Permission: android.permission.ACCESS_NETWORK_STATE " +
                        "this should normally be included by the manifest merger, " +
                        "but may needed to be manually added to your manifest"
            )
        }
        return third as Boolean
    }

    /**
     * Same caching pattern as hasNetworkStatePermission, using second for WAKE_LOCK.
     */
    fun hasWakeLockPermission(context: android.content.Context): Boolean {
        if (second == null) {
            second = (context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK")
                    == android.content.pm.PackageManager.PERMISSION_GRANTED)
        }
        if (!(second as Boolean) &&
            android.util.Log.isLoggable("FirebaseMessaging", android.util.Log.DEBUG)
        ) {
            android.util.Log.d(
                "FirebaseMessaging",
                "Missing Permission: android.permission.WAKE_LOCK " +
                        "this should normally be included by the manifest merger, " +
                        "but may needed to be manually added to your manifest"
            )
        }
        return second as Boolean
    }

    /**
     * Sends without suspending. Both failure results throw before the counter is touched, so a
     * rejected request never launches a consumer.
     */
    fun offer(request: ChannelRequest) {
        // Rethrow the close cause, or fail if the send was rejected
        when (val result = (third as Channel<ChannelRequest>).trySend(request)) {
            is ChannelClosed -> throw result.cause
                ?: ClosedSendChannelException("Channel was closed normally")

            is ChannelCheckFailure -> error("Check failed.")
            else -> Unit
        }
        // Only the first pending request starts the consumer
        if ((fourth as AtomicInteger).getAndIncrement() == 0) {
            // getAndIncrement returns the old count, so only the call that moves it from 0 to 1
            // launches CollectJob in the scope held in first. This method never lowers the count.
            val job = CollectJob(this, null)
            CoroutineLauncher.launch(first as CoroutineScope, null, 0, job, 3)
        }
    }

    fun queueMessage(message: Message) {
        // Enqueue, or drop if the queue is full
        val deque = third as LinkedBlockingDeque<Message>
        // offer does not block; on a LinkedBlockingDeque it returns false only when the deque is
        // at capacity, and the message is then lost.
        if (deque.offer(message)) {
            android.util.Log.d(
                "SessionLifecycleClient",
                "Queued message ${message.what}. Queue size ${deque.size}"
            )
        } else {
            android.util.Log.d(
                "SessionLifecycleClient",
                "Failed to enqueue message ${message.what}. Dropping."
            )
        }
    }

    fun sendMessage(messageCode: Int) {
        // Collect pending messages from queue, add a new one, and flush in coroutine
        val deque = third as LinkedBlockingDeque<Message>
        // drainTo empties the deque into pending in head-to-tail order, so earlier queued messages
        // come before the new one appended next.
        val pending = ArrayList<Message>().apply { deque.drainTo(this) }
        val messageToSend = Message.obtain(null, messageCode, 0, 0)
        pending.add(messageToSend)
        // A new scope is built from the CoroutineContext in first on every call, and pending is
        // handed to FlushMessagesJob.
        CoroutineLauncher.launch(
            CoroutineLauncher.createScope(first as CoroutineContext),
            null,
            0,
            FlushMessagesJob(this, pending, null),
            3
        )
    }

    /**
     * second holds the tail of a task chain and third is the lock object. continueWith runs once
     * the previous task completes, whether it succeeded or failed, so queued callables run one
     * after another. The lock keeps two callers from chaining onto the same tail. The caller gets
     * the callable's own task, while second moves on to a further continuation after it.
     */
    fun enqueue(callable: Callable<*>): Task<*> {
        synchronized(third!!) {
            val prevTask = second as Task<Any?>
            val executor = first as ExecutorService
            val task = prevTask.continueWith(executor, ImageAdShownCallback(callable, 18))
            val func = MemoizedSupplier(20)
            second = task.continueWith(first as ExecutorService, func)
            return task
        }
    }

    fun enqueueTask(callable: Callable<*>): Task<*> {
        synchronized(third!!) {
            val prevTask = second as Task<*>
            val executor = first as ExecutorService
            // With continueWithTask the callable yields a Task, and the chain waits for that inner
            // Task before the next queued work starts.
            val task = (prevTask as Task<Any?>).continueWithTask(executor, ImageAdShownCallback(callable, 18) as com.google.android.gms.tasks.Continuation<Any?, Task<Any?>>)
            val func = MemoizedSupplier(20)
            second = task.continueWith(first as ExecutorService, func)
            return task
        }
    }

    companion object {
        @JvmStatic
        @get:Synchronized
        var instance: MessageTaskHelper? = null
            get() {
                // The getter is synchronized and creates a kind-0 instance on first read, so a
                // reader never gets null. Assigning null makes the next read build a fresh one.
                if (field == null) {
                    field = MessageTaskHelper(0)
                }
                return field
            }

        /**
         * Keeps the messages whose what equals messageCode and returns the one with the largest
         * when, taking the first on a tie, or null when none match. For example, what 5 at when
         * 100 and at when 200 yields the one at 200.
         */
        @JvmStatic
        fun findLatestMessage(
            helper: MessageTaskHelper,
            messages: ArrayList<Message>,
            messageCode: Int
        ): Message? {
            // Among messages with the given code, take the one with the highest 'when'
            return messages.filter { it.what == messageCode }
                .maxByOrNull { it.`when` }
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): MessageTaskHelper {
            // Inflated with no parent and no attachment. Each required child is looked up by ID,
            // and a missing one throws NullPointerException naming its resource. The card and the
            // two text views are only checked, not kept.
            val root = inflater.inflate(R.layout.searchbar_item, null, false)
            val btnClear = androidx.viewbinding.ViewBindings.findChildViewById<MaterialButton>(root, R.id.btnClear)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                            root.resources.getResourceName(R.id.btnClear)
                )
            val btnAction = androidx.viewbinding.ViewBindings.findChildViewById<MaterialButton>(root, R.id.btnAction)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                            root.resources.getResourceName(R.id.btnAction)
                )
            androidx.viewbinding.ViewBindings.findChildViewById<MaterialCardView>(root, R.id.cardSearchBar)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                            root.resources.getResourceName(R.id.cardSearchBar)
                )
            androidx.viewbinding.ViewBindings.findChildViewById<TextView>(root, R.id.tvTitle)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                            root.resources.getResourceName(R.id.tvTitle)
                )
            androidx.viewbinding.ViewBindings.findChildViewById<TextView>(root, R.id.tvText)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                            root.resources.getResourceName(R.id.tvText)
                )
            val viewSeparator = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, R.id.viewSeparator)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                            root.resources.getResourceName(R.id.viewSeparator)
                )
            return MessageTaskHelper(root as ConstraintLayout, btnClear, btnAction, viewSeparator)
        }
    }
}
