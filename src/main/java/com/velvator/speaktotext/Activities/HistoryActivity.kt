/*
 * Shows the history list from HistoryViewModel and routes each row action. A delete goes to the
 * view model, a search entry opens a web page, and any other entry reopens the SMS composer. Each
 * emission of viewModel.history builds a new HistoryAdapter over the entries with date headers
 * added. onResume asks the view model to preload history every time the screen returns. The
 * binding is built lazily through ActivityAccessor on the first getBinding() call.
 */
package com.velvator.speaktotext.Activities

import app.adapters.HistoryAction
import app.adapters.HistoryAdapter
import databinding.HistoryActivityBinding
import localization.LocaleContextWrapper
import app.history.HistoryViewModel
import app.ui2.ActivityAccessor
import android.net.Uri
import com.velvator.speaktotext.R
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.analytics.FirebaseAnalytics

class HistoryActivity : AppCompatActivity() {

    internal fun getBinding() = bindingLazy.value
    /**
     * The binding is created on first access, which happens in onCreate after super.onCreate.
     */
    private val bindingLazy = lazy { ActivityAccessor(this, 0)() as HistoryActivityBinding }


    companion object{
        const val NO_RESULT = 0
    }
    val viewModel: HistoryViewModel by viewModels()

    var adapter: HistoryAdapter? = null
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleContextWrapper.wrap(base))

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getBinding().root)

        val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val analyticsBundle = Bundle.EMPTY
        mFirebaseAnalytics.logEvent("History_Activity_Created", analyticsBundle)

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })

        // observe is tied to this activity's lifecycle, so updates arrive only while it is active
        // and stop after it is destroyed.
        viewModel.history.observe(this) { entries ->
            adapter = HistoryAdapter(this, viewModel.withDateHeaders(entries)) { entry, action ->
                if (action == HistoryAction.ACTION_DELETE) {
                    viewModel.delete(entry)
                    // The early return stops a deleted entry from also being opened.
                    return@HistoryAdapter
                }
                // A search entry goes back to its site's page for the query, as the voice search opened it.
                if (entry.isItSMS == false) {
                    // Titles and URLs are matched by index, so both arrays must stay in the same
                    // order. For example, the third title picks the third URL, and the query "a b"
                    // is appended as "a%20b".
                    val index = resources.getStringArray(R.array.search_site_titles).indexOf(entry.searchEngine)
                    // indexOf gives -1 for an unknown engine, getOrNull(-1) gives null, and the
                    // tap then does nothing.
                    val url = resources.getStringArray(R.array.search_site_urls).getOrNull(index) ?: return@HistoryAdapter
                    startActivity(Intent(this, WebViewActivity_VS_ssa::class.java).putExtra("Search Query", url + Uri.encode(entry.query)))
                    return@HistoryAdapter
                }
                val intent = Intent(this, SMSActivity_VS_ssa::class.java).apply {
                    // An opened entry goes back to the SMS composer, which loads it by its date
                    // as "msgClicked".
                    putExtra("msgClicked", entry.date)
                }
                startActivity(intent)
            }


            getBinding().chatRecyclerView.adapter = adapter
        }
        getBinding().backButton2.setOnClickListener{
            setResult(NO_RESULT)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val analyticsBundle = Bundle.EMPTY
        mFirebaseAnalytics.logEvent("History_Activity_Resume", analyticsBundle)
        // Runs on every resume, so history changed on another screen is requested again.
        viewModel.preloadHistoryData()
    }
}
