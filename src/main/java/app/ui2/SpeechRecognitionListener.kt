package app.ui2

import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.SpeechRecognizer
import android.util.Log
import android.view.View

import com.velvator.speaktotext.Activities.SMSActivity_VS_ssa

/**
 * Recognition listener of the SMS screen. While the recognizer listens, the Lottie animation
 * plays; the recognized words (partial ones as they come, then the final ones) follow the text
 * that was in the message field when listening began; the final text is kept as lastMessage.
 */
class SpeechRecognitionListener(private val activity: SMSActivity_VS_ssa) : RecognitionListener {

    private var textBefore = ""

    override fun onReadyForSpeech(params: Bundle?) {
        textBefore = activity.smsEditText.text.toString()
        activity.lottieAnimationView.visibility = View.VISIBLE
        activity.lottieAnimationView.playAnimation()
    }

    override fun onBeginningOfSpeech() {}

    override fun onRmsChanged(rmsdB: Float) {}

    override fun onBufferReceived(buffer: ByteArray?) {}

    override fun onEndOfSpeech() {
        stopAnimation()
    }

    override fun onError(error: Int) {
        Log.e("SpeechRecognizer", "Recognition error: $error")
        stopAnimation()
    }

    override fun onResults(results: Bundle?) {
        stopAnimation()
        showText(results)
        // The final text is the screen's recognized text (lastMessage): a language change and
        // the next dictation start from it.
        if (!results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull().isNullOrEmpty()) {
            activity.lastMessage = activity.smsEditText.text.toString()
        }
    }

    override fun onPartialResults(partialResults: Bundle?) {
        showText(partialResults)
    }

    override fun onEvent(eventType: Int, params: Bundle?) {}

    private fun showText(results: Bundle?) {
        val words = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()
        if (words.isNullOrEmpty()) return
        val message = if (textBefore.isBlank()) words else "$textBefore $words"
        activity.smsEditText.setText(message)
        activity.smsEditText.setSelection(message.length)
    }

    private fun stopAnimation() {
        activity.lottieAnimationView.cancelAnimation()
        activity.lottieAnimationView.visibility = View.INVISIBLE
    }
}
