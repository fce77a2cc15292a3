package app.adapters

import androidx.recyclerview.widget.RecyclerView
import app.databinding.CheckingProvider

/** Document row of FilesAdapter's file-picker mode. */
class FileViewHolder(val binding: CheckingProvider) : RecyclerView.ViewHolder(binding.root)
