/*
 * Click handler that maps a target index to a fixed app package and hands that package, the URIs
 * and the text to the activity's shareMessage.
 */
package app.ui2

import android.net.Uri
import android.view.View
import com.velvator.speaktotext.Activities.SendMessageActivity_VS_ssa

class ShareTargetClickListener(private val activity: SendMessageActivity_VS_ssa, private val uriList: ArrayList<Uri>, private val text: String, private val target: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Indexes 0 to 4 each select one fixed package. Any other value, whether negative or above
        // 4, falls back to the last package.
        when(target) {
            0 -> activity.shareMessage("com.whatsapp", uriList, text)
            1 -> activity.shareMessage("com.instagram.android", uriList, text)
            2 -> activity.shareMessage("com.twitter.android", uriList, text)
            3 -> activity.shareMessage("com.facebook.orca", uriList, text)
            4 -> activity.shareMessage("com.viber.voip", uriList, text)
            else -> activity.shareMessage("com.google.android.apps.messaging", uriList, text)
        }
    }
}
