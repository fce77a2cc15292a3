/*
 * Runs the voice-to-text message screen: onCreate wires views, click handlers, the language
 * spinner, history loading and the shared LanguageItems counters, while onResume builds a fresh
 * SpeechRecognizer that onPause tears down again. Button handlers pass a voice, document or image
 * request code to checkPermissionsFor, which either shows a permission dialog or calls
 * startRequestedAction to start listening, open a picker or move to a viewer, sometimes behind an
 * interstitial. Results come back through onActivityResult (picked document, edited saved message)
 * and onRequestPermissionsResult, which chains storage requests and shows the welcome dialog. The
 * voice branch of startRequestedAction needs onResume to have created the recognizer first.
 */
package com.velvator.speaktotext.Activities

import ads.AdManager
import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.provider.Settings
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.UiRunnable
import app.adapters.MixedListAdapter
import app.adapters.LanguageSpinnerAdapter
import app.adapters.DatabaseHelper
import app.callbacks.DocumentResultCallback
import localization.LocaleContextWrapper
import app.messaging.ReviewCompleteListener
import app.settings.InAppReviewHelper
import app.ui2.SmsMenuHandler
import app.ui2.SmsClickHandler
import app.ui2.DialogDismissClickListener2
import app.ui2.OptionClickListener
import app.ui2.PermissionRationaleListener
import app.ui2.HistoryObserver
import app.ui2.SpeechRecognitionListener
import app.ui.SelectionListener
import callbacks.FinishOnBackPressedCallback
import app.dispatch.ActivityRunnable
import app.history.HistoryViewModel
import app.billing.LanguageItems
import billing.PrefsHolder
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.velvator.speaktotext.Models.Lang_Item_ssa
import com.velvator.speaktotext.Models.Model_Class_ssa
import com.velvator.speaktotext.R
import com.velvator.speaktotext.databinding.ActivitySmsBinding
import java.util.ArrayList
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SMSActivity_VS_ssa : AppCompatActivity() {

    lateinit var bottomNavigation: BottomNavigationView
    lateinit var containerLayout: RelativeLayout
    lateinit var addFloatingActionButton: FloatingActionButton
    /**
     * Starts as "-" and changes in two places: onPause copies in a non-empty typed text, and
     * result 1221 copies in the edited saved message.
     */
    var lastMessage: String? = "-"
    /**
     * The three codes are distinct, so each of checkPermissionsFor and startRequestedAction runs
     * at most one branch per call; any other value does nothing in either method.
     */
    val imageCode = 2332
    val documentCode = 3223
    val voiceCode = 3232
    lateinit var inAppReviewHelper: InAppReviewHelper
    // Made in onResume, as onPause destroys it.
    lateinit var speechRecognizer: SpeechRecognizer
    lateinit var prefs: SharedPreferences
    var retryCount = 0
    val analytics: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(this) }
    /**
     * Counts welcome dialogs shown by this instance; showWelcomeDialogThen stops showing the
     * dialog once it reaches 2.
     */
    var dialogShowCount = 0
    // Spinner selections seen by SelectionListener; the first one comes from the initial layout.
    var selectionCount = 0
    // Row of the language chosen in the language dialog (MessageTaskHelper).
    var selectedLocaleIndex = 0

    lateinit var selectLanguage: Spinner
    /**
     * Set to 0 in onCreate and again in onDestroy.
     */
    var pendingItems = 0
    /**
     * Assigned in onCreate; onResume dereferences it with !!, which works because onCreate always
     * runs before the first onResume.
     */
    var currentActivity: SMSActivity_VS_ssa? = null
    /**
     * False until the first direct move to the file or image viewer, then true for the rest of
     * this instance, since no shown code sets it back to false.
     */
    var adShown = false
    lateinit var viewModel: HistoryViewModel
    /**
     * Read from the "msgClicked" extra with a default of 0; only a positive id triggers a history
     * load in onCreate.
     */
    var msgClickedId: Long? = null
    lateinit var binding : ActivitySmsBinding

    lateinit var privacyScreen: RelativeLayout
    lateinit var microButton: ImageView
    lateinit var documentButton: ImageView
    lateinit var lottieAnimationView: LottieAnimationView
    lateinit var smsEditText: EditText
    /**
     * Its prefs hold "selected_locale_for_speech_recognition", the spinner row index that onCreate
     * restores and the voice branch of startRequestedAction reads.
     */
    lateinit var prefsHelper: PrefsHolder



    /**
     * Wraps the base context before any other setup, so every resource lookup in this activity
     * goes through the wrapped context.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleContextWrapper.wrap(base))
    }
    /**
     * Performs the action for a request code after checkPermissionsFor has found the needed
     * permissions granted: voice starts the recognizer, document opens a picker or the file
     * viewer, and image opens the image viewer.
     */
    fun startRequestedAction(requestCode: Int) {
        if (requestCode == voiceCode) {
            // The stored index, default 0, indexes LanguageItems.languageItems directly, so it
            // must be within that array's bounds.
            val languageItem = LanguageItems.languageItems[prefsHelper.prefs.getInt("selected_locale_for_speech_recognition", 0)]
            val locale = languageItem.countryCode
            Log.d("SpeechRecognizer", "Selected locale: $locale")
            if (locale.isNotEmpty()) {
                // Only a two-letter, hyphen, two-letter tag passes: "en-US" starts recognition,
                // while "en" or "zh-Hans-CN" ends the method silently without any log.
                val pattern = Pattern.compile("^[a-zA-Z]{2}-[a-zA-Z]{2}$")
                val matcher = pattern.matcher(locale)
                if (matcher.matches()) {
                    val speechRecognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                        putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                        putExtra(RecognizerIntent.EXTRA_LANGUAGE, locale)
                        putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, packageName)
                        putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
                    }

                    // The listener is attached before startListening so that results and partial
                    // results, which the intent requests, reach SpeechRecognitionListener; the
                    // same recognizer built in onResume is reused on each call.
                    val speechRecognitionListener = SpeechRecognitionListener(this)
                    speechRecognizer.setRecognitionListener(speechRecognitionListener)
                    // When no recognition service exists, nothing is started and the user gets no
                    // message.
                    if (SpeechRecognizer.isRecognitionAvailable(this)) {
                        Log.d("SpeechRecognizer", "Speech recognition is available")
                        try {
                            // A failure to start is logged and swallowed, leaving the screen
                            // unchanged.
                            speechRecognizer.startListening(speechRecognizerIntent)
                            Log.d("SpeechRecognizer", "Speech recognition started")
                        } catch (e: Exception) {
                            Log.e("SpeechRecognizer", "Error starting listening: ${e.message}")
                        }
                    }
                }
            }
        } else if (requestCode == documentCode) {
            // From Android 10 the system document picker is used, and its result returns through
            // onActivityResult with code 111; older versions skip the picker and open the file
            // viewer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                    addCategory(Intent.CATEGORY_OPENABLE)
                    // The wildcard type plus EXTRA_MIME_TYPES limits the picker to the five listed
                    // document types.
                    type = "*/*"
                    val mimeTypes = arrayOf(
                        "application/pdf", "text/plain",
                        "application/msword",
                        "application/vnd.ms-excel",
                        "application/vnd.ms-powerpoint"
                    )
                    putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                }
                startActivityForResult(Intent.createChooser(intent, "Select a Document"), 111)
            } else {
                // Counts PDF entries in the external MediaStore; a null cursor counts as 0, which
                // always leads to direct navigation.
                val projection = arrayOf(MediaStore.Files.FileColumns._ID)
                val uri = MediaStore.Files.getContentUri("external")
                val selection = MediaStore.MediaColumns.MIME_TYPE + " = ?"
                val selectionArgs = arrayOf("application/pdf")
                val totalCount = contentResolver.query(uri, projection, selection, selectionArgs, null)?.use { cursor -> cursor.count } ?: 0
                // The interstitial is only shown once a first direct navigation has happened
                if (totalCount > 10 && adShown) {
                    val bundle = Bundle()
                    bundle.putString("Image_Ad", "Ad_Showed")
                    analytics.logEvent("SMSActivity_Inter_Shown", bundle)
                    // The shared AdManager is created lazily from AdManager.appContext, which must
                    // already be set or the !! throws.
                    if (AdManager.instance == null) {
                        AdManager.instance = AdManager(AdManager.appContext!!)
                    }
                    // Here the viewer is opened from the callback passed to showInterstitial
                    // rather than directly.
                    AdManager.instance!!.showInterstitial(this, {
                        val intent = Intent(this@SMSActivity_VS_ssa, FileViewActivity_VS_ssa::class.java)
                        startActivity(intent)
                    }, isLoaded = true)
                } else {
                    // Example: with 50 PDFs the first request goes straight to the viewer and sets
                    // adShown; the second goes through the interstitial. With 5 PDFs every request
                    // goes straight through.
                    adShown = true
                    val intent = Intent(this@SMSActivity_VS_ssa, FileViewActivity_VS_ssa::class.java)
                    startActivity(intent)
                }
            }
        } else if (requestCode == imageCode) {
            // Same gating as documents, but it counts all images in MediaStore.Images and has no
            // Android version split.
            val projection = arrayOf(MediaStore.Images.Media._ID)
            val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val totalCount = contentResolver.query(uri, projection, null, null, null)?.use { cursor -> cursor.count } ?: 0
            if (totalCount > 10 && adShown) {
                val bundle = Bundle()
                bundle.putString("Image_Ad", "Ad_Showed")
                analytics.logEvent("SMSActivity_Inter_Shown", bundle)
                if (AdManager.instance == null) {
                    AdManager.instance = AdManager(AdManager.appContext!!)
                }
                AdManager.instance!!.showInterstitial(this, {
                    startActivity(Intent(this@SMSActivity_VS_ssa, ImageViewActivity_VS_ssa::class.java))
                }, isLoaded = true)
            } else {
                Log.d("ImagePicker", "Navigating directly to ImageViewActivity_VS_ssa")
                adShown = true
                startActivity(Intent(this@SMSActivity_VS_ssa, ImageViewActivity_VS_ssa::class.java))
            }
        }
    }
    /**
     * Checks the permissions each request code needs, then either calls startRequestedAction or
     * shows a dialog; the three ifs are separate, but because the codes differ, at most one of
     * them matches.
     */
    fun checkPermissionsFor(requestCode: Int) {
        if (requestCode == voiceCode) {
            // A missing microphone permission is not requested at runtime; the dialog only offers
            // to open the app's system settings page.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                val builder = AlertDialog.Builder(this)
                val dialogView = layoutInflater.inflate(R.layout.permission_dialog, null)
                builder.setView(dialogView)
                val dialog = builder.create()
                val btnDismiss = dialogView.findViewById<Button>(R.id.btnDismiss)
                val btnOk = dialogView.findViewById<Button>(R.id.btnOk)
                btnDismiss.setOnClickListener {
                    dialog.dismiss()
                }
                btnOk.setOnClickListener {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts("package", packageName, null)
                    intent.data = uri
                    // Settings open with code 1222, whose onActivityResult branch is empty, so
                    // after coming back the user has to press the button again.
                    startActivityForResult(intent, 1222)
                    dialog.dismiss()
                }
                dialog.show()
                // Clears the window background so that only the inflated dialog layout is drawn.
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            } else {
                startRequestedAction(requestCode)
            }
        }

        if (requestCode == documentCode) {

            // From Android 10 no storage permission is checked, because the document picker grants
            // access to the chosen file itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startRequestedAction(requestCode)
            } else {
                // Below Android 10 both storage permissions are needed; if either is missing, the
                // image-permission dialog is shown instead.
                val permissions = listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                val deniedPermissions = permissions.filter {
                    ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED
                }
                if (deniedPermissions.isNotEmpty()) {
                    showPermissionDialog(requestCode)
                } else {
                    startRequestedAction(requestCode)
                }

            }
        }

        if (requestCode == imageCode) {
            val permissions = mutableListOf<String>()
            // Android 13 and later need only READ_MEDIA_IMAGES; older versions need both legacy
            // storage permissions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            val deniedPermissions = permissions.filter {
                ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED
            }
            if (deniedPermissions.isNotEmpty()) {
                showPermissionDialog(requestCode)
            } else {
                startRequestedAction(requestCode)
            }
        }
    }



    /**
     * Called on every onResume, so each resume installs a new horizontal MixedListAdapter on the
     * list.
     */
    fun setupRecyclerView() {
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerViewMain)
        recyclerView.layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = MixedListAdapter(this)
    }

    /**
     * The first two calls per instance show the dialog and run onDismiss only when OK is tapped,
     * so closing it another way skips onDismiss; from the third call on, onDismiss runs at once
     * without a dialog.
     */
    fun showWelcomeDialogThen(onDismiss: Runnable) {
        if (dialogShowCount >= 2) {
            onDismiss.run()
            return
        }
        dialogShowCount++
        val dialogView = LayoutInflater.from(this).inflate(R.layout.welcome_dialog, null)
        val dialog = AlertDialog.Builder(this)
            .setView(dialogView)
            .create()
        val okButton = dialogView.findViewById<Button>(R.id.btnOk)
        okButton.setOnClickListener {
            dialog.dismiss()
            onDismiss.run()
        }
        dialog.show()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * OK runs the given listener, which may be null, and Cancel only closes the dialog; used for
     * the permission rationale prompts.
     */
    fun showAlertDialog(message: String, positiveButtonClickListener: DialogInterface.OnClickListener?) {
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton("OK", positiveButtonClickListener)
            .setNegativeButton("Cancel", null)
            .create()
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled; cancelled pickers and screens are ignored.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                1222 -> {
                }
                // Below Android 13, once write access is granted but read access is not, this asks
                // for read access with code 1224, continuing the chain in
                // onRequestPermissionsResult.
                1223 -> {
                    val permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                        val permissionCheck2 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        if (permissionCheck2 != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                            requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 1224)
                        }
                    }
                }
                1221 -> {
                    // The saved message returned from OpenMessagesActivity under "open_message"
                    // replaces the field and lastMessage and marks the message as edited.
                    val editedMessage = data!!.getStringExtra("open_message")
                    smsEditText.setText(editedMessage)
                    lastMessage = editedMessage
                    messageEdited = true
                }
                111 -> {
                    // A result without data or without a Uri ends handling here.
                    if (data == null) return
                    val selectedUri = data.data ?: return
                    val onDocumentLoaded = DocumentResultCallback(4, this, selectedUri)
                    // Reads the picked document's display name off the main thread
                    CoroutineScope(Dispatchers.IO).launch {
                        // Yields null when the query returns no cursor, the provider has no
                        // DISPLAY_NAME column, or there is no first row.
                        val displayName = contentResolver.query(selectedUri, null, null, null, null)?.use { cursor ->
                            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                            if (nameIndex >= 0 && cursor.moveToFirst()) cursor.getString(nameIndex) else null
                        }
                        withContext(Dispatchers.Main) {
                            // The callback runs on the main thread with the name or null.
                            onDocumentLoaded.invoke(displayName)
                        }
                    }
                }
            }
        }
    }

    /**
     * Reset to false in each onCreate and set to true after a saved message is loaded through
     * result 1221.
     */
    var messageEdited = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated and set as the content view before any findViewById call below,
        // which would otherwise find no views.
        binding= ActivitySmsBinding.inflate(layoutInflater)
        inAppReviewHelper = InAppReviewHelper(this)
        this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        setContentView(binding.root)
        prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE)
        val bundle = Bundle.EMPTY
        FirebaseAnalytics.getInstance(this).logEvent("SMSActivity_Created", bundle)

        // The review flow is requested only while HAS_REVIEWED is false in the helper's prefs;
        // ReviewCompleteListener receives the finished request.
        if (!inAppReviewHelper.prefs.getBoolean("HAS_REVIEWED", false)) {
            Log.d("InAppReview", "Attempting to start in-app review flow")
            val reviewManager = ReviewManagerFactory.create(applicationContext ?: this)
            val request = reviewManager.requestReviewFlow()
            request.addOnCompleteListener(ReviewCompleteListener(reviewManager, this, inAppReviewHelper, 9))
        } else {
            Log.d("InAppReview", "User has already reviewed, skipping in-app review dialog")
        }

        // Registered with this activity as lifecycle owner, so the back callback is active only
        // while the activity is started.
        this.onBackPressedDispatcher.addCallback(this, FinishOnBackPressedCallback(this, 8))

        // Scoped to this activity through ViewModelProvider, so the same HistoryViewModel survives
        // configuration changes.
        viewModel = ViewModelProvider(this).get(HistoryViewModel::class.java)

        addFloatingActionButton = findViewById(R.id.voiceToText)
        privacyScreen = findViewById(R.id.privacyBar)
        microButton = findViewById(R.id.recordButton)
        documentButton = findViewById(R.id.documentButton)
        val settingsButton = findViewById<ImageView>(R.id.settingsButton)
        containerLayout = findViewById(R.id.container)
        lottieAnimationView = findViewById(R.id.voiceAnim4)
        bottomNavigation = findViewById(R.id.bottomnav)
        smsEditText = findViewById(R.id.suggest_message)
        selectLanguage = findViewById(R.id.speaking_language_ssa)

        bottomNavigation.itemIconTintList = null
        // Example: an extra of 42 loads history "42" and starts observing it; a missing extra
        // gives 0 and skips both steps.
        msgClickedId = intent.getLongExtra("msgClicked", 0)
        if (msgClickedId!! > 0) {
            val historyId = msgClickedId.toString()
            Log.d("hisTAG", "getSpecificHistory: $historyId")
            viewModel.viewModelScope.launch {
                viewModel.loadSpecificHistory(historyId)
            }
            viewModel.specificHistory.observe(this, HistoryObserver(this))
        }

        // Each creation resets these counters and the shared LanguageItems state: a fresh
        // pendingItems list, attachmentCount 0 and attachmentLimit 10.
        pendingItems = 0
        LanguageItems.pendingItems = ArrayList<Model_Class_ssa>()
        LanguageItems.attachmentCount = 0
        messageEdited = false
        prefsHelper = PrefsHolder(this)
        currentActivity = this
        LanguageItems.attachmentLimit = 10
        DatabaseHelper(this, "voiceSMSDatabase", null, 1)

        // The premium flag comes from the "my_prefs" file, separate from the "MyPrefs" file held
        // in prefs; non-premium users get ActivityRunnable posted to the UI thread.
        val sharedPrefs = getSharedPreferences("my_prefs", MODE_PRIVATE)
        val isPremium = sharedPrefs.getBoolean("is_premium", false)
        if (!isPremium) {
            runOnUiThread(ActivityRunnable(this, 15))
        }

        // Each view gets its own SmsClickHandler, distinguished by a number: 0 microphone, 1
        // container, 2 floating button, 3 document button.
        addFloatingActionButton.setOnClickListener(SmsClickHandler(this, 2))


        documentButton.setOnClickListener(SmsClickHandler(this, 3))
        bottomNavigation.setOnItemSelectedListener(SmsMenuHandler(this))

        val languageItems = LanguageItems.languageItems
        // The language array is copied into an ArrayList for the spinner adapter.
        val languageList: Collection<Lang_Item_ssa> = listOf(*languageItems)
        val newLangs = ArrayList(languageList)
        val spinnerAdapter = LanguageSpinnerAdapter(this, newLangs)

        // Same key and default as the voice branch of startRequestedAction, so the spinner shows
        // the index the recognizer will use.
        val savedLocale = prefsHelper.prefs.getInt("selected_locale_for_speech_recognition", 0)
        selectLanguage.adapter = spinnerAdapter
        selectLanguage.setSelection(savedLocale)
        selectLanguage.onItemSelectedListener = SelectionListener(this, 2)


        microButton.setOnClickListener(SmsClickHandler(this, 0))
        // Saved messages open for result 1221 (open_message); a long press on share sends to a chosen app.
        settingsButton.setOnClickListener { startActivityForResult(Intent(this, OpenMessagesActivity_VS_ssa::class.java), 1221) }
        // The current text is passed under "text_message"; returning true consumes the long press
        // so the normal click handler does not also fire.
        microButton.setOnLongClickListener { startActivity(Intent(this, SendMessageActivity_VS_ssa::class.java).putExtra("text_message", smsEditText.text.toString())); true }
        containerLayout.setOnClickListener(SmsClickHandler(this, 1))

        // Registered during onCreate, as the Activity Result API requires this before the activity
        // starts; SmsMenuHandler acts as the result callback.
        this.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SmsMenuHandler(this))
    }


    override fun onDestroy() {
        super.onDestroy()
        pendingItems = 0
    }

    override fun onPause() {
        // Each pause stops, cancels and destroys the recognizer; onResume makes a new one. The
        // typed text replaces lastMessage only when it is non-empty, so an emptied field keeps the
        // previous value. Any exception here is swallowed.
        val sr = speechRecognizer
        super.onPause()
        try {
            if (smsEditText.text != null && smsEditText.text.toString().isNotEmpty()) {
                lastMessage = smsEditText.text.toString()
            }
            sr.stopListening()
            sr.cancel()
            sr.destroy()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Empty grantResults, as from an interrupted request, are ignored, and only the first result
     * is checked. A grant logs analytics and shows the welcome dialog; a denial with no rationale
     * allowed shows an alert whose PermissionRationaleListener index identifies the permission.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.size > 0) {
            when (requestCode) {
                // On a denial below Android 13, or when the rationale may still be shown, this
                // branch does nothing.
                1001 -> if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    val bundle = Bundle()
                    bundle.putString("Permission", "Permission_Grant")
                    analytics.logEvent("Permission_Granted_SMSActivity", bundle)
                    showWelcomeDialogThen(UiRunnable(2))
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    !shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES)
                ) {
                    showAlertDialog("You need to allow access to your media images to select images.",
                        PermissionRationaleListener(this, 2))
                }
                1222 -> if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    val bundle = Bundle()
                    bundle.putString("Permission", "Permission_Grant")
                    analytics.logEvent("Permission_Granted_SMSActivity", bundle)
                    showWelcomeDialogThen(UiRunnable(2))
                } else if (!shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                    showAlertDialog("You need to allow access to the microphone to use the voice recognizer.",
                        PermissionRationaleListener(this, 3))
                }
                1223 -> if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    val bundle = Bundle()
                    bundle.putString("Permission", "Permission_Grant")
                    analytics.logEvent("Permission_Granted_SMSActivity", bundle)
                    showWelcomeDialogThen(UiRunnable(2))
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU &&
                    !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ) {
                    showAlertDialog(
                        "You need to allow write access to your storage to access media files.",
                        PermissionRationaleListener(this, 1)
                    )
                }
                // Example below Android 13: read granted but write denied asks for write with
                // 1223, and a grant there shows the welcome dialog. On Android 13 and later, a
                // missing write permission is treated as granted.
                1224 -> if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    val permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                        val bundle = Bundle()
                        bundle.putString("Permission", "Permission_Grant")
                        analytics.logEvent("Permission_Granted_SMSActivity", bundle)
                        showWelcomeDialogThen(UiRunnable(2))
                    } else {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                            requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1223)
                        } else {
                            val bundle = Bundle()
                            bundle.putString("Permission", "Permission_Grant")
                            analytics.logEvent("Permission_Granted_SMSActivity", bundle)
                            showWelcomeDialogThen(UiRunnable(2))
                        }
                    }
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU &&
                    !shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
                ) {
                    showAlertDialog(
                        "You need to allow read access to your storage to access media files.",
                        PermissionRationaleListener(this, 0)
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A new recognizer is made on each resume to replace the one onPause destroyed;
        // startRequestedAction depends on it.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this)
        val bundle = Bundle().apply { putString("Status", "SMSActivity") }
        analytics.logEvent("SMSActivity_Resume", bundle)
        val context: Context = currentActivity!!
        val isPremiumUser = context.getSharedPreferences("my_prefs", MODE_PRIVATE).getBoolean("is_premium", false)
        val isLifetimePremiumUser = context.getSharedPreferences("my_prefs", MODE_PRIVATE).getBoolean("is_premium_lifetime", false)
        // Either premium flag hides the privacy bar; nothing here makes it visible again.
        if (isPremiumUser || isLifetimePremiumUser) {
            privacyScreen.visibility = View.GONE
        }
        setupRecyclerView()

        // Once all three permissions are found granted on a resume, permission_checked is stored
        // as true and this whole block, including the welcome dialog, is skipped on every later
        // resume. Until then the flag stays false and the check repeats on each resume. From
        // Android 13 the legacy storage permissions are never granted, so only the microphone
        // counts there.
        if (!prefs.getBoolean("permission_checked", false)) {
            // On Android 13 and later, read and write count as granted, so only the microphone
            // decides the result.
            val readGranted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            val writeGranted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            val micGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
            if (readGranted && writeGranted && micGranted) {
                showWelcomeDialogThen(UiRunnable(2))
                val editor = prefs.edit()
                editor.putBoolean("permission_checked", true)
                editor.apply()
            } else {
                val editor = prefs.edit()
                editor.putBoolean("permission_checked", false)
                editor.apply()
            }
        }
    }

    /**
     * Shows the image-permission dialog; OK hands the request code to OptionClickListener with the
     * dialog, and Dismiss uses DialogDismissClickListener2.
     */
    fun showPermissionDialog(requestCode: Int) {
        val builder = AlertDialog.Builder(this)
        val dialogView = layoutInflater.inflate(R.layout.permission_dialog_images, null)
        builder.setView(dialogView)
        val dialog = builder.create()
        val btnDismiss = dialogView.findViewById<Button>(R.id.btnDismiss)
        val btnOk = dialogView.findViewById<Button>(R.id.btnOk)
        btnDismiss.setOnClickListener(DialogDismissClickListener2(dialog, 1))
        btnOk.setOnClickListener(OptionClickListener(dialog, this, requestCode))
        dialog.show()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
