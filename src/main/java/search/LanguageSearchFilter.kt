package search

import android.widget.Filter
import app.adapters.LanguageFilterAdapter
import com.velvator.speaktotext.Models.Lang_Item_ssa

/**
 * Filters LanguageFilterAdapter's full list (originalItems) by the typed text: a language stays
 * when its name contains the text, ignoring case. Empty text shows the full list.
 */
class LanguageSearchFilter(private val adapter: LanguageFilterAdapter) : Filter() {
    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val query = constraint?.toString()?.trim().orEmpty()
        val matches = if (query.isEmpty()) {
            ArrayList(adapter.originalItems)
        } else {
            adapter.originalItems.filterTo(ArrayList()) { it.localName.contains(query, ignoreCase = true) }
        }
        return FilterResults().apply {
            values = matches
            count = matches.size
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        adapter.items = (results?.values as? ArrayList<Lang_Item_ssa>) ?: ArrayList(adapter.originalItems)
        adapter.notifyDataSetChanged()
    }
}
