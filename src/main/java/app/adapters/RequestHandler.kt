package app.adapters

import androidx.recyclerview.widget.RecyclerView
import app.messaging.MessageTaskHelper

/** Search-site tile of MixedListAdapter (binding slots: first = container, third = icon, fourth = title). */
class RequestHandler(val binding: MessageTaskHelper) : RecyclerView.ViewHolder(binding.first as android.view.View)
