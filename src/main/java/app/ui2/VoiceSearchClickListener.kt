/*
 * Handles clicks on buttons of VoiceSearchSelectorActivity_VS_ssa, and the action code fixed at
 * construction picks the behaviour. Code 0 logs an analytics event and goes back. Every other code
 * calls showInterstitialAd with an event name and a label.
 */
package app.ui2

import android.os.Bundle
import android.view.View

import com.google.firebase.analytics.FirebaseAnalytics
import com.velvator.speaktotext.Activities.VoiceSearchSelectorActivity_VS_ssa

class VoiceSearchClickListener(
   val activity: VoiceSearchSelectorActivity_VS_ssa,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            1 -> {

                activity.showInterstitialAd(
                    "Shopping_Btn_Clicked", "Shopping"

                )
            }

            2 -> {

                // The label is passed on with its leading spaces intact.
                activity.showInterstitialAd(
                    "More_Button_Clicked", "      More"

                )


            }

            3 -> {
                activity.showInterstitialAd(
                    "SearchEngine_Button_Clicked", "Search Engine"

                )
            }

            4 -> {

                activity.showInterstitialAd(
                    "SocialMedia_Button_Clicked", "Social Media"

                )
            }

            0 -> {

                FirebaseAnalytics.getInstance(activity)
                    .logEvent("BackPress_Clicked_VoiceSearchSelector", Bundle.EMPTY)
                // Going through the dispatcher lets any registered back callbacks handle the press
                // before the default back behaviour runs.
                activity.onBackPressedDispatcher.onBackPressed()

            }

            else -> {

                // Reached by any code other than 0 to 4, for example 5 or -1.
                activity.showInterstitialAd(
                    "Communication_Button_Clicked", "Communication"

                )
            }
        }


    }

}
