/*
 * Serves three different lists from one adapter: pending attachment files, saved messages or
 * search options, chosen by which constructor runs. The constructor fixes an adapter-wide viewType
 * and an owner, which each mode casts to its own type. onBindViewHolder and onCreateViewHolder
 * then branch on that value to choose the holder class, layout and binding. The pending-files mode
 * shows the same LanguageItems.pendingItems list that image selection adds to and removes from, so
 * it reflects those choices.
 */
package app.adapters

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import bindings.SmsBoxSsaBinding
import app.ui2.ActionClickListener
import app.ui2.DialogClickListener
import app.messaging.MessageTaskHelper
import app.billing.LanguageItems
import views.InstanceBuilder
import app.callbacks.MessagePickedCallback
import views.MessageItemBinding
import com.velvator.speaktotext.Activities.SMSActivity_VS_ssa
import com.velvator.speaktotext.Activities.SearchOptionsList_VS_ssa
import com.velvator.speaktotext.Models.Message_Item_ssa
import com.velvator.speaktotext.Models.Model_Class_ssa
import com.velvator.speaktotext.Models.Search_List_Item_ssa
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide

class MixedListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    /**
     * This is the mode of the whole adapter, not a per-row type: 0 is pending files, 1 is
     * messages, and any other value is search options.
     */
    val viewType : Int
    /**
     * Cast by mode: mode 0 needs SMSActivity_VS_ssa and the search mode needs
     * SearchOptionsList_VS_ssa. In message mode it holds the MessagePickedCallback.
     */
    val owner : Any
    val items : ArrayList<Any>
    
    // Pending Files listing
    constructor(owner: SMSActivity_VS_ssa) : super() {
        viewType = 0
        this.owner = owner
        // Shares the list by reference rather than copying it.
        items = LanguageItems.pendingItems
    }
    
    // All Messages listing
    constructor(items: ArrayList<Any>, context: Context, listener: MessagePickedCallback) : super() {
        viewType = 1
        this.items = items
        this.owner = listener
        DatabaseHelper(context, "voiceSMSDatabase", null, 1)
    }
    
    // Search List Listing
    constructor(owner: SearchOptionsList_VS_ssa, items: ArrayList<Any>) : super() {
        viewType = 2
        this.owner = owner
        this.items = items
    }
    
    /**
     * Every branch returns items.size, so the count is the same in all modes.
     */
    override fun getItemCount(): Int =
        when(viewType) {
            0 -> items.size
            1 -> items.size
            else -> items.size
        }
    
    override fun onBindViewHolder(holder : RecyclerView.ViewHolder, position : Int) {
        when(viewType) {
            0 -> {
                val fileHolder = holder as FileHolder
                val item = items[position] as Model_Class_ssa
                val fileUri = item.fileUri
                // A file counts as a PDF if its mime type says so or its uri ends with .pdf.
                // ignoreCase is false, so report.PDF with another mime type still goes to Glide as
                // an image.
                val isPdf = item.mimeType == "application/pdf"
                val activity = owner as SMSActivity_VS_ssa
                val binding = fileHolder.binding
                if (!isPdf && !fileUri.endsWith(".pdf", false)) {
                    val requestManager = Glide.with(activity)
                    requestManager
                        .load(fileUri).into(binding.image)
                } else {
                    // PDFs get a fixed drawable instead of a thumbnail.
                    Glide.with(activity).load(2131230959).into(binding.image)
                }
            }
            1 -> {
                // Click handlers are built from the holder's adapter rather than from this. The
                // row and the icon receive different listener classes for the same item.
                val messageHolder = holder as AdapterPositionProvider
                val item = items[position] as Message_Item_ssa
                val binding = messageHolder.binding
                binding.text.setText(item.msg)
                val adapter = messageHolder.adapter
                binding.row.setOnClickListener(ActionClickListener(2, adapter, item))
                binding.icon.setOnClickListener(DialogClickListener(adapter, item, messageHolder, 2))
            }
            else -> {
                val searchHolder = holder as RequestHandler
                val item = items[position] as Search_List_Item_ssa
                val binding = searchHolder.binding
                val requestManager = Glide.with(binding.third as ImageView)
                requestManager.load(item.row_icon).into(binding.third as ImageView)
                // The title comes from the owning activity's string resources, with row_title used
                // as the resource id.
                val title = (owner as SearchOptionsList_VS_ssa).getString(item.row_title)
                (binding.fourth as TextView).setText(title)
                (binding.first as ConstraintLayout).setOnClickListener(ActionClickListener(5, this, item))
            }
        }
    }
    
    override fun onCreateViewHolder(parent : ViewGroup, viewType : Int) : RecyclerView.ViewHolder {
        // Branches on the adapter's own viewType and ignores the parameter, so every row in a mode
        // gets the same layout and holder.
        when(this.viewType) {
            0 -> {
                val view = LayoutInflater.from(owner as SMSActivity_VS_ssa).inflate(2131558555, parent, false)
                // In each mode, missingId tracks the id being looked up, so the
                // NullPointerException names the first child view not found in the inflated
                // layout.
                var missingId = 2131362195
                val firstImage = ViewBindings.findChildViewById<ImageView>(view, 2131362195)
                if (firstImage != null) {
                    missingId = 2131362467
                    val secondImage = ViewBindings.findChildViewById<ImageView>(view, 2131362467)
                    if (secondImage != null) {
                        val binding = SmsBoxSsaBinding(view as ConstraintLayout, firstImage, secondImage, 2)
                        // The holder keeps this adapter and the binding; pending-file rows get no
                        // click listeners in onBindViewHolder.
                        return FileHolder(this@MixedListAdapter, binding)
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558557, parent, false)
                var missingId = 2131361955
                val icon = ViewBindings.findChildViewById<ImageView>(view, 2131361955)
                if (icon != null) {
                    missingId = 2131361988
                    val row = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131361988)
                    if (row != null) {
                        missingId = 2131362423
                        val text = ViewBindings.findChildViewById<TextView>(view, 2131362423)
                        if (text != null) {
                            val binding = MessageItemBinding(view as ConstraintLayout, icon, row, text)
                            return AdapterPositionProvider(this, binding)
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558558, parent, false)
                // The root is cast before the lookups. A layout whose root is not a
                // ConstraintLayout therefore fails with a ClassCastException before any child
                // check.
                val layout = view as ConstraintLayout
                var missingId = 2131362421
                val icon = ViewBindings.findChildViewById<ImageView>(view, 2131362421)
                if (icon != null) {
                    missingId = 2131362424
                    val title = ViewBindings.findChildViewById<TextView>(view, 2131362424)
                    if (title != null) {
                        val binding = MessageTaskHelper(layout, layout, icon, title)
                        return RequestHandler(binding)
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }
    
}
