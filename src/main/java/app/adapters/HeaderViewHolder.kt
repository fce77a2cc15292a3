package app.adapters

import androidx.recyclerview.widget.RecyclerView
import billing.ConfirmDialogHolder

/** Section header row of HistoryAdapter. */
class HeaderViewHolder(val binding: ConfirmDialogHolder) : RecyclerView.ViewHolder(binding.root)
