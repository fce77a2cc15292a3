/*
 * Wraps the voice search screen's views. inflate builds the tree from activity_voice_search and
 * passes it to bind, which casts the root to ConstraintLayout and stores each child it looks up in
 * a read-only field.
 */
package com.velvator.speaktotext.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Spinner
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.velvator.speaktotext.R

/** View binding of activity_voice_search (VoiceSearchActivity_VS_ssa). */
class ActivityVoiceSearchBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val backIcon: ImageView,
    @JvmField val languageSpinner: Spinner,
    @JvmField val messageEditText: EditText,
    @JvmField val searchButton: Button,
    @JvmField val micButton: ImageView,
    @JvmField val animationView: LottieAnimationView,
    @JvmField val adContainer: RelativeLayout,
    @JvmField val languageContainer: RelativeLayout
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityVoiceSearchBinding =
            bind(inflater.inflate(R.layout.activity_voice_search, null, false))

        /**
         * Argument order must follow the constructor's. The view with id voiceSearchBackIcon fills
         * backIcon, and the two RelativeLayouts, adContainer and languageContainer, would swap
         * silently if reordered.
         */
        @JvmStatic
        fun bind(view: View): ActivityVoiceSearchBinding = ActivityVoiceSearchBinding(
            view as ConstraintLayout,
            view.findViewById(R.id.voiceSearchBackIcon),
            view.findViewById(R.id.languageSpinner),
            view.findViewById(R.id.messageEditText),
            view.findViewById(R.id.searchButton),
            view.findViewById(R.id.micButton),
            view.findViewById(R.id.animationView),
            view.findViewById(R.id.adContainer),
            view.findViewById(R.id.languageContainer)
        )
    }
}
