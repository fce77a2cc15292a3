package bindings

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/** View binding of activity_recording_list (RecordingListActivity_VS_ssa). */
class CheckingProvider(
    @JvmField val root: ConstraintLayout,
    @JvmField val actionIcon: ImageView,
    @JvmField val emptyImage: ImageView,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val emptyText: TextView,
    @JvmField val overlay: View
)
