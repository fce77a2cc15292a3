package messages

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/** View binding of activity_open_messages (OpenMessagesActivity_VS_ssa); Java loaders read the fields directly. */
class CheckingProvider(
    @JvmField val root: ConstraintLayout,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val emptyText: TextView,
    @JvmField val toolbar: Toolbar,
    @JvmField val divider: View
)
