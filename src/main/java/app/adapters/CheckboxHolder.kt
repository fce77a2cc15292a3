/*
 * Wraps an image-picker card view as a RecyclerView holder whose cell views are attached
 * afterwards.
 */
package app.adapters

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

/** Image-picker cell of ImageGridAdapter. */
class CheckboxHolder(card: CardView) : RecyclerView.ViewHolder(card) {
    /**
     * Must be assigned before first read, or access throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ImageCellBinding
}
