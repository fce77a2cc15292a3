/*
 * Wraps the dashboard's views. inflate builds activity_selection, and bind fills one read-only
 * field per child, from the drawer and navigation view down to the feature cards and banner
 * frames. The root is itself the drawer, so root and drawerLayout hold the same object and callers
 * may use either.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.navigation.NavigationView
import com.velvator.speaktotext.R

/** View binding of activity_selection (SelectionActivity_VS_ssa, the dashboard with its drawer). */
class ActivityBinding(
    @JvmField val root: DrawerLayout,
    @JvmField val drawerLayout: DrawerLayout,
    @JvmField val navigationView: NavigationView,
    @JvmField val contentLayout: ConstraintLayout,
    @JvmField val progressBar: ProgressBar,
    @JvmField val menuIcon: ImageView,
    @JvmField val premiumAnimation: LottieAnimationView,
    @JvmField val countdownCard: CardView,
    @JvmField val countdownText: TextView,
    @JvmField val voiceSmsCard: CardView,
    @JvmField val voiceCallCard: CardView,
    @JvmField val liveMessagesCard: CardView,
    @JvmField val smsCallCard: CardView,
    @JvmField val premiumCard: CardView,
    @JvmField val bannerLayout: FrameLayout,
    @JvmField val bannerContainer: FrameLayout,
    @JvmField val banner: RelativeLayout
) {
    companion object {
        /**
         * The tree is inflated with no parent, so the DrawerLayout root gets no XML layout params
         * until it is attached.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityBinding =
            bind(inflater.inflate(R.layout.activity_selection, null, false))

        /**
         * After the as-cast, view is known to be a DrawerLayout, so it can be passed a second time
         * for drawerLayout; a root of any other type throws ClassCastException. The remaining
         * arguments are positional, and several share a type (the five CardViews, the two banner
         * FrameLayouts), so reordering them compiles but binds the wrong views.
         */
        @JvmStatic
        fun bind(view: View): ActivityBinding = ActivityBinding(
            view as DrawerLayout,
            view,
            view.findViewById(R.id.navigationView),
            view.findViewById(R.id.contentLayout),
            view.findViewById(R.id.progressBar),
            view.findViewById(R.id.menuIcon),
            view.findViewById(R.id.premiumAnimation),
            view.findViewById(R.id.countdownCard),
            view.findViewById(R.id.countdownText),
            view.findViewById(R.id.voiceSmsCard),
            view.findViewById(R.id.voiceCallCard),
            view.findViewById(R.id.liveMessagesCard),
            view.findViewById(R.id.smsCallCard),
            view.findViewById(R.id.premiumCard),
            view.findViewById(R.id.bannerLayout),
            view.findViewById(R.id.bannerContainer),
            view.findViewById(R.id.banner)
        )
    }
}
