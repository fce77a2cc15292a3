/*
 * Toggles an image's selection in the grid. It keeps the shared pending list, the attachment count
 * and the remaining-files label in step, and refuses new selections once the count reaches the
 * limit. Every click is logged to analytics.
 */
package app.adapters

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.google.firebase.analytics.FirebaseAnalytics
import app.billing.LanguageItems
import com.velvator.speaktotext.Models.Model_Class_ssa

class ImageClickListener(val adapter : ImageGridAdapter, val position : Int) : View.OnClickListener {
    override fun onClick(view : View) {
        val item = adapter.items[position] as Model_Class_ssa
        // Only adding is blocked: with a limit of 5 and a count of 5, tapping an already selected
        // item still deselects it and shows Files Remaining: 1 / 5.
        if(LanguageItems.attachmentCount>=LanguageItems.attachmentLimit&&!item.isSelected) {
            Toast.makeText(adapter.context, "Max Limit Reached", Toast.LENGTH_SHORT).show()
        } else {
            // Toggles first, then updates pendingItems and attachmentCount to match the new state,
            // so the two move together.
            item.isSelected = !item.isSelected
            if(item.isSelected) {
                LanguageItems.pendingItems.add(item)
                LanguageItems.attachmentCount += 1
            }
            else {
                LanguageItems.pendingItems.remove(item)
                LanguageItems.attachmentCount -= 1
            }
            adapter.activity.binding.display.text = ("Files Remaining: " + (LanguageItems.attachmentLimit - LanguageItems.attachmentCount) + " / " + LanguageItems.attachmentLimit)
            adapter.notifyItemChanged(position)
        }
        // Blocked clicks are logged too, with their unchanged selection state.
        val params = Bundle()
        params.putString("File_Uri", item.fileUri)
        params.putBoolean("Is_Selected", item.isSelected)
        FirebaseAnalytics.getInstance(adapter.context).logEvent("Image_Clicked", params)
    }
}
