/*
 * Dispatches one view click to one of several behaviours, chosen by the integer mode fixed at
 * construction. The target and payload are held as Any and cast only inside the chosen branch, so
 * a mode paired with the wrong objects throws ClassCastException on the first click rather than at
 * construction. Some branches change shared state in LanguageItems, and others end their screen by
 * setting an activity result and finishing, or by starting another activity.
 */
package app.ui2

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView

import androidx.core.content.FileProvider

import com.google.firebase.analytics.FirebaseAnalytics
import com.velvator.speaktotext.Activities.PlayAudio_VS_ssa
import com.velvator.speaktotext.Activities.SMSActivity_VS_ssa
import com.velvator.speaktotext.Activities.SearchOptionsList_VS_ssa
import com.velvator.speaktotext.Activities.SelectionActivity_VS_ssa
import com.velvator.speaktotext.Models.Message_Item_ssa
import com.velvator.speaktotext.Models.Recording_List_Item_ssa
import com.velvator.speaktotext.Models.Search_List_Item_ssa

import app.settings.AdClosedCallback
import app.adapters.FilesAdapter
import app.adapters.MixedListAdapter
import app.adapters.FileHolder
import app.adapters.LanguageFilterAdapter
import app.adapters.LanguageFilterHolder
import app.billing.LanguageItems
import app.callbacks.MessagePickedCallback
import app.dialogs.DialogBinding
import app.exit.ExitDialogHelper
import androidx.core.app.ActivityCompat
import ads.AdManager

import java.io.File

/**
 * A single [View.OnClickListener] that handles click actions for several screens and adapters.
 * The action is selected by [mode]; [target] and [payload] carry the objects it works on:
 *
 * - 0: dismiss a dialog and request the RECORD_AUDIO permission
 * - 1: remove an item from a list adapter
 * - 2: return the selected message to the opening activity
 * - 3: open a recording in [PlayAudio_VS_ssa]
 * - 4: share a recording file
 * - 5: log a search item click and show an interstitial ad
 * - 6: report and log a selected language
 * - 7: run a dialog's action and dismiss the dialog
 * - else: log the exit event and close the app
 */
internal class ActionClickListener(
    private val mode: Int,
    private val target: Any,
    private val payload: Any,
) : View.OnClickListener {
    /**
     * Fixes mode 7. Note the argument order: the DialogBinding comes first and becomes payload,
     * while the dialog comes second and becomes target.
     */
    constructor(payload: DialogBinding, target: AlertDialog) : this(7, target, payload)

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val activity = payload as SMSActivity_VS_ssa
                (target as AlertDialog).dismiss()
                // The dialog is dismissed before the system permission prompt appears. The result
                // reaches the activity's permission callback with request code 1222. A null
                // currentActivity makes the !! throw before any request is made.
                ActivityCompat.requestPermissions(
                    activity.currentActivity!!,
                    Array<String>(1) { android.Manifest.permission.RECORD_AUDIO },
                    1222,
                )
            }

            1 -> {
                val holder = target as FileHolder
                val adapter = payload as MixedListAdapter
                // adapterPosition is RecyclerView.NO_POSITION (-1) while the holder is unbound or
                // being removed.
                val pos = holder.adapterPosition
                // A holder with no position is skipped, so that click removes nothing and leaves
                // pendingItems and attachmentCount unchanged.
                if (pos != RecyclerView.NO_POSITION) {
                    val items = adapter.items
                    // The adapter's own list is changed in place and then given to pendingItems,
                    // so both names share the same list afterwards.
                    items.removeAt(pos)
                    // This must follow removeAt so the adapter reads the new size. For example,
                    // removing position 1 from 3 items leaves 2.
                    adapter.notifyItemRemoved(pos)
                    LanguageItems.pendingItems = items
                    // Goes down by one for each removed item, with no lower bound.
                    LanguageItems.attachmentCount--
                }
            }

            2 -> {
                val adapter = target as MixedListAdapter
                val messageItem = payload as Message_Item_ssa
                (adapter.owner as MessagePickedCallback?)?.let {
                    val data =
                        messageItem.getMsg()
                    val intent = Intent()
                    intent.putExtra("open_message", data)
                    val activity: Activity = it.activity
                    // The result is set before finish so that it reaches the activity that started
                    // this one.
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
            }

            3 -> {
                val adapter = target as FilesAdapter
                val context = adapter.context
                // An explicit intent that passes the recording's absolute path as "url" and its
                // display name as "name".
                val intent = Intent(context, PlayAudio_VS_ssa::class.java)
                val recording =
                    payload as Recording_List_Item_ssa
                intent.putExtra(
                    "url",
                    recording.get_absolute_path(),
                )
                intent.putExtra(
                    "name",
                    recording.get_name(),
                )
                context.startActivity(intent)
            }

            4 -> {
                val adapter = target as FilesAdapter
                val file =
                    payload as File
                // A file that is missing on disk makes the click do nothing.
                if (file.exists()) {
                    val context = adapter.context
                    // FileProvider throws IllegalArgumentException if the file lies outside the
                    // paths configured for this authority.
                    val uri = FileProvider.getUriForFile(context, "com.velvator.speaktotext.provider", file)
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.type = "audio/*"
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                }
            }

            5 -> {
                val adapter = target as MixedListAdapter
                val searchItem = payload as Search_List_Item_ssa
                // The adapter's owner must be the search list activity, or this cast throws.
                val activity = adapter.owner as SearchOptionsList_VS_ssa
                FirebaseAnalytics.getInstance(activity).logEvent("Item_Clicked_SearchListAdapter", Bundle().apply { putString("SearchListAdapter", "Clicked") })
                // When AdManager.instance is null, the safe call skips the ad and its callback, so
                // no result is set.
                AdManager.instance?.showInterstitial(activity, object : AdClosedCallback {
                    // The chosen word is returned and the activity finished only after the ad
                    // callback runs.
                    override fun onAdClosedAndOtherEventHappened() {
                        val intent = Intent()
                        intent.putExtra("word", searchItem.getTitle())
                        activity.setResult(Activity.RESULT_OK, intent)
                        activity.finish()
                    }
                }, true)
            }

            6 -> {
                val adapter = target as LanguageFilterAdapter
                val holder = payload as LanguageFilterHolder
                // The holder must be bound, because a NO_POSITION index of -1 makes this lookup
                // throw.
                val language = adapter.items[holder.adapterPosition].localName
                // The listener is optional, but the analytics event and the log line below still
                // run without it.
                adapter.listener?.onLocaleSelected(language)
                adapter.firebaseAnalytics
                    .logEvent(
                        "language_selected",
                        Bundle().apply { putString("selected_language", language) },
                    )
                Log.d("LanguageSelection", "User selected language: $language")
            }

            7 -> {
                (payload as DialogBinding).action.invoke()
                (target as AlertDialog).dismiss()
            }

            else -> {
                // The exit helper's activity must be SelectionActivity_VS_ssa, or this cast
                // throws.
                val activity = (target as ExitDialogHelper).activity as SelectionActivity_VS_ssa
                FirebaseAnalytics
                    .getInstance(
                        activity,
                    ).logEvent("Exit_App", Bundle.EMPTY)
                activity.finishAndRemoveTask()
                activity.finishAffinity()
                // Ends the whole process with status 0 after the task and its affinity activities
                // have been finished.
                System.exit(0)
                (payload as Dialog).dismiss()
            }
        }
    }
}
