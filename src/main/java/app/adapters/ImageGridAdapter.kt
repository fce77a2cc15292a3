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
import billing.X_2

class ImageGridAdapter(
    val context : ImageViewActivity_VS_ssa,
    val requestManager : com.bumptech.glide.l_2,
    items : ArrayList<Any>,
    val activity : ImageViewActivity_VS_ssa) : z0.y_2() {

    var items : List<Any> = items

    override fun a(): Int = items.size

    override fun e(holder : X_2, position : Int) {
        val checkboxHolder = holder as CheckboxHolder
        val item = items[position] as Model_Class_ssa
        val binding = checkboxHolder.binding
        (binding.checkBox as CheckBox).isChecked = item.isSelected
        val fileUri = item.fileUri
        val builder = com.bumptech.glide.j_2(requestManager.e, requestManager, Drawable::class.java, requestManager.f).C(fileUri)
        val image = binding.image as ImageView
        builder.B(image)
        // One listener serves both the checkbox and the image, so tapping either toggles the same
        // item. It captures the position at bind time.
        val listener = ImageClickListener(this, position)
        (binding.checkBox as CheckBox).setOnClickListener(listener)
        image.setOnClickListener(listener)
    }

    override fun f(parent : ViewGroup, viewType : Int) : X_2 {
        val view = LayoutInflater.from(context).inflate(2131558554, parent, false)
        // missingId tracks the child being checked, so the exception names the first one missing.
        // The root must be a CardView.
        var missingId = 2131362005
        val box = com.bumptech.glide.c_2.j(view, 2131362005) as CheckBox?
        if (box != null) {
            missingId = 2131362170
            val image = com.bumptech.glide.c_2.j(view, 2131362170) as ImageView?
            if (image != null) {
                val card = view as CardView
                val binding = InstanceBuilder()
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
