package app.ui2

import androidx.lifecycle.Observer
import com.velvator.speaktotext.Activities.ImageViewActivity_VS_ssa

internal class ImageListObserver(private val activity: ImageViewActivity_VS_ssa) : Observer<List<Any?>?> {
    override fun onChanged(images: List<Any?>?) {
        // The adapter's element type is taken over unchanged from the observed list
        @Suppress("UNCHECKED_CAST")
        activity.adapter.items = images!! as List<Nothing>
        // A null list throws at the !! above. Otherwise every change redraws the whole adapter.
        activity.adapter.notifyDataSetChanged()
    }
}
