/*
 * Delegates to SelectionActivity_VS_ssa.hideBannerIfPremium, passing the given activity.
 */
package app.ui2

import com.velvator.speaktotext.Activities.SelectionActivity_VS_ssa

internal suspend fun selectionSetupCoroutine(activity: SelectionActivity_VS_ssa) {
    SelectionActivity_VS_ssa.hideBannerIfPremium(activity)
}
