/*
 * Records microphone audio to a timestamped file under the app's private files folder, and shows
 * the banner only to users without premium. The back, history and record views each get a
 * RecordingClickListener with its own kind number. startRecording and stopRecording switch the
 * shared recorder, timer, isRecording flag and button labels together. onDestroy stops a recording
 * that is still running, so the microphone is released.
 */
package com.velvator.speaktotext.Activities

import android.app.Activity
import android.content.Context
import android.media.MediaRecorder
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.ui2.ActivityCountdownTimer
import app.ui2.RecordingAction
import app.ui2.RecordingClickListener
import app.util.TypedHolder
import com.velvator.speaktotext.R
import com.velvator.speaktotext.databinding.ActivityRecordingBinding
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import localization.LocaleContextWrapper

/**
 * Voice recorder: the toggle records the microphone into filesDir/<app_name>/Recordings, at most
 * two hours (ActivityCountdownTimer), and on stop the recordings list opens (RecordingClickListener).
 */
class RecordingActivity_VS_ssa : AppCompatActivity() {
    @JvmField
    var binding: ActivityRecordingBinding? = null
    val context: Context get() = this
    val thisActivity: Activity get() = this
    var isRecording = false
    var permissionGranted = false
    val dialogHelper = TypedHolder(this, 0)
    val permissionDialogHelper = TypedHolder(this, 0)
    var recorder: MediaRecorder? = null
    private var timer: ActivityCountdownTimer? = null

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleContextWrapper.wrap(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityRecordingBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        binding.backIcon.setOnClickListener(RecordingClickListener(this, 0))
        binding.historyIcon.setOnClickListener(RecordingClickListener(this, 1))
        binding.recordToggle.setOnClickListener(RecordingClickListener(this, 2))
        val prefs = getSharedPreferences("my_prefs", MODE_PRIVATE)
        // Either premium flag hides the banner area; otherwise RecordingAction kind 0 is run to
        // fill it.
        if (prefs.getBoolean("is_premium", false) || prefs.getBoolean("is_premium_lifetime", false)) {
            binding.adContainer.visibility = View.GONE
        } else {
            RecordingAction(this, 0).run()
        }
    }

    fun startRecording() {
        val folder = File(filesDir, getString(R.string.app_name) + "/Recordings")
        folder.mkdirs()
        // The timestamp is formatted with Locale.US, so the file name has ASCII digits whatever
        // the interface language is.
        val name = "Recording_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date()) + ".mp3"
        // MediaRecorder requires source, format, encoder and output file to be set before prepare,
        // and prepare before start; otherwise it throws IllegalStateException. If prepare or start
        // fails, the exception propagates from here and isRecording stays false.
        recorder = MediaRecorder().apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setOutputFile(File(folder, name).absolutePath)
            prepare()
            start()
        }
        isRecording = true
        // A new timer is started for each recording and kept, so stopRecording can cancel it.
        timer = ActivityCountdownTimer(this).also { it.start() }
        binding?.primaryText?.text = getString(R.string.stop)
        binding?.secondaryText?.text = getString(R.string.stop)
    }

    /** Stops and saves the recording in progress; the file stays where startRecording put it. */
    fun stopRecording() {
        timer?.cancel()
        timer = null
        // stop throws a RuntimeException if no valid audio was captured; release frees the
        // microphone for other apps.
        recorder?.apply {
            stop()
            release()
        }
        recorder = null
        isRecording = false
        binding?.primaryText?.text = getString(R.string.start)
        binding?.secondaryText?.text = getString(R.string.start)
    }

    override fun onDestroy() {
        if (isRecording) stopRecording()
        super.onDestroy()
    }
}
