/*
 * Hides the selection screen's banner layout and frees its layout space.
 */
package app.ui2

import android.view.View
import com.velvator.speaktotext.Activities.SelectionActivity_VS_ssa

suspend fun SelectionActivity_VS_ssa.hideLayoutCoroutine() {
    binding.bannerLayout.visibility = View.GONE
}
