/*
 * Runs the app's main selection screen. onCreate inflates the layout, starts an update check and a
 * countdown timer, routes back presses to an exit dialog, and wires the cards, drawer and header
 * options to navigation helpers. onResume reads the premium flags from the my_prefs preferences to
 * hide the banner and premium views, and it also observes the history size. The companion holds
 * helpers that take the activity as a parameter: an exit dialog, a launcher that shows an
 * interstitial first, and a suspend banner check that onCreate runs after a delay. binding and
 * headerMainSsaBinding are set in onCreate, so onResume and these helpers depend on onCreate
 * having run first.
 */
package com.velvator.speaktotext.Activities

import ads.AdManager
import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import databinding.HeaderMainSsaBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.firebase.analytics.FirebaseAnalytics
import com.velvator.speaktotext.R
import databinding.ActivityBinding
import app.dialog.DialogHolder
import localization.LocaleContextWrapper
import app.history.HistoryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui2.ActivityCountdownTimer
import update.InAppUpdateHelper
import app.billing.LanguageItems
import app.billing.ThrottledClick
import app.ui2.SelectionClickListener
import app.ui2.SelectionNavigationLambda
import app.ui2.selectionAdCoroutine
import app.ui2.ActionClickListener
import app.exit.ExitDialogHelper

class SelectionActivity_VS_ssa : AppCompatActivity() {
    /**
     * Public and lateinit because the companion's hideBannerIfPremium reaches into it. Reading it
     * before onCreate assigns it throws.
     */
    lateinit var binding: ActivityBinding
    /**
     * Bound to the navigation view's first header in onCreate. onResume reads it, which works only
     * because onCreate always runs before onResume.
     */
    private lateinit var headerMainSsaBinding: HeaderMainSsaBinding
    private var drawerToggle: ActionBarDrawerToggle? = null
    /**
     * Set from binding.drawerLayout in onCreate; it stays null until then.
     */
    var drawerLayout: DrawerLayout? = null
    private lateinit var inAppUpdateHelper: InAppUpdateHelper
    /**
     * Holds the latest history list size delivered by the observer in onResume.
     */
    private var counter = 0

    companion object {
        const val DEFAULT_CODE: Int = 0

        // exit confirmation dialog
        fun showExitDialog(activity: SelectionActivity_VS_ssa) {
            // The dialog is cancelable, so back or an outside tap closes it without running the
            // yes action.
            val dialog = Dialog(activity)
            dialog.setCancelable(true)
            dialog.setContentView(R.layout.exit_lay)
            // The transparent window background lets exit_lay's own shape show, and MATCH_PARENT
            // stretches the dialog to full width.
            dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)


            val yesBtn = dialog.findViewById<MaterialButton>(R.id.yes)
            val noBtn = dialog.findViewById<MaterialButton>(R.id.no)

            yesBtn.visibility = View.VISIBLE
            noBtn.visibility = View.VISIBLE

            yesBtn.setOnClickListener {
                // The yes action runs before dismiss, so anything it does with the dialog happens
                // while the dialog is still showing.
                ActionClickListener(9, ExitDialogHelper(activity), dialog).onClick(it)
                dialog.dismiss()
            }
            noBtn.setOnClickListener { dialog.dismiss() }
            dialog.show()
        }

