package app.ui2

import android.Manifest
import android.app.AlertDialog
import android.os.Build
import android.view.View

import com.velvator.speaktotext.Activities.SMSActivity_VS_ssa

import app.adapters.LanguageSelectAdapter
import app.adapters.LanguageEntry

/**
 * A [View.OnClickListener] that handles option item clicks in two distinct contexts:
 *
 * **Permission dialog in [SMSActivity_VS_ssa]:** dismisses the dialog, then requests
 * the permissions that belong to the chosen request code.
 *
 * **In [LanguageSelectAdapter]:** handles radio-button-style selection:
 * - Saves the selected language code to SharedPreferences
 * - Notifies the adapter to re-draw both old and new selections
 * - Fires the listener callback with the newly selected [LanguageEntry]
 */
class OptionClickListener : View.OnClickListener {
    /**
     * Both constructors share these fields: mode 0 stores the AlertDialog in dialog and the
     * SMSActivity_VS_ssa in activity, while mode 1 stores the LanguageSelectAdapter in dialog and
     * the LanguageEntry in activity.
     */
    private val mode: Int
    private val activity: Any
    private val index: Int
    private val dialog: Any

    /**
     * Here index is a request code, matched against the activity's storage, images and audio
     * codes.
     */
    constructor(dialog: AlertDialog, activity: SMSActivity_VS_ssa, index: Int) {
        this.mode = 0
        this.dialog = dialog
        this.activity = activity
        this.index = index
    }

    /**
     * Here index is the row position inside the adapter.
     */
    constructor(adapter: LanguageSelectAdapter, index: Int, language: LanguageEntry) {
        this.mode = 1
        this.index = index
        this.dialog = adapter
        this.activity = language
    }

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val activity = activity as SMSActivity_VS_ssa
                (dialog as AlertDialog).dismiss()
                com.nabinbhandari.android.permissions.Permissions.check(
                    activity.currentActivity,
                    if (index == activity.documentCode) {
                        arrayOf<String>(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        )
                    } else if (index == activity.imageCode) {
                        // From TIRAMISU (API 33) onward, images need READ_MEDIA_IMAGES, while
                        // earlier versions use the external storage permissions.
                        if (Build.VERSION.SDK_INT >=
                            Build.VERSION_CODES.TIRAMISU
                        ) {
                            arrayOf<String>(Manifest.permission.READ_MEDIA_IMAGES)
                        } else {
                            arrayOf<String>(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            )
                        }
                    } else if (index == activity.voiceCode) {
                        arrayOf<String>(
                            Manifest.permission.RECORD_AUDIO,
                        )
                    } else {
                        // A code that matches none of the activity's codes produces an empty
                        // permission array.
                        arrayOf<String>()
                    },
                    null,
                    null,
                    PermissionAnalyticsListener(
                        (activity),
                        1,
                    ),
                )
            }

            else -> {
                val adapter = dialog as LanguageSelectAdapter
                val language = activity as LanguageEntry
                // oldPos is captured before the update so that both the previous row and the new
                // row are redrawn.
                val oldPos = adapter.selectedIndex
                // Tapping the row that is already selected does nothing: no save, no redraw and no
                // callback.
                if (adapter.selectedIndex != index) {
                    adapter.selectedIndex = index
                    // apply() writes the preference asynchronously, so the listener runs without
                    // waiting for the disk write.
                    adapter.prefs.edit().putString("selected_language", language.code).apply()
                    adapter.notifyItemChanged(oldPos)
                    adapter.notifyItemChanged(adapter.selectedIndex)
                    adapter.listener.invoke(language)
                }
            }
        }
    }
}
