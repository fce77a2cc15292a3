package app.ui

import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView

/** View binding of activity_on_boarding (OnBoardingActivity looks the views up itself and builds this). */
class DependencyBinder(
    @JvmField val root: ConstraintLayout,
    @JvmField val frameLayout: FrameLayout,
    @JvmField val animationView: LottieAnimationView,
    @JvmField val button: AppCompatButton,
    @JvmField val firstText: TextView,
    @JvmField val secondText: TextView,
    @JvmField val viewPager: ViewPager2
)
