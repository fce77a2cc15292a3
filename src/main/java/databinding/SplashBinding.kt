/*
 * Wraps the splash screen's two views. inflate builds activity_splash, and bind casts the root to
 * ConstraintLayout, then looks up the logo and the txtvability text.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvator.speaktotext.R

/** View binding of activity_splash (SplashActivity_VS_ssa): app logo and the privacy-policy link text. */
class SplashBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val imgAppLogo: ImageView,
    @JvmField val txtvability: TextView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SplashBinding =
            bind(inflater.inflate(R.layout.activity_splash, null, false))

        /**
         * A root of another layout type throws ClassCastException here, before any field is set.
         */
        @JvmStatic
        fun bind(view: View): SplashBinding = SplashBinding(
            view as ConstraintLayout,
            view.findViewById(R.id.imgAppLogo),
            view.findViewById(R.id.txtvability)
        )
    }
}
