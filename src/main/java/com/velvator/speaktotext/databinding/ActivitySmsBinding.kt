package com.velvator.speaktotext.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvator.speaktotext.R

/** View binding of activity_sms (SMSActivity_VS_ssa); the activity looks its views up itself. */
class ActivitySmsBinding(val root: ConstraintLayout) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySmsBinding =
            bind(inflater.inflate(R.layout.activity_sms, null, false))

        @JvmStatic
        fun bind(view: View): ActivitySmsBinding = ActivitySmsBinding(view as ConstraintLayout)
    }
}