        // logs the event, then opens the target screen behind an interstitial ad
        fun launchWithInterstitial(activity: SelectionActivity_VS_ssa, eventName: String, targetClass: Class<*>) {
            val intent = Intent(activity, targetClass)
            // Bundle.EMPTY is shared and immutable; both analytics events go out with no
            // parameters.
            val bundle = Bundle.EMPTY
            val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(activity)
            mFirebaseAnalytics.logEvent(eventName, bundle)
            mFirebaseAnalytics.logEvent("Inter_dashboard_shown", bundle)
            // The wait dialog is shown on both branches and cleared on both. On the ready-ad
            // branch it is dismissed at once; otherwise it stays up until polling ends.
            val dialog = DialogHolder(activity)
            dialog.show()
            if (AdManager.interstitialAd != null) {
                dialog.dialog?.dismiss()
                dialog.dialog = null
                // If no AdManager instance exists yet, one is built from AdManager.appContext and
                // cached. appContext must already be set, or the !! throws.
                val am = AdManager.instance ?: AdManager(AdManager.appContext!!).also { AdManager.instance = it }
                am.showInterstitial(activity, {
                    activity.startActivity(intent)
                }, true)
            } else {
                val am = AdManager.instance ?: AdManager(AdManager.appContext!!).also { AdManager.instance = it }
                am.loadInterstitial()
                // The polling runs in the activity's lifecycleScope, so it is cancelled if the
                // activity is destroyed before it finishes. In that case the target screen is
                // never started.
                activity.lifecycleScope.launch {
                    var loaded = false
                    // Polls up to 6 times at 500 ms intervals, a 3 s window. For example, an ad
                    // ready at 1.2 s fails the checks at 0, 0.5 and 1.0 s and passes at 1.5 s.
                    repeat(6) {
                        if (AdManager.interstitialAd != null) {
                            loaded = true
                            // return@repeat only ends the current pass. The remaining passes see
                            // the ad and return at once, skipping their delays, so waiting
                            // effectively stops here.
                            return@repeat
                        }
                        delay(500L)
                    }
                    dialog.dialog?.dismiss()
                    dialog.dialog = null
                    // The target screen is started from the ad's callback when an ad arrived
                    // within the window, and at once when none did.
                    if (loaded) {
                        // This uses the safe call on instance, which was created above if it was
                        // missing.
                        AdManager.instance?.showInterstitial(activity, {
                            activity.startActivity(intent)
                        }, true)
                    } else {
                        activity.startActivity(intent)
                    }
                }
            }
        }



        // banner hiding for premium user
        @JvmStatic suspend fun hideBannerIfPremium(activity: SelectionActivity_VS_ssa) {
            // Both flags are read off the main thread and returned together as a Pair; first is
            // the lifetime flag and second is the subscription flag.
            val info = withContext(Dispatchers.IO) {
                // check lifetime/subscription from prefs
                val isLifetime = activity.getSharedPreferences("my_prefs", Context.MODE_PRIVATE)
                    .getBoolean("is_premium_lifetime", false)
                val isSubscribed = activity.getSharedPreferences("my_prefs", Context.MODE_PRIVATE)
                    .getBoolean("is_premium", false)
                Pair(isLifetime, isSubscribed)
            }

            // Either flag alone counts as premium. For example, is_premium false with
            // is_premium_lifetime true still hides the banner.
            val isPremiumUser = info.first || info.second
            // layout visibility
            if (!isPremiumUser) {
                // View changes and selectionAdCoroutine run on the main thread.
                // selectionAdCoroutine is called only for non-premium users.
                withContext(Dispatchers.Main) {
                    activity.binding.bannerContainer.visibility = View.VISIBLE
                    selectionAdCoroutine(activity)
                }
            } else {
                Log.d("TESTTAG", "Premium user detected. Hiding banner ad.")
                withContext(Dispatchers.Main) {
                    activity.binding.bannerContainer.visibility = View.GONE
                }
            }
        }



    }


    override fun attachBaseContext(base: Context) {
        // Wrapped before super, so every resource this activity looks up goes through the
        // LocaleContextWrapper context.
        super.attachBaseContext(LocaleContextWrapper.wrap(base))
    }


    /**
     * This runs on every return to the screen, not just the first, so buying premium elsewhere
     * takes effect as soon as the user comes back.
     */
    override fun onResume() {
        super.onResume()

        // resume to dashboard par pehle FirebaseAnalytics
        val bundle = Bundle.EMPTY
        FirebaseAnalytics.getInstance(this).logEvent("Dashboard_OnResume", bundle)

        // Check premium / lifetime status
        val sharedPref = getSharedPreferences("my_prefs", MODE_PRIVATE)
        val isPremium = sharedPref.getBoolean("is_premium", false)
        val isPremiumLifetime = sharedPref.getBoolean("is_premium_lifetime", false)

        // A subscription hides only the banner. The lifetime flag also hides the premium card, the
        // drawer header's premium text and icon, and the premium animation.
        if (isPremium || isPremiumLifetime) {
            // Analytics for premium/lifetime
            val bundle = Bundle()
            bundle.putString("Status", if (isPremiumLifetime) "Lifetime Premium" else "Premium")
            FirebaseAnalytics.getInstance(this).logEvent("Premium", bundle)

            // UI update - hide banner, and premium buttons if lifetime
            binding.bannerContainer.visibility = View.GONE
            if (isPremiumLifetime) {
                binding.premiumCard.visibility = View.GONE
                headerMainSsaBinding.premiumText.visibility = View.GONE
                headerMainSsaBinding.premiumIcon.visibility = View.GONE
                binding.premiumAnimation.visibility = View.GONE
            }
        } else {
            Log.d("PremiumCheck", "User is not Premium.")
        }

        // History preload
        val historyViewModel: HistoryViewModel = ViewModelProvider(this)[HistoryViewModel::class.java]
        historyViewModel.preloadHistoryData()
        historyViewModel.history.observe(this) { items -> counter = items.size }

    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 100 is handled as the in-app update result; any code other than RESULT_OK
        // gets a failure toast.
        if (requestCode == 100) {
            Log.d("InAppUpdate", "onActivityResult called with resultCode: $resultCode")

            if (resultCode != RESULT_OK) {
                Log.e("InAppUpdate", "Update failed with resultCode: $resultCode")
                Toast.makeText(this, "Update failed!", Toast.LENGTH_SHORT).show()
            }
        }
    }


