/*
 * Handles clicks on the onboarding screens, picking the action from the code fixed at construction
 * rather than from the clicked view. Code 0 advances the view pager from page 0 or 1, and on page
 * 2 opens InAppPurchasesActivity as a fresh task and finishes this activity. Codes 1 and 2 jump
 * straight to those pages. Any other code shows a DialogHolder and launches
 * interstitialLaunchCoroutine toward InAppPurchasesActivity. Each page move and the completion log
 * a Firebase Analytics event carrying a Status string.
 */
package app.ui2

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.dialog.DialogHolder
import com.google.firebase.analytics.FirebaseAnalytics
import com.velvator.speaktotext.Activities.InAppPurchasesActivity
import com.velvator.speaktotext.Activities.OnBoardingActivity
import kotlinx.coroutines.launch

class OnBoardingClickListener(val activity: OnBoardingActivity,val code: Int) : View.OnClickListener{
    override fun onClick(v: View?) {
        activity.apply {
            when(code){
                0->{


                    // For code 0 the result depends on the page shown at click time; a current
                    // item outside 0..2 matches no branch, so the click does nothing.
                    when(binding.viewPager.currentItem){
                        0->{
                            binding.viewPager.setCurrentItem(1)
                            Bundle().apply {
                                putString("Status","OnBoarding_Step_1")
                                FirebaseAnalytics.getInstance(activity).logEvent("Btn_Next_OnBoarding1",this)
                            }
                        }
                        1->{
                           binding.viewPager.setCurrentItem(2)
                            Bundle().apply {
                                putString("Status","OnBoarding_Step_2")
                                FirebaseAnalytics.getInstance(activity).logEvent("Btn_Next_OnBoarding2",this)
                            }
                        }
                        2->{
                            // NEW_TASK together with CLEAR_TASK clears the existing task, so back
                            // cannot return to onboarding.
                            startActivity(Intent(this,InAppPurchasesActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                                finish()

                            // The completion event is still logged after finish(), because
                            // finish() only requests the activity's destruction.
                            Bundle().apply {
                                putString("Status","Completed_OnBoarding")
                                FirebaseAnalytics.getInstance(activity).logEvent("Btn_Skip_OnBoarding",this)
                            }
                        }
                    }

                }
                // Codes 1 and 2 set the page whatever the current one is, and log the same events
                // as code 0's first two steps.
                1->{
                    binding.viewPager.setCurrentItem(1)

                    Bundle().apply {
                        putString("Status","OnBoarding_Step_1")
                        FirebaseAnalytics.getInstance(activity).logEvent("Btn_Next_OnBoarding1",this)
                    }
                }
                2->{
                    binding.viewPager.setCurrentItem(2)

                    Bundle().apply {
                        putString("Status","OnBoarding_Step_2")
                        FirebaseAnalytics.getInstance(activity).logEvent("Btn_Next_OnBoarding2",this)
                    }
                }
                else->{
                    DialogHolder(activity).apply {
                        show()
                        // Tied to the activity's lifecycleScope, so interstitialLaunchCoroutine is
                        // cancelled if the activity is destroyed.
                        activity.lifecycleScope.launch{
                            interstitialLaunchCoroutine(this@apply, activity, Intent(activity, InAppPurchasesActivity::class.java))
                        }
                    }
                }
            }

        }
    }

}
