/*
 * Runs a spoken or typed search against a site chosen on another screen. On a fresh start without
 * a "word" extra, the site picker is launched; its result is written back into this activity's
 * intent, and a cancel closes the screen. The speech language index is stored in PrefsHolder's
 * preferences, which the spinner, the full-screen chooser and listen all share. listen checks the
 * microphone permission, then reuses one SpeechRecognizer whose listener writes partial and final
 * text into the query field. proceed builds the site URL from two parallel string arrays and logs
 * the query in the history.
 */
package com.velvator.speaktotext.Activities

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.LanguageFilterAdapter
import app.ui2.LocaleSpinnerDismissListener
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import locale.LocaleSelectionListener
import androidx.core.content.ContextCompat
import app.adapters.LanguageSpinnerAdapter
import app.billing.LanguageItems
import app.history.HistoryViewModel
import app.ui.SelectionListener
import app.ui2.PermissionAnalyticsListener
import app.ui2.VoiceSearchAdRunnable
import app.ui2.VoiceSearchTouchListener
import app.util.TypedHolder
import billing.PrefsHolder
import com.nabinbhandari.android.permissions.Permissions
import com.velvator.speaktotext.Models.HistoryModel
import com.velvator.speaktotext.R
import com.velvator.speaktotext.databinding.ActivityVoiceSearchBinding
import localization.LocaleContextWrapper

/**
 * Voice search: the site is picked first in SearchOptionsList_VS_ssa (extra "Search_Mode" is the
 * category); the query is spoken or typed, and [proceed] opens the site's search in
 * WebViewActivity_VS_ssa and records it in the history.
 */
class VoiceSearchActivity_VS_ssa : AppCompatActivity() {
    @JvmField
    var binding: ActivityVoiceSearchBinding? = null
    var preferenceStore: PrefsHolder? = null
    var selectionCount = 0
    /**
     * Holds the latest final recognition result. It stays "-" until one arrives and is not updated
     * when the user edits the field by hand.
     */
    var recognizedText = "-"
    val dialogHelper = TypedHolder(this, 0)
    private val historyViewModel: HistoryViewModel by viewModels()
    /**
     * Created on the first listen and reused afterwards; it is destroyed in onDestroy.
     */
    private var speechRecognizer: SpeechRecognizer? = null

