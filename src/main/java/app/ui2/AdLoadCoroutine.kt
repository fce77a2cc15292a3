/*
 * Turns the callback-based AdLoader into a suspend call: the caller stays suspended until the
 * wrapped continuation is resumed with a Boolean.
 */
package app.ui2

import com.velvator.speaktotext.Activities.LanguageActivity
import app.util.TypedHolder
import kotlinx.coroutines.suspendCancellableCoroutine
import ads.AdLoader

suspend fun adLoadCoroutine(activity: LanguageActivity): Boolean = suspendCancellableCoroutine { cont ->
    AdLoader.load(activity, activity.binding.adContainer, TypedHolder(cont, 24))
}
