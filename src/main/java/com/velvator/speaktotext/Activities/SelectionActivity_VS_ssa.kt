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
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import appcompat.ActionBarDrawerToggle
import appcompat.AppCompatActivity
import app.ui.DependencyBinder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.firebase.analytics.FirebaseAnalytics
import com.velvator.speaktotext.R
import databinding.ActivityBinding
import dialogs.DialogHolder
import helpers.ContextHelper
import history.HistoryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui2.ActivityCountdownTimer
import update.InAppUpdateHelper
import app.billing.LanguageItems
import app.billing.ThrottledClick

class SelectionActivity_VS_ssa : AppCompatActivity() {
    private lateinit var binding: ActivityBinding
    private lateinit var headerMainSsaBinding: DependencyBinder
    private var drawerToggle: ActionBarDrawerToggle? = null
    private var drawerLayout: DrawerLayout? = null
    private lateinit var inAppUpdateHelper: InAppUpdateHelper
    private var counter = 0

    companion object {
        const val DEFAULT_CODE: Int = 0

        // exit confirmation dialog
        fun showExitDialog(activity: SelectionActivity_VS_ssa) {
            // Uses drawerLayout!!, so this dialog must only be shown after onCreate has assigned
            // drawerLayout; the back callback registered there ensures that.
            val onSurelyExitClicked: () -> Unit = {
                activity.finish()
                activity.drawerLayout!!.closeDrawer(GravityCompat.START)
            }
            val dialog = Dialog(activity)
            dialog.setCancelable(true)
            dialog.setContentView(R.layout.exit_lay)
            dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)


            val yesBtn = dialog.findViewById<MaterialButton>(R.id.yes)
            val noBtn = dialog.findViewById<MaterialButton>(R.id.no)
            val progressBar = dialog.findViewById<ProgressBar>(R.id.pbSend_confirm)

            yesBtn.visibility = View.VISIBLE
            noBtn.visibility = View.VISIBLE

            yesBtn.setOnClickListener {
                onSurelyExitClicked()
                dialog.dismiss()
            }
            noBtn.setOnClickListener { dialog.dismiss() }
            dialog.show()
        }

