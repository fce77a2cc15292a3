/*
 * Backs a filterable list of languages, where each row shows a flag loaded through Glide from
 * flagId and the language's local name. getFilter hands this adapter to a LanguageSearchFilter, so
 * filtering works on this adapter's own state.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import com.google.firebase.analytics.FirebaseAnalytics
import com.velvator.speaktotext.Models.Lang_Item_ssa
import databinding.LangSpinnerSsaBinding
import locale.LocaleSelectionListener
import search.LanguageSearchFilter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import java.util.ArrayList

class LanguageFilterAdapter(
    val glide: RequestManager,
    val firebaseAnalytics: FirebaseAnalytics,
    var items: ArrayList<Lang_Item_ssa>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    var listener: LocaleSelectionListener? = null
    /**
     * Keeps a reference to the list passed at construction. Because items is a var, assigning a
     * new list to items leaves originalItems on the initial one.
     */
    val originalItems = items

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val filterHolder = holder as LanguageFilterHolder
        val item = items[position]
        val flagId = item.flagId
        val builder = glide.load(flagId)
        val binding = filterHolder.binding
        builder.into(binding.flag)
        binding.label.setText(item.localName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each holder receives this adapter along with its binding.
        return LanguageFilterHolder(this, LangSpinnerSsaBinding.inflate(LayoutInflater.from(parent.context), parent))
    }

    override fun getFilter(): Filter {
        return LanguageSearchFilter(this)
    }
}
