/*
 * Plays one audio file named by the intent extras "url" and "name", shows its name and mm:ss
 * length, and offers rename, delete and share from the options menu. onCreate checks the required
 * views, fills a RecordingItemBinding field by field, and prepares a MediaPlayer synchronously
 * from audioUrl. It then sets the seek bar maximum to the duration and attaches
 * PlayAudioClickListener instances to the toolbar navigation and the image view. The fields
 * mediaPlayer and audioUrl are shared between onCreate, the menu handler and the lifecycle
 * callbacks. onPause pauses playback, and onDestroy releases the player and shuts down the
 * executor when one is set.
 */
package com.velvator.speaktotext.Activities

import androidx.appcompat.app.AlertDialog

import app.messaging.MessageTaskHelper

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider

import app.billing.subscription.AcknowledgeListener
import app.ui2.ActivityClickListener
import app.ui2.DialogClickListener
import app.ui2.PlayAudioClickListener

import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.firebase.analytics.FirebaseAnalytics
import com.velvator.speaktotext.R

import dialogs.DismissClickListener
import dialogs.RecordingNameClickListener

import android.view.View
import androidx.appcompat.app.AppCompatActivity

import java.io.File
import java.util.concurrent.ScheduledExecutorService

import recording.RecordingItemBinding

import localization.LocaleContextWrapper

class PlayAudio_VS_ssa : AppCompatActivity() {

