/*
 * Shows selectable image thumbnails in a grid, one cell per Model_Class_ssa item, each with a
 * checkbox that mirrors the item's isSelected flag. Binding loads the image through the given
 * Glide RequestManager and attaches one ImageClickListener to both the checkbox and the image, so
 * either tap toggles the same item. Holders are built by looking up the two child views by id, and
 * creation fails at once if either is not found.
 */
package app.adapters

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.velvator.speaktotext.Activities.ImageViewActivity_VS_ssa
import com.velvator.speaktotext.Models.Model_Class_ssa
import views.InstanceBuilder
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import androidx.viewbinding.ViewBindings

class ImageGridAdapter(
    val context : ImageViewActivity_VS_ssa,
    val requestManager : RequestManager,
    items : ArrayList<Any>,
    val activity : ImageViewActivity_VS_ssa) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items : List<Any> = items

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder : RecyclerView.ViewHolder, position : Int) {
        val checkboxHolder = holder as CheckboxHolder
        val item = items[position] as Model_Class_ssa
        val binding = checkboxHolder.binding
        (binding.checkBox as CheckBox).isChecked = item.isSelected
        val fileUri = item.fileUri
        val builder = requestManager.load(fileUri)
        val image = binding.image as ImageView
        builder.into(image)
        // The listener captures this bind-time position and reads items[position] when clicked.
        val listener = ImageClickListener(this, position)
        (binding.checkBox as CheckBox).setOnClickListener(listener)
        image.setOnClickListener(listener)
    }

    override fun onCreateViewHolder(parent : ViewGroup, viewType : Int) : RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(2131558554, parent, false)
        // missingId always holds the id currently being looked up, so the error names the first
        // child not found. If the checkbox is present but the image is absent, it names the second
        // id.
        var missingId = 2131362005
        val box = ViewBindings.findChildViewById<CheckBox>(view, 2131362005)
        if (box != null) {
            missingId = 2131362170
            val image = ViewBindings.findChildViewById<ImageView>(view, 2131362170)
            if (image != null) {
                val card = view as CardView
                val binding = ImageCellBinding()
                binding.checkBox = box
                binding.image = image
                val checkboxHolder = CheckboxHolder(card)
                checkboxHolder.binding = binding
                return checkboxHolder
            }
        }
        val message = "Missing required view with ID: " + view.resources.getResourceName(missingId)
        throw NullPointerException(message)
    }
}
