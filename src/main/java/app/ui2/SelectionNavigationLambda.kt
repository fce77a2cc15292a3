/*
 * Wraps one navigation action from the selection screen as a serializable no-argument function,
 * with the constructor's index choosing the target. Index 0 opens SMSActivity_VS_ssa and 1 opens
 * RecordingActivity_VS_ssa. Any other value, such as 5, opens VoiceSearchSelectorActivity_VS_ssa.
 * Each goes through SelectionActivity_VS_ssa.launchWithInterstitial with its own event name.
 */
package app.ui2

import com.velvator.speaktotext.Activities.RecordingActivity_VS_ssa
import com.velvator.speaktotext.Activities.SMSActivity_VS_ssa
import com.velvator.speaktotext.Activities.SelectionActivity_VS_ssa
import com.velvator.speaktotext.Activities.VoiceSearchSelectorActivity_VS_ssa
import java.io.Serializable

internal class SelectionNavigationLambda(private val activity: SelectionActivity_VS_ssa, private val index: Int) : Function0<Unit>, Serializable {
    override fun invoke() {
        when (index) {
            0 -> SelectionActivity_VS_ssa.launchWithInterstitial(
                activity,
                "VoiceSMS_Click",
                SMSActivity_VS_ssa::class.java
            )

            1 -> SelectionActivity_VS_ssa.launchWithInterstitial(
                activity,
                "VoiceRecording_Click",
                RecordingActivity_VS_ssa::class.java
            )

            else -> SelectionActivity_VS_ssa.launchWithInterstitial(
                activity,
                "VoiceSearch_Click",
                VoiceSearchSelectorActivity_VS_ssa::class.java
            )
        }
    }
}
