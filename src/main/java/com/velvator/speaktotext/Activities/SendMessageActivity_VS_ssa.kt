/*
 * Shows a screen of six share buttons that send a message text, plus any pending file attachments,
 * to another app. onCreate reads the text from the launching intent and turns
 * LanguageItems.pendingItems into a list of Uris. It then gives each button its own
 * ShareTargetClickListener with the same list and text and an index from 0 to 5. shareMessage
 * sends to one target package: with attachments it builds a multi-item send intent and shows a
 * chooser, and without them it launches shareWithPackageCoroutine on the activity's main-thread
 * scope, which onDestroy cancels.
 */
package com.velvator.speaktotext.Activities

import app.ui2.ShareTargetClickListener
import app.ui2.shareWithPackageCoroutine

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import callbacks.FinishOnBackPressedCallback

import binding.SendMessageBinding

import com.google.firebase.analytics.FirebaseAnalytics

import app.billing.LanguageItems
import com.velvator.speaktotext.Models.Model_Class_ssa

import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import localization.LocaleContextWrapper

class SendMessageActivity_VS_ssa : AppCompatActivity() {

    var binding: SendMessageBinding? = null
    /**
     * Runs on the main dispatcher and lives only as long as the activity, because onDestroy
     * cancels it.
     */
    val scope = CoroutineScope(Dispatchers.Main)

    /**
     * The wrap happens before super attaches the context, so this activity's resources resolve
     * through the context that LocaleContextWrapper.wrap returns.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleContextWrapper.wrap(base))
    }


    companion object {
        /**
         * Index given to the first button's listener; the other five buttons pass 1 to 5 in order.
         */
        const val DEFAULT_INDEX = 0
    }

    override fun onDestroy() {
        super.onDestroy()
        // After cancel, a later scope.launch in shareMessage creates a job that is already
        // cancelled, so its block does not run.
        scope.cancel()
    }

    fun shareMessage(targetPackage: String, fileUris: ArrayList<Uri>, messageText: String?) {
        if (fileUris.isNotEmpty()) {
            val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                // A wildcard type lets one intent carry attachments of mixed file types.
                type = "*/*"
                // Limits the intent to the target app; the chooser still appears before sending.
                `package` = targetPackage
                // The text goes along as the intent's text extra; when messageText is null the
                // extra is null rather than an empty string.
                putExtra(Intent.EXTRA_TEXT, messageText)
                putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUris)
            }
            startActivity(Intent.createChooser(shareIntent, "Share with"))
        } else {
            // No attachments: share the text only
            scope.launch(
                block = { shareWithPackageCoroutine(this@SendMessageActivity_VS_ssa, targetPackage, messageText ?: "") }
            )
        }
    }
    override fun onResume() {
        super.onResume()
        FirebaseAnalytics.getInstance(this)
            .logEvent("SendMessageActivity_OnResume", Bundle.EMPTY)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        binding = SendMessageBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        FirebaseAnalytics.getInstance(this).logEvent("SendMessageActivity_VS_SSA_Created", Bundle.EMPTY)
        // The callback is tied to this activity's lifecycle; the toolbar below routes through the
        // same dispatcher, so both exits reach it.
        this.onBackPressedDispatcher.addCallback(this, FinishOnBackPressedCallback(this, 11))

        binding?.toolbar?.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // A missing extra becomes an empty string, so the listeners never receive a null text.
        val messageText = intent.getStringExtra("text_message") ?: ""
        // This is a copy of the pending attachments (LanguageItems.pendingItems) taken at creation,
        // so later changes to that list do not reach the buttons' listeners.
        val fileUris = LanguageItems.pendingItems.map { Uri.parse((it as Model_Class_ssa).fileUri) }.toCollection(ArrayList())


        // For example, tapping imgShareThird builds its listener with index 2 and the same
        // fileUris and messageText as the other buttons.
        binding?.let { it ->
            it.imgShareFirst.setOnClickListener(ShareTargetClickListener(this, fileUris, messageText, DEFAULT_INDEX))
            it.imgShareSecond.setOnClickListener(ShareTargetClickListener(this, fileUris, messageText, 1))
            it.imgShareThird.setOnClickListener(ShareTargetClickListener(this, fileUris, messageText, 2))
            it.imgShareFourth.setOnClickListener(ShareTargetClickListener(this, fileUris, messageText, 3))
            it.imgShareFifth.setOnClickListener(ShareTargetClickListener(this, fileUris, messageText, 4))
            it.imgShareSixth.setOnClickListener(ShareTargetClickListener(this, fileUris, messageText, 5))

        }
    }

}
