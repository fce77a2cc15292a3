package app.adapters

import androidx.recyclerview.widget.RecyclerView
import views.ItemViewSsaBinding

/** Row of LanguageSelectAdapter. */
class LanguageHolder(val adapter: LanguageSelectAdapter, val binding: ItemViewSsaBinding) : RecyclerView.ViewHolder(binding.root)
