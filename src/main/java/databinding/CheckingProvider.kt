package databinding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView

/** View binding of activity_language (LanguageActivity looks the views up itself and builds this). */
class CheckingProvider(
    @JvmField val root: ConstraintLayout,
    @JvmField val adContainer: FrameLayout,
    @JvmField val animationView: LottieAnimationView,
    @JvmField val iconView: ImageView,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val actionText: TextView
)
