/*
 * Code 0 loads a banner into the binding's adContainer through the shared AdManager, creating that
 * manager from appContext if it is unset; any other code calls proceed().
 */
package app.ui2

import ads.AdManager
import com.velvator.speaktotext.Activities.VoiceSearchActivity_VS_ssa

class VoiceSearchAdRunnable(private val activity: VoiceSearchActivity_VS_ssa, private val code: Int,):
    Runnable {


    override fun run() {
        activity.apply {
            when(code){
                0->{
                    if (AdManager.instance == null) {
                        // The non-null assertion throws if appContext is still null when the
                        // instance is first needed.
                        AdManager.instance = AdManager(AdManager.appContext!!)
                    }

                    AdManager.instance!!.loadBanner(
                        binding?.adContainer,
                        this@apply,
                      NoOpCallbacks()
                    )
                }
                else->{
                    proceed()

                }
            }

        }



    }


}
