/*
 * Deletes one recording when invoked as a no-argument function: it drops the row from the
 * adapter's list, deletes the file, and animates the removal. If the list is then empty, it hides
 * the list and shows the empty-state text and image.
 */
package app.adapters

import android.view.View
import app.billing.subscription.AcknowledgeListener
import com.velvator.speaktotext.Activities.RecordingListActivity_VS_ssa
import java.io.File

class FileDeleteAction(
    val adapter : FilesAdapter,
    val holder : RecordingViewHolder,
    val file : File
) : () -> Unit {
    override fun invoke() {
        adapter.items.removeAt(holder.adapterPosition)
        file.delete()
        adapter.notifyItemRemoved(holder.adapterPosition)
        val size = adapter.items.size
        val listener = adapter.listener as AcknowledgeListener
        if(size == 0) {
            val activity = listener.target as RecordingListActivity_VS_ssa
            activity.binding?.recyclerView?.visibility = View.GONE
            activity.binding?.emptyText?.visibility = View.VISIBLE
            activity.binding?.emptyImage?.visibility = View.VISIBLE
        }
    }
}
