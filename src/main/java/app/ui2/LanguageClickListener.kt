/*
 * Click handler for the language screen: action 0 goes back, and any other action starts
 * LanguageSplashNavigation with the current callback's code on a main-thread scope.
 */
package app.ui2

import android.view.View
import android.widget.Toast
import com.velvator.speaktotext.Activities.LanguageActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LanguageClickListener(private val activity: LanguageActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (action == 0) {
            activity.onBackPressedDispatcher.onBackPressed()
        } else {
            val callback = activity.languageChangeCallback
            if (callback != null) {
                CoroutineScope(Dispatchers.Main).launch(block = LanguageSplashNavigation(activity, activity, callback.code, null) as suspend CoroutineScope.() -> Unit)
            } else {
                // Shown when no language callback is set, so nothing is navigated; the text comes
                // from a string resource.
                Toast.makeText(activity, activity.getString(2131886405), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
