package app.ui2

import android.view.View
import com.velvator.speaktotext.Activities.OnBoardingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun OnBoardingActivity.animateOnBoarding(){
    // load the on boarding ad, then show it in place of the animation.

    if (withContext(Dispatchers.IO){
        // The load runs on IO; the code below runs back on the caller's dispatcher.
        loadOnBoardingAd()
    }){
            // When the load reports false, the animation stays visible and the frame stays as it
            // was.
            binding.animationView.cancelAnimation()
            binding.animationView.visibility = View.GONE

            binding.frameLayout.visibility = View.VISIBLE
    }

}
