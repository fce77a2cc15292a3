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
import billing.X_2
import java.util.ArrayList

class LanguageFilterAdapter(
    val glide: com.bumptech.glide.l_2,
    val firebaseAnalytics: FirebaseAnalytics,
    var items: ArrayList<Lang_Item_ssa>
) : z0.y_2(), Filterable {
    var listener: LocaleSelectionListener? = null
    /**
     * Holds the list passed at construction. Reassigning items later leaves this reference
     * pointing at the full list.
     */
    val originalItems = items

    override fun a(): Int = items.size

    override fun e(holder: X_2, position: Int) {
        val filterHolder = holder as LanguageFilterHolder
        val item = items[position]
        val flagId = item.flagId
        val builder = glide.k(flagId)
        val binding = filterHolder.binding
        builder.B(binding.flag)
        binding.label.setText(item.localName)
    }

    override fun f(parent: ViewGroup, viewType: Int): X_2 {
        return LanguageFilterHolder(this, LangSpinnerSsaBinding.inflate(LayoutInflater.from(parent.context), parent))
    }

    /**
     * Each call returns a new filter bound to this adapter.
     */
    override fun getFilter(): Filter {
        return LanguageSearchFilter(this)
    }
}