private fun switchToTextSMS(){
    startActivity(Intent(this, SMSActivity_VS_ssa::class.java))
}

    /**
     * The order matters here. binding is set before anything uses it, drawerToggle is created
     * before addDrawerListener dereferences it, and headerMainSsaBinding is bound before onResume
     * reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityBinding.inflate(layoutInflater).also { binding = it;setContentView(it.root) }

        inAppUpdateHelper = InAppUpdateHelper(this)

        FirebaseAnalytics.getInstance(this).logEvent("Selection_Activity_Created", Bundle.EMPTY)

        Log.d("InAppUpdate" ,"onCreate called")
        inAppUpdateHelper.checkForUpdate()


        binding.navigationView.let { navigation ->
            ActivityCountdownTimer(this).start()

            // Back presses are intercepted for this activity's lifetime and always show the exit
            // dialog instead of finishing.
            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = showExitDialog(this@SelectionActivity_VS_ssa)
            })


            binding.voiceSmsCard.let { cardView ->
                ThrottledClick.setDebouncedClickListener(cardView) {
                    // isReady is cleared before each navigation; it is set back to true only at
                    // the end of this onCreate setup.
                    LanguageItems.isReady = false
                    SelectionNavigationLambda(this, 0)()
                }
            }
            binding.voiceCallCard.let { cardView ->
                ThrottledClick.setDebouncedClickListener(cardView) {
                    LanguageItems.isReady = false
                    SelectionNavigationLambda(this, 1)()
                }
            }


            binding.liveMessagesCard.let { cardView ->
                ThrottledClick.setDebouncedClickListener(cardView) {
                    LanguageItems.isReady = false
                    SelectionNavigationLambda(this, 2)()
                }
            }

            binding.smsCallCard.let { cardView ->
                cardView.setOnClickListener {
                    showbottomdialog()
                }

            }

            binding.premiumCard.let { cardView ->
                cardView.setOnClickListener {
                    SelectionClickListener(this, 0).onClick(cardView)
                }
            }

            // This is set after the card listeners are registered, so isReady is true once setup
            // completes.
            LanguageItems.isReady = true

            // outgoing call related
            lifecycleScope.launch {
                // Only CALL_PHONE is checked, but if it is missing, CALL_PHONE and
                // READ_PHONE_STATE are requested together with request code 0.
                if (ContextCompat.checkSelfPermission(
                        this@SelectionActivity_VS_ssa,
                        Manifest.permission.CALL_PHONE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        this@SelectionActivity_VS_ssa,
                        arrayOf(
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_PHONE_STATE
                        ),
                        0
                    )
                }
            }

            binding.drawerLayout.let {
                drawerLayout = it
                drawerToggle = ActionBarDrawerToggle(this, it, R.string.drawer_open, R.string.drawer_close)
            }


            binding.premiumAnimation.let { lav ->
                lav.setOnClickListener {
                    SelectionClickListener(this, 2).onClick(lav)
                }

            }
            // The toggle must exist here; it is created just above from the same drawerLayout, so
            // the !! holds. syncState aligns its indicator with the drawer's current state.
            binding.drawerLayout.addDrawerListener(drawerToggle!!)
            drawerToggle?.syncState()
            binding.menuIcon.let { view ->
                view.setOnClickListener {
                    val drawerLayout = binding.drawerLayout
                    // The menu icon toggles the drawer on the START edge, closing it when open and
                    // opening it otherwise.
                    if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                        drawerLayout.closeDrawer(GravityCompat.START)
                    } else {
                        drawerLayout.openDrawer(GravityCompat.START)
                    }
                }

            }
            // Index 0 is the navigation view's first header, which must inflate the
            // header_main_ssa layout for the binding to match.
            headerMainSsaBinding = HeaderMainSsaBinding.bind(
                navigation.getHeaderView(0)
            )


            headerMainSsaBinding.textSmsOption.let { textView ->
                textView.setOnClickListener {
                    switchToTextSMS()
                }
            }

            headerMainSsaBinding.shareOption.let { textView ->
                textView.setOnClickListener(SelectionClickListener(this, 4))
            }
            headerMainSsaBinding.rateOption.let { textView ->
                textView.setOnClickListener(SelectionClickListener(this, 3))
            }
            headerMainSsaBinding.privacyOption.let { textView ->
                textView.setOnClickListener(SelectionClickListener(this, 5))
            }
            headerMainSsaBinding.languageOption.setOnClickListener(SelectionClickListener(this, 6))
            headerMainSsaBinding.historyOption.setOnClickListener(SelectionClickListener(this, 7))
            headerMainSsaBinding.premiumText.setOnClickListener(SelectionClickListener(this, 2))
            // Each SelectionClickListener receives a numeric code that picks its action.
            binding.countdownCard.setOnClickListener(SelectionClickListener(this, 8))
            // delayed banner check
            lifecycleScope.launch {
                // Runs 2.6 s after creation and decides the banner's final visibility from the
                // premium flags, is_premium and is_premium_lifetime.
                delay(2600L)
                hideBannerIfPremium(this@SelectionActivity_VS_ssa)
            }

        }
    }


    /**
     * The sheet is shown before its card listener is attached; only card_sms in
     * ssa_main_opt_bottomsheet gets a listener.
     */
    private fun showbottomdialog() {
        val bottomSheetDialog = BottomSheetDialog(this)
        val view = LayoutInflater.from(this).inflate(R.layout.ssa_main_opt_bottomsheet, null)
        val cardSms = view.findViewById<CardView>(R.id.card_sms)
        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.show()

        cardSms.setOnClickListener {
            val intent = Intent(this@SelectionActivity_VS_ssa, SMSActivity_VS_ssa::class.java)
            // The sheet is dismissed before the SMS screen starts, so it is gone when the user
            // comes back.
            bottomSheetDialog.dismiss()
            startActivity(intent)
        }
    }
}
