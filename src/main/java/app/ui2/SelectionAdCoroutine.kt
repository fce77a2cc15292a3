package app.ui2

import ads.AdManager
import com.velvator.speaktotext.Activities.SelectionActivity_VS_ssa

internal fun selectionAdCoroutine(activity: SelectionActivity_VS_ssa): Any? {
    // Creates the shared AdManager lazily. AdManager.appContext must already be set, or the !!
    // throws.
    if (AdManager.instance == null) {
        AdManager.instance = AdManager(AdManager.appContext!!)
    }
    val adManager = AdManager.instance!!
    val binding = activity.binding
    val bannerContainer = binding.banner
    return adManager.loadCollapsibleBanner(bannerContainer, activity, CollapsibleBannerAdListener())
}
