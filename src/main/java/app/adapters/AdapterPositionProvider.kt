package app.adapters

import androidx.recyclerview.widget.RecyclerView
import views.MessageItemBinding

/** Saved-message row of MixedListAdapter. */
class AdapterPositionProvider(val adapter: MixedListAdapter, val binding: MessageItemBinding) : RecyclerView.ViewHolder(binding.root)
