package common

import android.content.Intent
import app.settings.AdClosedCallback
import com.velvator.speaktotext.Activities.VoiceSearchActivity_VS_ssa
import com.velvator.speaktotext.Activities.VoiceSearchSelectorActivity_VS_ssa

/** After the selector's interstitial closes: open voice search for the chosen category. */
class UpdateSizeText(
    private val activity: VoiceSearchSelectorActivity_VS_ssa,
    private val query: String
) : AdClosedCallback {
    override fun onAdClosedAndOtherEventHappened() {
        activity.startActivity(Intent(activity, VoiceSearchActivity_VS_ssa::class.java).putExtra("Search_Mode", query))
    }
}
