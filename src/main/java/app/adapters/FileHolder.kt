package app.adapters

import androidx.recyclerview.widget.RecyclerView
import app.ui2.ActionClickListener
import bindings.SmsBoxSsaBinding

/** Pending-attachment cell of MixedListAdapter; its remove icon drops the attachment (ActionClickListener mode 1). */
class FileHolder(adapter: MixedListAdapter, val binding: SmsBoxSsaBinding) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.removeIcon.setOnClickListener(ActionClickListener(1, this, adapter))
    }
}
