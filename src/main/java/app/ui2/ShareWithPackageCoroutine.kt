/*
 * Shares plain text through one given app. It checks off the main thread whether the package is
 * installed, then either opens a chooser or shows a toast saying the app is missing.
 */
package app.ui2

import android.content.Intent
import android.widget.Toast
import com.velvator.speaktotext.Activities.SendMessageActivity_VS_ssa
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun shareWithPackageCoroutine(activity: SendMessageActivity_VS_ssa, packageName: String, text: String) {
    val installed = withContext(Dispatchers.IO, PackageInstalledCheck(activity, packageName, null) as suspend CoroutineScope.() -> Boolean)
    if (installed) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.setPackage(packageName)
        intent.putExtra(Intent.EXTRA_TEXT, text)
        // The intent is bound to a single package, so the chooser can list only that app's share
        // targets.
        activity.startActivity(Intent.createChooser(intent, "Share with"))
    } else {
        Toast.makeText(activity, "$packageName is not Installed", Toast.LENGTH_SHORT).show()
    }
}
