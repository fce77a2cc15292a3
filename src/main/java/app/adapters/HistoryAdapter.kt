/*
 * Shows a history list that mixes HistoryModel rows with String section headers, picking a layout
 * for each item through getItemViewType. onCreateViewHolder builds each holder's binding by hand
 * and throws, naming the view, if the layout lacks one. onBindViewHolder fills in the query text,
 * or a greyed placeholder when there is none, and fills headers with their string.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.google.android.material.card.MaterialCardView
import com.velvator.speaktotext.Models.HistoryModel
import com.velvator.speaktotext.R

import app.history.HistoryItemCallback
import app.viewbinding.RecordingItemBinding
import billing.ConfirmDialogHolder

class HistoryAdapter(
    val context: Context,
    val items: ArrayList<Any>,
    
    val onItemClick: HistoryItemCallback

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * History rows use type 0; every other item is treated as a header.
     */
    val viewTypeHeader = 1

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Any item that is not a HistoryModel gets the header type, but onBindViewHolder fills in
        // a header only when the item is a String, so other types stay blank.
        return when (items[position]) {
            is HistoryModel -> 0
            else -> viewTypeHeader
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
         val item = items[position]
        // Both the item type and the holder type are checked, so a mismatched pair binds nothing
        // rather than throwing.
        if (item is HistoryModel && holder is HistoryViewHolder) {
            // Each branch sets text, colour and alpha together, since a recycled holder keeps the
            // previous row's styling. A null or empty query shows "Media File" in grey at 0.6
            // alpha.
            if (item.query.isNullOrEmpty()) {
                 val binding = holder.binding
                binding.nameText.text = "Media File"
                binding.nameText.setTextColor(ContextCompat.getColor(context, android.R.color.darker_gray))
                binding.nameText.alpha = 0.6F
            } else {
                 val binding = holder.binding
                binding.nameText.text = item.query
                binding.nameText.setTextColor(ContextCompat.getColor(context, android.R.color.black))
                binding.nameText.alpha = 1F
            }

        } else if (item is String && holder is HeaderViewHolder) {
            holder.binding.headerText.text = item
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType != viewTypeHeader) {
            // History item layout
            val view =
                LayoutInflater.from(parent.context).inflate(2131558486, parent, false)
            // The root must be a MaterialCardView and fills two slots of the binding. missingId is
            // updated before each lookup so the exception names the first absent view.
            val card = view as MaterialCardView
            // Look up the item's views; any missing one is reported by its resource name
            var missingId = 2131362185
            val firstImage = ViewBindings.findChildViewById<ImageView>(view, 2131362185)
            if (firstImage != null) {
                missingId = 2131362186
                val secondImage = ViewBindings.findChildViewById<ImageView>(view, 2131362186)
                if (secondImage != null) {
                    missingId = 2131362194
                    val thirdImage = ViewBindings.findChildViewById<ImageView>(view, 2131362194)
                    if (thirdImage != null) {
                        missingId = 2131362636
                        val nameText = ViewBindings.findChildViewById<TextView>(view, 2131362636)
                        if (nameText != null) {
                            return HistoryViewHolder(
                                this,
                                HistoryItemBinding(card, card, firstImage, secondImage, thirdImage, nameText)
                            )
                        }
                    }
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.fragment_item_details_dialog, parent, false)
            // The header layout needs only this text view; the elvis branch throws with its
            // resource name when the view is missing.
            val headerText = ViewBindings.findChildViewById<TextView>(view, 2131362635)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(2131362635)
                )
            return HeaderViewHolder(
                ConfirmDialogHolder(
                    1,
                    view as ConstraintLayout,
                    headerText
                )
            )

        }
    }
}
