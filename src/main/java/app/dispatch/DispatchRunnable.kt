/*
 * Bundles many unrelated callbacks into one Runnable whose behaviour is picked by the integer
 * kind. That lets a single class be handed to executors, handlers and thread factories for font
 * delivery, future completion, listener notification, worker scheduling, dependency provision and
 * subscription handling. Each branch casts target and argument to the types that kind expects, so
 * a caller must pair the kind with matching objects or run() throws ClassCastException. No state
 * is kept beyond the three constructor fields; shared state lives in the target objects, some of
 * which are locked while they are updated.
 */
package app.dispatch

import ads.AdManager
import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.database.SQLException
import android.graphics.Typeface
import android.os.Bundle
import android.os.Process
import android.os.StrictMode
import android.util.Log
import android.widget.RelativeLayout
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.m_2
import androidx.core.provider.FontsContractCompat
import app.billing.SubscriptionHelper
import app.messaging.MessageIntentHandler
import app.messaging.MessagingRequest
import app.settings.SettingsStore
import app.ui2.BitmapProfileInstallerCallback
import app.util.TypedHolder
import com.android.billingclient.api.Purchase
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.velvator.speaktotext.Activities.SearchOptionsList_VS_ssa
import components.LazyValueSet
import components.OptionalProvider
import concurrency.PriorityThreadFactory
import androidx.concurrent.futures.ResolvableFuture
import futures.CancelledMarker
import futures.ResultFuture
import inject.DeferredHandler
import inject.ValueProvider
import listeners.StateListener
import logging.WorkerLogs
import model.ScreenBinding
import perfcache.PerfPrefsHolder
import performance.PendingEntry
import performance.PerfTraceSession
import priority.Priority
import processing.WorkRunner
import proto.ProtoOptions
import proto.ProtoTrace
import sync.SyncTask
import tracking.StateTracker
import transport.DeliveryContext
import transport.DeliveryRuntime
import workrunner.ForegroundRunnable
import workrunner.SerialTask
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

/**
 * Runs one of several small tasks, selected by [kind], on [target] with [argument].
 */
class DispatchRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
) : Runnable {
    /**
     * Dispatches on kind; every value without its own branch, negatives included, falls through to
     * the subscription branch at the end.
     */
    override fun run() {
        when (kind) {
            0 -> (target as FontsContractCompat.FontRequestCallback).onTypefaceRetrieved(argument as Typeface?)
            1 -> {
                val intent = argument as Intent?
                target as MessageIntentHandler
                MessageIntentHandler.handleIntent(intent)
            }
            3 -> {
                // Any exception from perform() is routed into the completion source instead of
                // escaping, so code waiting on its task sees a failure rather than waiting
                // forever.
                val completion = argument as TaskCompletionSource<Any?>
                val request = target as MessagingRequest
                try { completion.setResult(request.perform()) }catch (e: java.lang.Exception ){
                    completion.setException(e)
                }
            }
            4 -> {
                val holder = target as PerfPrefsHolder
                val context = argument as Context?
                if (holder.prefs == null && context != null) {
                    holder.prefs = context.getSharedPreferences(
                        "FirebasePerfSharedPrefs", Context.MODE_PRIVATE
                    )
                }
            }
            6 -> {
                val runner = target as WorkRunner
                val future = argument as ResultFuture?
                if (runner.resultFuture.value is CancelledMarker) {
                    future!!.cancel(true)
                }
            }
            8 -> {
                val session = target as PerfTraceSession
                val entry = argument as PendingEntry
                session.record(entry.key, entry.value)
            }
            9 -> {
                val listeners = target as List<StateListener?>
                val tracker = argument as StateTracker
                // Each listener records the tracker's current state before its callback is invoked
                // with that same state; a null element in the list throws NullPointerException
                // when its field is set.
                for (listener in listeners as List<StateListener>) {
                    listener.lastValue = tracker.state
                    listener.notifyCallback(listener.callback, tracker.state)
                }
            }
            10 -> {
                val runnable = target as ForegroundRunnable
                val future = argument as ResultFuture
                // While the runnable's future is not cancelled, the argument future is chained to
                // the worker's asynchronous foreground info and completes with it; otherwise it is
                // cancelled too.
                if (runnable.future.value !is CancelledMarker) {
                    future.setFuture(runnable.worker.foregroundInfoAsync)
                } else {
                    future.cancel(true)
                }
            }
            12 -> {
                JobInfoSchedulerService.e
                (target as JobInfoSchedulerService).jobFinished(argument as JobParameters?, false)
            }
            13 -> {
                val worker = target as ConstraintTrackingWorker
                val result = argument as ListenableFuture<*>?
                synchronized(worker.f) {
                    if (worker.g) {
                        val future = worker.h
                        WorkerLogs.TAG
                        future.set(m_2())
                    } else {
                        worker.h.setFuture(result)
                    }
                }
            }
            14 -> completeProvide()
            15 -> addPendingComponent()
            16 -> {
                val factory = target as PriorityThreadFactory
                // Thread priority and the StrictMode policy are applied to the current thread
                // before the command runs, so the command executes under them; a null policy
                // leaves the thread's existing policy in place.
                Process.setThreadPriority(factory.priority)
                val policy = factory.threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                val command = argument as Runnable
                command.run()
            }
            17 -> {
                val callable = target as Callable<*>?
                val future = (argument as TypedHolder).target as ResolvableFuture<Any?>
                try {
                    // A null callable raises NullPointerException inside the try, so that too ends
                    // up as the future's exception rather than escaping.
                    future.set(callable!!.call())
                } catch (e: Exception) {
                    future.setException(e)
                }
            }
            18 -> {
                val task = target as SerialTask
                val runnable = argument as Runnable?
                try {
                    // The finally block makes the serial task advance to its next item even when
                    // this runnable throws or is null, so one failing item does not stall the
                    // queue.
                    runnable!!.run()
                } finally {
                    task.scheduleNext()
                }
            }
            19 -> {
                val task = target as SyncTask
                val latch = argument as CountDownLatch?
                try {
                    val container = task.container
                    // The stored delivery context is rescheduled at the highest priority. An
                    // SQLException is swallowed so the latch below is still counted down and a
                    // waiting thread is released; other exceptions skip the countdown.
                    val context = (container.payload as DeliveryContext).withPriority(Priority.HIGHEST)
                    DeliveryRuntime.getInstance().uploader.schedule(context, 1)
                } catch (e: SQLException){
                }
                latch!!.countDown()
            }
            20->{
                val binding = target as ScreenBinding?
                val activity = argument as SearchOptionsList_VS_ssa
                // The shared AdManager is created lazily from the stored application context on
                // first use; a null appContext throws here.
                if (AdManager.instance == null) {
                    AdManager.instance = AdManager(AdManager.appContext!!)
                }
                AdManager.instance!!.loadCollapsibleBanner(binding!!.bannerView as RelativeLayout, activity, BitmapProfileInstallerCallback(0))
            }
            else->{
                val store = target as SettingsStore?
                val purchase = argument as Purchase?
                if (SubscriptionHelper.subscriptionType.isBlank() ) {
                    SubscriptionHelper.subscriptionType = store!!.context!!.getSharedPreferences("my_prefs", 0)
                        .getString("PremiumSubscriptionType", "")
                        .toString()
                }
                // An empty type after loading is treated as a fresh purchase: the analytics event
                // is logged and a UI task is posted to the last activity. With no last activity,
                // nothing happens.
                if(SubscriptionHelper.subscriptionType.isEmpty()){
                    SubscriptionHelper.lastActivity?.let { mActivity ->
                        Log.d("Subscription", "onAppSubscriptionSuccess triggered")
                        FirebaseAnalytics.getInstance(mActivity).logEvent("IAP_Plan_Buyed", Bundle.EMPTY)
                        Log.d("Subscription", "Firebase event IAP_Plan_Buyed logged")
                        mActivity.runOnUiThread(ActivityRunnable(mActivity,13))
                    }
                }

                // Whatever the subscription type, the last recorded activity, if any, is finished
                // after the purchase is logged.
                SubscriptionHelper.lastActivity?.let { mActivity ->
                    Log.d("cvv", "checkPurchaseStatus: $purchase")


                    mActivity.finish()
                }
            }
        }
    }

    /**
     * Fills the optional provider exactly once: the delegate must still be the EMPTY sentinel,
     * otherwise IllegalStateException. The handler is taken and cleared under the provider's lock
     * and then called outside it with the new value; a null handler throws NullPointerException
     * after the delegate is already set.
     */
    private fun completeProvide() {
        val provider = target as OptionalProvider
        val value = argument as ValueProvider?
        val current = provider.delegate
        if (current !== OptionalProvider.EMPTY) {
            throw IllegalStateException("provide() can be called only once.")
        }
        var handler: DeferredHandler?
        synchronized(provider) {
            handler = provider.handler
            provider.handler = null
            provider.delegate = value
        }
        handler!!.handle(value)
    }

    /**
     * While the set's values are not yet built (null), the provider is queued in pendingProviders;
     * once they are built, its value is fetched at once and added. Both paths run under the set's
     * lock, so a provider cannot slip in between the null check and the add.
     */
    private fun addPendingComponent() {
        val set = target as LazyValueSet
        val provider = argument as ValueProvider?
        synchronized(set) {
            val values = set.values
            if (values == null) {
                set.pendingProviders.add(provider)
            } else {
                values.add(provider!!.get())
            }
        }
    }
}
