package app.adapters

import android.view.View

/** Views of one image-picker cell (item_image_grid): the selection checkbox and the image. */
class ImageCellBinding {
    var checkBox: View? = null
    var image: View? = null
}
