package app.ui2

import ads.AdLoader
import app.util.TypedHolder
import com.velvator.speaktotext.Activities.OnBoardingActivity
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until the continuation handed over inside TypedHolder is resumed with a Boolean.
 */
suspend fun OnBoardingActivity.loadOnBoardingAd() = suspendCancellableCoroutine<Boolean> { continuation ->
    AdLoader.load(
        this,
        binding.frameLayout,
        TypedHolder(continuation, 24)
    )
}
