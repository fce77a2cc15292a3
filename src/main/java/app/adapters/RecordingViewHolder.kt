package app.adapters

import androidx.recyclerview.widget.RecyclerView
import app.viewbinding.RecordingItemBinding

/** Recording row of FilesAdapter's recordings mode. */
class RecordingViewHolder(val binding: RecordingItemBinding) : RecyclerView.ViewHolder(binding.root)
