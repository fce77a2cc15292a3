/*
 * Holds the splash screen for three seconds, then runs NoInternetHandler for the activity on the
 * main thread.
 */
package app.ui2

import com.velvator.speaktotext.Activities.SplashActivity_VS_ssa
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun splashDelayCoroutine(activity: SplashActivity_VS_ssa) {
    delay(3000L)
    // The handler block is invoked directly, with this scope as its receiver.
    withContext(Dispatchers.Main) { (NoInternetHandler(activity, null) as suspend CoroutineScope.() -> Unit)(this) }
}
