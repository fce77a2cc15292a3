package app.ui

import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.TextView
import android.content.SharedPreferences

import androidx.appcompat.widget.SearchView

import com.velvator.speaktotext.Activities.SMSActivity_VS_ssa
import com.velvator.speaktotext.Activities.VoiceSearchActivity_VS_ssa

/**
 * Dispatches a spinner selection by kind: 0 needs a DropDownPopup target, 1 a SearchView, 2 an
 * SMSActivity_VS_ssa, and any other value a VoiceSearchActivity_VS_ssa. A target of the wrong type
 * throws ClassCastException.
 */
class SelectionListener(
    val target: Any, val kind: Int
) : OnItemSelectedListener {
    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        when (kind) {
            0 -> {
                if (position != AdapterView.INVALID_POSITION) {
                    val dropDownList = (target as DropDownPopup).dropDownList
                    dropDownList?.setListSelectionHidden(false)
                }
            }

            1 -> {
                (target as SearchView).q(position)
            }

            2 -> {
                if (view == null) {
                    Log.e(
                        "SpinnerError",
                        "onItemSelected received a null view, ignoring selection."
                    )
                } else {
                    val activity = target as SMSActivity_VS_ssa
                    // The first selection comes from the spinner's initial layout and is only counted
                    if (activity.selectionCount > 0) {
                        val store = activity.prefsHelper
                        if (store != null) {
                            val spinner = activity.selectLanguage
                            val selectedIndex = spinner.selectedItemPosition
                            val sp: SharedPreferences = store.prefs
                            val edit = sp.edit()
                            edit.putInt("selected_locale_for_speech_recognition", selectedIndex)
                            edit.apply()
                        }
                        if (!activity.messageEdited) {
                            val textView: TextView? = activity.smsEditText
                            if (textView != null) {
                                // The value "-" stands for "no saved text". Saved text is shown
                                // once and then reset to "-", so the next selection clears the
                                // view. For example, a lastMessage of "hi" shows "hi" and becomes
                                // "-", and the following selection shows "".
                                val text = if (activity.lastMessage != "-") activity.lastMessage else ""
                                if (activity.lastMessage != "-") activity.lastMessage = "-"
                                textView.text = text
                            }
                        } else {
                            // Here messageEdited suppresses exactly one refresh and is cleared,
                            // so the next selection updates the text again.
                            activity.lastMessage = "-"
                            activity.messageEdited = false
                        }
                    } else {
                        activity.selectionCount++
                    }
                }
            }

            else -> {
                // Unlike kind 2, a null view is ignored without logging.
                if (view != null) {
                    val activity = target as VoiceSearchActivity_VS_ssa
                    // The first selection comes from the spinner's initial layout and is only counted
                    if (activity.selectionCount > 0) {
                        val binding = activity.binding
                        if (binding != null) {
                            val selectedIndex = binding.languageSpinner.selectedItemPosition
                            val store = activity.preferenceStore
                            if (store != null) {
                                val sp: SharedPreferences = store.prefs
                                val edit = sp.edit()
                                edit.putInt("selected_locale_for_speech_recognition", selectedIndex)
                                edit.apply()
                            }
                        }
                        if (binding != null) {
                            binding.messageEditText.setText("")
                        }
                        activity.recognizedText = "-"
                        // INVISIBLE hides the animation but keeps its layout space.
                        val anim = binding?.animationView
                        anim?.visibility = View.INVISIBLE
                    } else {
                        activity.selectionCount++
                    }
                }
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
