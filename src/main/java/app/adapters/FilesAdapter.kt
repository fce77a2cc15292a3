/*
 * Shows one of two lists in a RecyclerView, chosen once by which constructor is used: mode 0 lists
 * files the user can select for attachment, and mode 1 lists recordings with open, more and share
 * actions. In mode 0, onBindViewHolder sets the name and checkbox at once, then computes the size
 * off the main thread, and the row's click listeners call back into toggleSelection.
 * toggleSelection keeps the shared counters on LanguageItems in step with the selection and
 * refreshes the remaining-files text on the hosting activity. onCreateViewHolder builds each row's
 * binding by hand and throws, naming the view, when the layout lacks one it needs.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.billing.subscription.AcknowledgeListener
import app.databinding.CheckingProvider
import app.billing.LanguageItems
import app.ui2.ActionClickListener
import app.ui2.DialogClickListener
import app.utils.FileUtils
import app.viewbinding.RecordingItemBinding
import billing.ImageAdShownCallback

import com.velvator.speaktotext.Activities.FileViewActivity_VS_ssa
import com.velvator.speaktotext.Models.Model_Class_ssa
import com.velvator.speaktotext.Models.Recording_List_Item_ssa
import com.velvator.speaktotext.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The mode belongs to the adapter, not to each item, so getItemViewType is not overridden and
 * every row of one adapter shares the same layout.
 */
class FilesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>{
    
    /**
     * An ImageAdShownCallback selects mode 0. toggleSelection casts listener back to this type,
     * so selection works only in this mode.
     */
    constructor(
        context: Context,
        items: ArrayList<Any>,
        listener: ImageAdShownCallback
    ) {
         this.viewType = 0
        this.context = context
        this.items = items
        this.listener = listener
    }
    
    
    /**
     * An AcknowledgeListener selects mode 1. The items must then hold Recording_List_Item_ssa,
     * since onBindViewHolder casts each entry to that type.
     */
    constructor(
        context: Context,
        items: ArrayList<Any>,
        listener: AcknowledgeListener
    ) {
       this.viewType = 1
        this.context = context
        this.items = items
        this.listener = listener
    }

    /**
     * Fixed at construction. onCreateViewHolder and onBindViewHolder branch on this field rather
     * than on the viewType argument RecyclerView passes in.
     */
    private val  viewType: Int
    val context: Context
    val items: ArrayList<Any>
    /**
     * Typed Any because it holds either callback type; code that uses it casts it according to
     * viewType.
     */
    val listener: Any

    /**
     * Selecting is refused once attachmentCount reaches attachmentLimit, but deselecting always
     * goes through so a slot can be freed. For example, with limit 5 and count 5, a sixth
     * selection only shows the toast. attachmentCount moves in step with pendingItems: +1 on add,
     * -1 on remove.
     */
    fun toggleSelection(item: Model_Class_ssa, position: Int) {
        if (LanguageItems.attachmentCount >= LanguageItems.attachmentLimit && !item.isSelected) {
            Toast.makeText(context, "Max Limit Reached", Toast.LENGTH_SHORT).show()
            return
        }

        // The flag is flipped first, so the branch below sees the new state: true means the item
        // was just selected.
        item.isSelected = !item.isSelected
        if (item.isSelected) {
            LanguageItems.pendingItems.add(item)
            LanguageItems.attachmentCount++
        } else {
            LanguageItems.pendingItems.remove(item)
            LanguageItems.attachmentCount--
        }

        // Stores the item back at its position so that later binds of this row read the updated
        // isSelected.
        items[position] = item

        // The callback's activity must be a FileViewActivity_VS_ssa. selectedIndex goes up on
        // every accepted toggle, for selects and deselects alike. The label shows the count, for
        // example "Files Remaining: 3/5" after a third pick with a limit of 5.
        with((listener as ImageAdShownCallback).activity as FileViewActivity_VS_ssa) {
            selectedIndex++
            
            binding.remainingText.text = "Files Remaining: ${LanguageItems.attachmentCount}/${LanguageItems.attachmentLimit}"
        }

        // Rebinds only this row so that its checkbox matches isSelected.
        notifyItemChanged(position)
    }

    /**
     * Both modes count every entry of items.
     */
    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> {
                items.size
            }

            else -> items.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                 val fileHolder = holder as FileViewHolder
                // Mode 0 requires Model_Class_ssa entries; any other type throws
                // ClassCastException here.
                val item = items[position] as Model_Class_ssa
                val file = File(item.filePath)

