package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.velvator.speaktotext.R

/** View binding of a language row with flag and name (layout lang_spinner_ssa). */
class LangSpinnerSsaBinding private constructor(
    private val rootView: View,
    @JvmField val flag: ImageView,
    @JvmField val label: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /** Inflates the row for [parent] without attaching it. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): LangSpinnerSsaBinding {
            val root = inflater.inflate(R.layout.lang_spinner_ssa, parent, false)
            return LangSpinnerSsaBinding(root, root.findViewById(R.id.flag), root.findViewById(R.id.label))
        }
    }
}
