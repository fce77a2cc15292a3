package app.databinding

import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView

/** Views of one document row (item_layout_s) of FilesAdapter's file-picker mode. */
class CheckingProvider(
    @JvmField val root: RelativeLayout,
    @JvmField val checkBox: CheckBox,
    @JvmField val itemLayout: RelativeLayout,
    @JvmField val fileName: TextView,
    @JvmField val fileSize: TextView
)