                fileHolder.binding.fileName.text = file.name
                // Set on every bind because holders are recycled and would otherwise keep a
                // previous file's check state.
                fileHolder.binding.checkBox.isChecked = item.isSelected
                // Sizes are read on the IO dispatcher because walking a folder can be slow. Only
                // the text update returns to Main, and only while the row still shows this file.
                fileHolder.itemView.tag = item.filePath
                CoroutineScope(Dispatchers.IO).launch {
                    // A folder's size is the sum of the sizes of its entries
                    val length = if (file.isDirectory) {
                        var total = 0L
                        // listFiles returns null for a folder it cannot read, which leaves total
                        // at 0.
                        file.listFiles()?.forEach { total += FileUtils.getFolderSize(it) }
                        total
                    } else {
                        file.length()
                    }
                    // Integer division truncates. For example, 3,500,000 bytes gives 3417 KB,
                    // which reaches 1024 and so shows as 3 MB, while a 1,000-byte file shows 0 KB.
                    val size = length / 1024
                    val sizeText = if (size >= 1024) "${size / 1024} MB" else "$size KB"
                    withContext(Dispatchers.Main) { if (fileHolder.itemView.tag == item.filePath) fileHolder.binding.fileSize.text = sizeText }
                }
                // The checkbox passes kind 0 and the whole row passes kind 1. Both toggle
                // selection, and kind 1 also logs an analytics event.
                fileHolder.binding.checkBox.setOnClickListener(ItemClickListener(this, item, position, 0))
                fileHolder.binding.itemLayout.setOnClickListener(ItemClickListener(this, item, position, 1))
            }
            
            else -> {
                 val recordingHolder = holder as RecordingViewHolder
                val item = items[position] as Recording_List_Item_ssa

                val file = File(item.get_absolute_path())
                // LL is the month number and "hh:mm a" is a 12-hour time. Locale.US keeps the
                // digits and the AM/PM marker fixed, and the lowercase call below turns, for
                // example, 02:07 PM into 02:07 pm.
                val creationDate =
                    SimpleDateFormat("dd/LL/yy hh:mm a", Locale.US).format(Date(file.lastModified()))

                recordingHolder.binding.dateText.text = creationDate.lowercase(Locale.getDefault())
                recordingHolder.binding.nameText.text = item.get_name()


                // The row tap is handed the list item, while the more and share buttons work on
                // the File built from its path.
                recordingHolder.binding.itemLayout.setOnClickListener(ActionClickListener(3, this, item))
                recordingHolder.binding.moreButton.setOnClickListener(DialogClickListener(this, recordingHolder, file))
                recordingHolder.binding.shareButton.setOnClickListener(ActionClickListener(4, this, file))
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            0 -> {
                 // attachToRoot is false because RecyclerView attaches row views itself.
                 val view = LayoutInflater.from(context).inflate(R.layout.item_layout_s, parent, false)
                // Look up the item's views; any missing one is reported by its resource name
                var missingId = 2131362006
                val checkBox = ViewBindings.findChildViewById<CheckBox>(view, 2131362006)
                if (checkBox != null) {
                    missingId = 2131362007
                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362007) != null) {
                        // The row's root must be a RelativeLayout, or this cast throws. It fills
                        // both the root slot and the layout slot of CheckingProvider.
                        val layout = view as RelativeLayout
                        missingId = 2131362110
                        val fileNameText = ViewBindings.findChildViewById<TextView>(view, 2131362110)
                        if (fileNameText != null) {
                            missingId = 2131362108
                            val fileSizeText = ViewBindings.findChildViewById<TextView>(view, 2131362108)
                            if (fileSizeText != null) {
                                missingId = 2131362198
                                // This image view must exist, but it is not kept in the binding.
                                if (ViewBindings.findChildViewById<ImageView>(view, 2131362198) != null) {
                                    return FileViewHolder(
                                        CheckingProvider(layout, checkBox, layout, fileNameText, fileSizeText)
                                    )
                                }
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            
            else -> {
                
                 val view = LayoutInflater.from(parent.context).inflate(R.layout.recording_item, parent, false)
                // Look up the item's views; any missing one is reported by its resource name
                var missingId = 2131361954
                val moreButton = ViewBindings.findChildViewById<ImageView>(view, 2131361954)
                if (moreButton != null) {
                    missingId = 2131361967
                    val shareButton = ViewBindings.findChildViewById<ImageView>(view, 2131361967)
                    if (shareButton != null) {
                        // The root must be a ConstraintLayout and, as in mode 0, it fills two
                        // slots of the binding.
                        val layout = view as ConstraintLayout
                        missingId = 2131362254
                        // The LinearLayout and the image view below are only checked for; neither
                        // is stored in the binding.
                        if (ViewBindings.findChildViewById<LinearLayout>(view, 2131362254) != null) {
                            missingId = 2131362325
                            if (ViewBindings.findChildViewById<ImageView>(view, 2131362325) != null) {
                                missingId = 2131362401
                                val dateText = ViewBindings.findChildViewById<TextView>(view, 2131362401)
                                if (dateText != null) {
                                    missingId = 2131362405
                                    val nameText = ViewBindings.findChildViewById<TextView>(view, 2131362405)
                                    if (nameText != null) {
                                        return RecordingViewHolder(
                                            RecordingItemBinding(layout, moreButton, shareButton, layout, dateText, nameText)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }
    }
}
