package app.adapters

import androidx.recyclerview.widget.RecyclerView

/**
 * History row. The card opens the entry; its icons copy, delete (after confirmation) and share
 * the text, through HistoryClickListener.
 */
class HistoryViewHolder(adapter: HistoryAdapter, val binding: HistoryItemBinding) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.deleteIcon.setOnClickListener(HistoryClickListener(adapter, this, 0))
        binding.copyIcon.setOnClickListener(HistoryClickListener(adapter, this, 1))
        binding.shareIcon.setOnClickListener(HistoryClickListener(adapter, this, 2))
        binding.card.setOnClickListener(HistoryClickListener(adapter, this, 3))
    }
}
