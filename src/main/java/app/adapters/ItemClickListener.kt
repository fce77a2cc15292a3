package app.adapters

import android.os.Bundle
import android.view.View

import com.google.firebase.analytics.FirebaseAnalytics
import com.velvator.speaktotext.Models.Model_Class_ssa

internal class ItemClickListener(
    handler: FilesAdapter,
    item: Model_Class_ssa,
    position: Int,
    paramInt: Int
) : View.OnClickListener {

    private val kind: Int
    private val adapter  : FilesAdapter
    private val additem  : Model_Class_ssa
    private val position: Int

    init {
        kind = paramInt
        adapter = handler
        additem = item
        this.position = position
    }

    override fun onClick(view: View) {
        // Kind 0 (the checkbox) only toggles. Any other kind (the row) toggles and then builds an
        // analytics bundle for the item.
        when (this.kind) {
            0 -> {
                adapter.toggleSelection2(additem, position)
                return
            }
        }
        adapter.toggleSelection2(additem, position)
        // The bundle is built after the toggle, so Is_Selected holds the state this click
        // produced.
        FirebaseAnalytics.getInstance(adapter.context).logEvent("File_Item_Clicked", Bundle().apply {
            putString("File_Uri", additem.fileUri)
            putString("Mime_Type", additem.mimeType)
            putBoolean("Is_Selected", additem.isSelected)
        })
    }
}