        // logs the event, then opens the target screen behind an interstitial ad
        fun launchWithInterstitial(activity: SelectionActivity_VS_ssa, eventName: String, targetClass: Class<*>) {
            val intent = Intent(activity, targetClass)
            // Bundle.EMPTY is one shared instance, so no parameters may be added to it; the
            // premium event in onResume builds its own Bundle for that reason.
            val bundle = Bundle.EMPTY
            var mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(activity)
            mFirebaseAnalytics.a(bundle, eventName)
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity)
            mFirebaseAnalytics.a(bundle, "Inter_dashboard_shown")
            val dialog = DialogHolder(activity)
            dialog.showLoadingDialog()
            // A cached ad is shown at once; otherwise a load is started and polled below.
            if (AdManager.interstitialAd != null) {
                dialog.loadingDialog?.dismiss()
                dialog.loadingDialog = null
                // Creates the shared AdManager on first use, which needs AdManager.appContext to
                // be set already.
                val am = AdManager.instance ?: AdManager(AdManager.appContext!!).also { AdManager.instance = it }
                am.showInterstitial(activity, {
                    activity.startActivity(intent)
                }, true)
            } else {
                val am = AdManager.instance ?: AdManager(AdManager.appContext!!).also { AdManager.instance = it }
                am.loadInterstitial()
                // Runs in lifecycleScope, so the wait is cancelled if the activity is destroyed
                // before it ends.
                activity.lifecycleScope.launch {
                    var loaded = false
                    // Checks up to 6 times, 500 ms apart, so it waits about 3 s at most (0, 500 …
                    // 2500 ms, plus one last delay).
                    repeat(6) {
                        if (AdManager.interstitialAd != null) {
                            loaded = true
                            // Ends only this iteration; the later ones also see the ad and return
                            // before delaying, so the wait stops at once.
                            return@repeat
                        }
                        delay(500L)
                    }
                    dialog.loadingDialog?.dismiss()
                    dialog.loadingDialog = null
                    // The target screen is started only from the ad's callback, so it opens only
                    // when an ad arrived within the window.
                    if (loaded) {
                        AdManager.instance?.showInterstitial(activity, {
                            activity.startActivity(intent)
                        }, true)
                    }
                }
            }
        }



        // banner hiding for premium user
        private suspend fun hideBannerIfPremium(activity: SelectionActivity_VS_ssa) {
            // Preferences are read on the IO dispatcher; the banner is changed only on Main.
            val info = withContext(Dispatchers.IO) {
                // check lifetime/subscription from prefs
                val isLifetime = activity.getSharedPreferences("my_prefs", Context.MODE_PRIVATE)
                    .getBoolean(PremiumPlans.KEY_LIFETIME, false)
                // These are PremiumPlans keys, not the "is_premium" keys read in onResume, so this
                // check can show the banner again after onResume hid it.
                val isSubscribed = activity.getSharedPreferences("my_prefs", Context.MODE_PRIVATE)
                    .getBoolean(PremiumPlans.KEY_SUBSCRIBED, false)
                Pair(isLifetime, isSubscribed)
            }

            val isPremiumUser = info.first || info.second
            // layout visibility
            if (!isPremiumUser) {
                withContext(Dispatchers.Main) {
                    activity.binding.bannerContainer.visibility = View.VISIBLE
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
        // ContextHelper context.
        super.attachBaseContext(ContextHelper.wrap(base))
    }


    override fun onResume() {
        super.onResume()

        // resume to dashboard par pehle FirebaseAnalytics
        val bundle = Bundle.EMPTY
        FirebaseAnalytics.getInstance(this).a(bundle, "Dashboard_OnResume")

        // Check premium / lifetime status
        val sharedPref = getSharedPreferences("my_prefs", MODE_PRIVATE)
        // Premium hides only the banner; lifetime also hides the premium card, header entries and
        // animation.
        val isPremium = sharedPref.getBoolean("is_premium", false)
        val isPremiumLifetime = sharedPref.getBoolean("is_premium_lifetime", false)

        if (isPremium || isPremiumLifetime) {
            // Analytics for premium/lifetime
            val bundle = Bundle()
            bundle.putString("Status", if (isPremiumLifetime) "Lifetime Premium" else "Premium")
            FirebaseAnalytics.getInstance(this).a(bundle, "Premium")

            // UI update - hide banner, and premium buttons if lifetime
            binding.bannerContainer.visibility = View.GONE
            if (isPremiumLifetime) {
                binding.premiumCard.visibility = View.GONE
                // onCreate has always bound headerMainSsaBinding by now, since onResume runs after
                // it.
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
        // counter tracks the current number of history items.
        historyViewModel.historyItems.observe(this) { items -> counter = items.size }

    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 100, logged as the in-app update flow, is handled; any result other
        // than RESULT_OK shows a toast.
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned before anything below or in onResume reads it.
        ActivityBinding.inflate(layoutInflater).also { binding = it;setContentView(it.root) }

        inAppUpdateHelper = InAppUpdateHelper(this)

        FirebaseAnalytics.getInstance(this).a(Bundle.EMPTY, "Selection_Activity_Created")

        Log.d("InAppUpdate" ,"onCreate called")
        inAppUpdateHelper.checkForUpdate()


        binding.navigationView.let { navigation ->
            ActivityCountdownTimer(this).start()

            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = showExitDialog(this@SelectionActivity_VS_ssa)
            })


            binding.voiceSmsCard.let { cardView ->
                ThrottledClick.setOnThrottledClickListener(cardView) {
                    // Cleared on each card click before the next screen opens; it is set to true
                    // once during creation further down.
                    LanguageItems.isFromSelection = false
                    launchWithInterstitial(this, "Interstitial_VoiceSMS_Selection", VoiceSMSActivity_VS_ssa::class.java)
                }
            }
            binding.voiceCallCard.let { cardView ->
                ThrottledClick.setOnThrottledClickListener(cardView) {
                    LanguageItems.isFromSelection = false
                    launchWithInterstitial(this, "Interstitial_VoiceCall_Selection", VoiceCallActivity_VS_ssa::class.java)
                }
            }


            binding.liveMessagesCard.let { cardView ->
                ThrottledClick.setOnThrottledClickListener(cardView) {
                    LanguageItems.isFromSelection = false
                    launchWithInterstitial(this, "Interstitial_LiveMessages_Selection", LiveActivity_VS_ssa::class.java)
                }
            }

            binding.smsCallCard.let { cardView ->
                cardView.setOnClickListener {
                    showbottomdialog()
                }

            }

            binding.premiumCard.let { cardView ->
                cardView.setOnClickListener {
                    SelectionItems.openScreen(this)
                }
            }

            LanguageItems.isFromSelection = true

            // outgoing call related
            lifecycleScope.launch {
                if (ContextCompat.checkSelfPermission(
                        this@SelectionActivity_VS_ssa,
                        Manifest.permission.CALL_PHONE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // Only CALL_PHONE is checked, but READ_PHONE_STATE is asked for in the same
                    // request, with request code 0.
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
                // drawerToggle is assigned here, and the addDrawerListener(drawerToggle!!) below
                // relies on it.
                drawerToggle = ActionBarDrawerToggle(this, it)
            }


            binding.premiumAnimation.let { lav ->
                lav.setOnClickListener {
                    SelectionItems.openScreen(this)
                }

            }
            // The listener is added before syncState so the toggle matches the drawer's current
            // state.
            binding.drawerLayout.addDrawerListener(drawerToggle!!)
            drawerToggle?.syncState()
            binding.menuIcon.let { view ->
                view.setOnClickListener {
                    val drawerLayout = binding.drawerLayout
                    if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                        drawerLayout.closeDrawer(GravityCompat.START)
                    } else {
                        drawerLayout.openDrawer(GravityCompat.START)
                    }
                }

            }
            // Index 0 is the navigation view's first header; the header options below come from
            // this binding.
            headerMainSsaBinding = DependencyBinder.bind(
                navigation.getHeaderView(0)
            )


            headerMainSsaBinding.textSmsOption.let { textView ->
                textView.setOnClickListener {
                    switchToTextSMS()
                }
            }

            headerMainSsaBinding.shareOption.let { textView ->
                textView.setOnClickListener { SelectionItems.openScreen(this) }
            }
            headerMainSsaBinding.feedbackOption.let { textView ->
                textView.setOnClickListener { SelectionItems.openScreen(this) }
            }
            headerMainSsaBinding.rateOption.let { textView ->
                textView.setOnClickListener { askRateTheApp(this, this) }
            }
            headerMainSsaBinding.privacyOption.let { textView ->
                textView.setOnClickListener { }
            }
            // delayed banner check
            lifecycleScope.launch {
                // Runs 2.6 s after creation and decides the banner's final visibility from the
                // PremiumPlans flags.
                delay(2600L)
                hideBannerIfPremium(this@SelectionActivity_VS_ssa)
            }

        }
    }


    private fun showbottomdialog() {
        val bottomSheetDialog = BottomSheetDialog(this)
        val view = LayoutInflater.from(this).inflate(R.layout.ssa_main_opt_bottomsheet, null)
        val cardSms = view.findViewById<CardView>(R.id.card_sms)
        val cardCall = view.findViewById<CardView>(R.id.card_call)
        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.show()

        cardCall.setOnClickListener {
            val intent = Intent(this@SelectionActivity_VS_ssa, CPSActivity_VS_ssa::class.java)
            // The sheet is dismissed before the next screen starts, so it is not left over this
            // activity.
            bottomSheetDialog.dismiss()
            startActivity(intent)

        }
        cardSms.setOnClickListener {
            val intent = Intent(this@SelectionActivity_VS_ssa, SMSActivity_VS_ssa::class.java)
            bottomSheetDialog.dismiss()
            startActivity(intent)
        }
    }
}
