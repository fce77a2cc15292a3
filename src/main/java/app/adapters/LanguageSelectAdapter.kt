/*
 * Lists languages with a name and flag, and puts a check mark on the current choice. That choice
 * starts from the code stored under selected_language in the app_prefs preferences. Each row's
 * container gets an OptionClickListener carrying the adapter, position and entry, and the selected
 * row posts a PostedTask onto its item view when it is bound. Holders are created from views
 * looked up by id, and creation throws if any of them is not found.
 */
package app.adapters

import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui2.OptionClickListener
import selection.LanguageListener
import tasks.PostedTask
import views.ItemViewSsaBinding
import com.velvator.speaktotext.Activities.LanguageActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

class LanguageSelectAdapter(
    activity: LanguageActivity,
    val languages: List<LanguageEntry>,
    val listener: LanguageListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val prefs: SharedPreferences = activity.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
    val selectedCode: String = prefs.getString("selected_language", "en") ?: "en"
    /**
     * Matches the stored code against each entry's code and falls back to the first row. A stored
     * fr with codes en, fr gives 1. A code not in the list gives 0, as does nothing stored (read
     * as en) when there is no en entry.
     */
    var selectedIndex = languages.indexOfFirst { it.code == selectedCode }.takeUnless { it == -1 } ?: 0

    override fun getItemCount(): Int = languages.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val languageHolder = holder as LanguageHolder
        val language = languages[position]
        val binding = languageHolder.binding
        binding.name.setText(language.name)
        binding.flag.setImageResource(language.flagRes)
        val adapter = languageHolder.adapter
        // Only the row at selectedIndex shows the check; the others stay INVISIBLE, which keeps
        // their space in the layout.
        binding.check.visibility = if (adapter.selectedIndex == position) View.VISIBLE else View.INVISIBLE
        binding.container.setOnClickListener(OptionClickListener(adapter, position, language))
        val selected = selectedIndex
        if (position == selected && selected != -1) {
            languageHolder.itemView.post(PostedTask(this, 17))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558484, parent, false)
        // missingId tracks the current lookup so the exception names the first absent child. The
        // views are checked in the order check, flag, container, name.
        var missingId = 2131362222
        val check = ViewBindings.findChildViewById<ImageView>(view, 2131362222)
        if (check != null) {
            missingId = 2131362220
            val flag = ViewBindings.findChildViewById<ImageView>(view, 2131362220)
            if (flag != null) {
                missingId = 2131362257
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362257) != null) {
                    missingId = 2131362617
                    val name = ViewBindings.findChildViewById<TextView>(view, 2131362617)
                    if (name != null) {
                        val binding = ItemViewSsaBinding(view as ConstraintLayout, check, flag, name)
                        return LanguageHolder(this, binding)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
