package app.ui2

import ads.AdManager
import com.velvator.speaktotext.Activities.OnBoardingActivity

/**
 * Started with the onboarding screen (for every user, before the premium check): preloads the
 * interstitial ad that the dashboard shows before opening a feature.
 */
suspend fun onboardingAdStarter(activity: OnBoardingActivity) {
    val adManager = AdManager.instance ?: AdManager(activity.applicationContext).also { AdManager.instance = it }
    adManager.loadInterstitial()
}
