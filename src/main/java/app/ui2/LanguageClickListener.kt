package app.ui2

import android.view.View
import android.widget.Toast
import com.velvator.speaktotext.Activities.LanguageActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Action 0 goes back; any other value applies the chosen language.
 */
class LanguageClickListener(private val activity: LanguageActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (action == 0) {
            activity.onBackPressedDispatcher.c()
        } else {
            val callback = activity.languageChangeCallback
            if (callback != null) {
                CoroutineScope(Dispatchers.Main).launch { LanguageSplashNavigation(activity, activity, callback.languageCode) }
            } else {
                // With no callback set, there is no language to apply, so only a toast is shown.
                Toast.makeText(activity, activity.getString(2131886405), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
