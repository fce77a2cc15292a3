/*
 * Handles clicks on a file row: kind 0 only toggles selection, while any other kind toggles it and
 * then logs a File_Item_Clicked analytics event.
 */
package app.adapters

import android.os.Bundle
import android.view.View

import com.google.firebase.analytics.FirebaseAnalytics
import com.velvator.speaktotext.Models.Model_Class_ssa

internal class ItemClickListener(
    adapter: FilesAdapter,
    item: Model_Class_ssa,
    position: Int,
    kind: Int
) : View.OnClickListener {

    private val kind: Int
    private val adapter: FilesAdapter
    private val item: Model_Class_ssa
    private val position: Int

    init {
        this.kind = kind
        this.adapter = adapter
        this.item = item
        this.position = position
    }

    override fun onClick(view: View) {
        when (this.kind) {
            0 -> {
                adapter.toggleSelection(item, position)
                // Returns early so that the checkbox path skips the logging.
                return
            }
        }
        // Logging comes after the toggle, so Is_Selected records the state after this click.
        adapter.toggleSelection(item, position)
        FirebaseAnalytics.getInstance(adapter.context).logEvent("File_Item_Clicked", Bundle().apply {
            putString("File_Uri", item.fileUri)
            putString("Mime_Type", item.mimeType)
            putBoolean("Is_Selected", item.isSelected)
        })
    }
}
