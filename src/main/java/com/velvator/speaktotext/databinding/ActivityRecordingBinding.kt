/*
 * Wraps the recording screen's views. inflate builds the tree from activity_recording and passes
 * it to bind, which casts the root and stores each child it looks up in a read-only field.
 */
package com.velvator.speaktotext.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvator.speaktotext.R

/** View binding of activity_recording (RecordingActivity_VS_ssa). */
class ActivityRecordingBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val backIcon: ImageView,
    @JvmField val historyIcon: ImageView,
    @JvmField val recordToggle: ImageView,
    @JvmField val elapsedTimeText: TextView,
    @JvmField val remainingTimeText: TextView,
    @JvmField val primaryText: TextView,
    @JvmField val secondaryText: TextView,
    @JvmField val adContainer: RelativeLayout
) {
    companion object {
        /**
         * With a null parent, the inflated root gets no layout params from its XML until it is
         * attached.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityRecordingBinding =
            bind(inflater.inflate(R.layout.activity_recording, null, false))

        /**
         * Arguments are positional. Swapping two of the same type, such as elapsedTimeText and
         * remainingTimeText, still compiles but binds the wrong views.
         */
        @JvmStatic
        fun bind(view: View): ActivityRecordingBinding = ActivityRecordingBinding(
            view as ConstraintLayout,
            view.findViewById(R.id.recorderBackIcon),
            view.findViewById(R.id.recorderHistoryIcon),
            view.findViewById(R.id.recordToggle),
            view.findViewById(R.id.elapsedTimeText),
            view.findViewById(R.id.remainingTimeText),
            view.findViewById(R.id.primaryText),
            view.findViewById(R.id.secondaryText),
            view.findViewById(R.id.adContainer)
        )
    }
}
