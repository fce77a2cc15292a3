package billing

import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.TextView

/** View binding of the history section header (fragment_item_details_dialog); [kind] is the caller's slot number. */
class ConfirmDialogHolder(@JvmField val kind: Int, @JvmField val root: ConstraintLayout, @JvmField val headerText: TextView)
