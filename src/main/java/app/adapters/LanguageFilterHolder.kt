package app.adapters

import androidx.recyclerview.widget.RecyclerView
import app.ui2.ActionClickListener
import databinding.LangSpinnerSsaBinding

/** Row of the searchable language list; a tap reports the language (ActionClickListener mode 6). */
class LanguageFilterHolder(adapter: LanguageFilterAdapter, val binding: LangSpinnerSsaBinding) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.root.setOnClickListener(ActionClickListener(6, adapter, this))
    }
}