    // The chosen site comes back as "word" (its title string id) and is kept in this intent.
    private val sitePicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) intent.putExtra("word", result.data!!.getIntExtra("word", 0)) else finish()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleContextWrapper.wrap(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityVoiceSearchBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        preferenceStore = PrefsHolder(this)
        binding.languageSpinner.adapter = LanguageSpinnerAdapter(this, ArrayList(LanguageItems.languageItems.asList()))
        // The stored index selects the spinner row, 0 when nothing has been saved. It must be a
        // valid position in LanguageItems.languageItems, the list the adapter was built from.
        binding.languageSpinner.setSelection(preferenceStore!!.prefs.getInt("selected_locale_for_speech_recognition", 0))
        binding.languageSpinner.onItemSelectedListener = SelectionListener(this, 3)
        binding.languageContainer.setOnClickListener { showLanguageChooser() }
        binding.animationView.setOnTouchListener(VoiceSearchTouchListener())
        binding.backIcon.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.micButton.setOnClickListener { listen() }
        binding.searchButton.setOnClickListener { VoiceSearchAdRunnable(this, 1).run() }
        val prefs = getSharedPreferences("my_prefs", MODE_PRIVATE)
        if (prefs.getBoolean("is_premium", false) || prefs.getBoolean("is_premium_lifetime", false)) {
            binding.adContainer.visibility = View.GONE
        } else {
            VoiceSearchAdRunnable(this, 0).run()
        }
        // The savedInstanceState check stops a recreation, such as a rotation, from launching the
        // picker again. The "word" extra is present once a site has been picked or when the caller
        // supplied one.
        if (savedInstanceState == null && !intent.hasExtra("word")) {
            sitePicker.launch(Intent(this, SearchOptionsList_VS_ssa::class.java).putExtra("Search_Mode", intent.getStringExtra("Search_Mode")))
        }
    }

    /** The composer's language chooser: a pick saves the language; closing it puts it in the spinner. */
    private fun showLanguageChooser() {
        val items = ArrayList(LanguageItems.languageItems.asList())
        val dialog = Dialog(this, R.style.SpinnerDialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.spinner_dialog_box)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val adapter = LanguageFilterAdapter(Glide.with(this), FirebaseAnalytics.getInstance(this), items)
        adapter.listener = object : LocaleSelectionListener {
            override fun onLocaleSelected(languageName: String?) {
                // The pick is stored as its position in the same list the spinner uses.
                // indexOfFirst gives -1 when no entry's localName equals the chosen name.
                preferenceStore!!.prefs.edit().putInt("selected_locale_for_speech_recognition", items.indexOfFirst { it.localName == languageName }).apply()
                dialog.dismiss()
            }
        }
        val list = dialog.findViewById<RecyclerView>(R.id.recycler_view)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        // TypedHolder kind 25 is registered for the search box's query-text events and is given
        // this adapter.
        dialog.findViewById<SearchView>(R.id.search).setOnQueryTextListener(TypedHolder(adapter, 25))
        // A dismissal after a pick and a touch outside the dialog both reach
        // LocaleSpinnerDismissListener kind 1.
        dialog.setOnDismissListener(LocaleSpinnerDismissListener(this, 1))
        dialog.show()
    }

    private fun listen() {
        // Without RECORD_AUDIO, the permissions library asks for it and this tap ends here.
        // PermissionAnalyticsListener kind 2 receives the outcome.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            val options = Permissions.Options().setRationaleDialogTitle("Info").setSettingsDialogTitle("Warning")
            Permissions.check(this, arrayOf(Manifest.permission.RECORD_AUDIO), "", options, PermissionAnalyticsListener(this, 2))
            return
        }
        // The saved index chooses the recognizer language; for example, the default 0 uses
        // languageItems[0].countryCode.
        val index = preferenceStore!!.prefs.getInt("selected_locale_for_speech_recognition", 0)
        // Uses the free-form model with partial results, so onPartialResults updates the field
        // while the user is still speaking.
        val recognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE, LanguageItems.languageItems[index].countryCode)
            .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
        val recognizer = speechRecognizer ?: SpeechRecognizer.createSpeechRecognizer(this).also { speechRecognizer = it }
        recognizer.setRecognitionListener(recognitionListener)
        recognizer.startListening(recognizerIntent)
    }

    /**
     * Although declared below the init-time fields, it is only read from listen, which runs after
     * construction, so it is already initialized when used.
     */
    private val recognitionListener = object : RecognitionListener {
        override fun onReadyForSpeech(params: Bundle?) {
            binding?.animationView?.visibility = View.VISIBLE
            binding?.animationView?.playAnimation()
        }

        override fun onResults(results: Bundle?) {
            // Only the first candidate is used. A missing result leaves the field and
            // recognizedText unchanged, but the animation still stops.
            val text = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()
            if (text != null) {
                recognizedText = text
                binding?.messageEditText?.setText(text)
            }
            hideAnimation()
        }

        override fun onPartialResults(partialResults: Bundle?) {
            val text = partialResults?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()
            // Empty partial results are skipped, so they do not clear text that is already shown.
            if (!text.isNullOrEmpty()) binding?.messageEditText?.setText(text)
        }

        // Any recognition error only hides the animation; the field keeps whatever partial text it
        // had.
        override fun onError(error: Int) = hideAnimation()
        override fun onEndOfSpeech() {}
        override fun onBeginningOfSpeech() {}
        override fun onRmsChanged(rmsdB: Float) {}
        override fun onBufferReceived(buffer: ByteArray?) {}
        override fun onEvent(eventType: Int, params: Bundle?) {}
    }

    private fun hideAnimation() {
        binding?.animationView?.cancelAnimation()
        binding?.animationView?.visibility = View.INVISIBLE
    }

    /** Opens the chosen site's search for the query in the web view and saves it in the history. */
    fun proceed() {
        // Leading and trailing spaces are removed, both for the emptiness check and for the query
        // that is saved and searched.
        val query = binding?.messageEditText?.text.toString().trim()
        if (query.isEmpty()) {
            Toast.makeText(this, R.string.empty_query, Toast.LENGTH_SHORT).show()
            return
        }
        // The "word" extra is a string resource id. Its text is looked up in search_site_titles,
        // and that position selects the prefix in search_site_urls, so the two arrays must stay in
        // the same order.
        val site = getString(intent.getIntExtra("word", 0))
        val index = resources.getStringArray(R.array.search_site_titles).indexOf(site)
        // Uri.encode percent-escapes the query before it is appended; for example, "red shoes"
        // becomes "red%20shoes".
        val url = resources.getStringArray(R.array.search_site_urls)[index] + Uri.encode(query)
        // The history gets the unencoded query, the site title and the current time in epoch
        // milliseconds.
        historyViewModel.insert(HistoryModel(System.currentTimeMillis(), query, null, false, site))
        startActivity(Intent(this, WebViewActivity_VS_ssa::class.java).putExtra("Search Query", url))
    }

    override fun onDestroy() {
        // Releases the recognizer. It is created only on the first listen, so it is null if the
        // microphone was never used.
        speechRecognizer?.destroy()
        super.onDestroy()
    }
}
