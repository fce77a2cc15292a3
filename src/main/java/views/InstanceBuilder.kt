package views

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** View binding of activity_life_time_plan: the views LifeTimePlanActivity gives listeners or text. */
class InstanceBuilder {
    lateinit var linearLayout17: LinearLayout
    lateinit var ivCloseButton: ImageView
    lateinit var textView84: TextView
    lateinit var termsPrivacyText: TextView
}