    /**
     * Null until onCreate builds it. onPause and onDestroy both check for null, and the player is
     * released only in onDestroy.
     */
    var mediaPlayer: MediaPlayer? = null
    lateinit var binding: RecordingItemBinding
    var executor: ScheduledExecutorService? = null
    /**
     * Holds the path from the "url" extra. It is used as the MediaPlayer data source and as a File
     * path when deleting and sharing.
     */
    var audioUrl: String? = null

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleContextWrapper.wrap(base))
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views are looked up one by one; the id of the first missing one is reported
        val view = layoutInflater.inflate(2131558438, null, false)
        var missingId = 2131361917
        if (ViewBindings.findChildViewById(view, 2131361917) as RelativeLayout? != null) {
            missingId = 2131361961
            val imageView = ViewBindings.findChildViewById(view, 2131361961) as ImageView?
            if (imageView != null) {
                missingId = 2131362030
                if (ViewBindings.findChildViewById(view, 2131362030) as ConstraintLayout? != null) {
                    missingId = 2131362382
                    val seekBar = ViewBindings.findChildViewById(view, 2131362382) as AppCompatSeekBar?
                    if (seekBar != null) {
                        missingId = 2131362589
                        val toolbar = ViewBindings.findChildViewById(view, 2131362589) as Toolbar?
                        if (toolbar != null) {
                            missingId = 2131362598
                            if (ViewBindings.findChildViewById(view, 2131362598) as RelativeLayout? != null) {
                                missingId = 2131362600
                                val divider = ViewBindings.findChildViewById<View>(view, 2131362600)
                                if (divider != null) {
                                    missingId = 2131362628
                                    if (ViewBindings.findChildViewById(view, 2131362628) as TextView? != null) {
                                        missingId = 2131362630
                                        val nameView = ViewBindings.findChildViewById(view, 2131362630) as TextView?
                                        if (nameView != null) {
                                            missingId = 2131362632
                                            val durationView = ViewBindings.findChildViewById(view, 2131362632) as TextView?
                                            if (durationView != null) {
                                                missingId = 2131362660
                                                if (ViewBindings.findChildViewById(view, 2131362660) as ConstraintLayout? != null) {
                                                    missingId = 2131362669
                                                    if (ViewBindings.findChildViewById(view, 2131362669) as LinearLayout? != null) {
                                                        // Unlike the other screens, the binding is filled
                                                        // one field at a time, and the root ConstraintLayout
                                                        // is set as the content view directly.
                                                        val recordingBinding = RecordingItemBinding()
                                                        recordingBinding.imageView = imageView
                                                        recordingBinding.seekBar = seekBar
                                                        recordingBinding.toolbar = toolbar
                                                        recordingBinding.divider = divider
                                                        recordingBinding.nameView = nameView
                                                        recordingBinding.durationView = durationView
                                                        binding = recordingBinding
                                                        setContentView(view as ConstraintLayout)

                                                        val params = Bundle.EMPTY
                                                        val instance = FirebaseAnalytics.getInstance(this)
                                                        instance.logEvent("PlayAudio_VS_SSA_Created", params)

                                                        setSupportActionBar(binding.toolbar as Toolbar)

                                                        // The title is hidden, and the recording name goes
                                                        // into nameView instead.
                                                        supportActionBar?.setDisplayShowTitleEnabled(false)

                                                        (binding.toolbar as Toolbar).setNavigationOnClickListener(PlayAudioClickListener(this, 0))

                                                        audioUrl = getIntent().getStringExtra("url")
                                                        val name = getIntent().getStringExtra("name")

                                                        (binding.nameView as TextView).setText(name)

                                                        if(audioUrl == null) finish()

                                                        // The audio attributes are applied before prepare(),
                                                        // because MediaPlayer reads them while it prepares.
                                                        mediaPlayer = MediaPlayer().apply {
                                                            setAudioAttributes(
                                                                AudioAttributes.Builder()
                                                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                                                    .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                                                                    .build()
                                                            )

                                                            // prepare() blocks until the source is ready. If the
                                                            // path or format fails, the exception is only
                                                            // printed, and mediaPlayer stays non-null but
                                                            // unprepared.
                                                            try {
                                                                setDataSource(audioUrl)
                                                                prepare()
                                                            } catch (e: Exception) {
                                                                e.printStackTrace()
                                                            }
                                                        }

                                                        mediaPlayer?.let {
                                                            // The duration is in milliseconds, and integer
                                                            // division drops the remainder. For example, 125500
                                                            // ms becomes 125 s, which gives minutes 2 and
                                                            // seconds 5, shown as "02:05".
                                                            val duration = it.duration / 1000
                                                            val minutes = duration / 60
                                                            val seconds = duration % 60
                                                            (binding.durationView as TextView).setText(String.format("%02d:%02d", minutes, seconds))
                                                        }

                                                        // Unlike the text above, the maximum stays in
                                                        // milliseconds, so the seek bar's range matches
                                                        // MediaPlayer positions.
                                                        mediaPlayer?.let { (binding.seekBar as AppCompatSeekBar).setMax(it.duration) }

                                                        (binding.imageView as ImageView).setOnClickListener(PlayAudioClickListener(this, 1))
                                                        return
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        // onOptionsItemSelected tells the inflated items apart by their ids.
        menuInflater.inflate(R.menu.menu_record, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Rename opens a plain Dialog. Its save handler receives the EditText, an
        // AcknowledgeListener, the dialog and this activity.
        if (item.itemId == R.id.action_rename) {
            val listener = AcknowledgeListener(this, 23)

            val dialog = Dialog(this)
            dialog.setCancelable(true)
            dialog.setContentView(R.layout.dialog_rename_file)
            // A transparent window background leaves only the dialog layout's own background.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The dialog fills the window's width and takes only the height its content needs.
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            // Dialog.findViewById returns null when dialog_rename_file lacks the id, and the !!
            // calls below then throw.
            val buttonSave = dialog.findViewById<MaterialButton>(R.id.btn_save)
            val buttonCancel = dialog.findViewById<MaterialButton>(R.id.btn_cancel)
            val editText = dialog.findViewById<EditText>(R.id.editText)

            buttonSave!!.setOnClickListener(RecordingNameClickListener(
                editText, listener, dialog, this
            ))

            buttonCancel!!.setOnClickListener(DismissClickListener(dialog, 2))
            dialog.show()


        } else if (item.itemId == R.id.action_delete) {

            // Delete does nothing when audioUrl is null.
            audioUrl?.let {
                val file = File(it)
                // The value returned by inflate is used as a root view (first) plus two buttons
                // (second and third).
                val dialogBinding = MessageTaskHelper.inflate(layoutInflater)

                val builder = AlertDialog.Builder(this)
                builder.setView(dialogBinding.first as ConstraintLayout)
                val dialog = builder.create()

                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // After the dialog is shown, its third button gets a DialogClickListener that
                // holds the file and the dialog, and its second button gets an
                // ActivityClickListener that holds only the dialog.
                dialog.show()

                (dialogBinding.third as MaterialButton).setOnClickListener(DialogClickListener(file, dialog, this, 0))
                (dialogBinding.second as MaterialButton).setOnClickListener(ActivityClickListener(dialog, 2))

            }
        } else if (item.itemId == R.id.action_share) {

            // Share re-reads the path as a File, and nothing is sent when that file does not
            // exist.
            val file = File(audioUrl!!)
            Log.e("TESTTAG", "file " + file.getAbsolutePath())
            if (file.exists()) {
                // getUriForFile throws IllegalArgumentException unless the authority matches a
                // declared FileProvider and the file lies inside that provider's configured paths.
                val fileUri: Uri = FileProvider.getUriForFile(this@PlayAudio_VS_ssa, "com.velvator.speaktotext.provider", file)

                val sendIntent = Intent(Intent.ACTION_SEND)
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                sendIntent.setType("audio/*")
                sendIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                startActivity(sendIntent)
            }

        }

        // Every branch falls through to here, so handled items also return the superclass result.
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing frees the player's native resources, so no MediaPlayer call may follow it.
        mediaPlayer?.release()
        executor?.shutdown()
    }

    override fun onPause() {
        super.onPause()
        // Only an existing player that is playing is paused, so playback stops when the screen
        // leaves the foreground while the current position is kept.
        if (mediaPlayer != null) if (mediaPlayer!!.isPlaying) mediaPlayer!!.pause()
    }
}
