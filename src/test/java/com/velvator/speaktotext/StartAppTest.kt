package com.velvator.speaktotext

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.velvator.speaktotext.Activities.InAppPurchasesActivity
import com.velvator.speaktotext.Activities.LanguageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Starts the app as a user would: App, then the launcher activity that the manifest names, and follows it to
 * the screen it opens by itself. Prints each screen and draws it to target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartAppTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun firstLaunchOpensLanguageAndLaterLaunchesOpenThePaywall() {
        assertTrue(app is App)
        val splash = launch()
        show(splash, "splash")
        assertNotNull(splash.findViewById<android.widget.ImageView>(R.id.imgAppLogo).drawable)

        val first = nextScreen()
        assertEquals(LanguageActivity::class.java.name, first.component!!.className)
        show(Robolectric.buildActivity(LanguageActivity::class.java, first).setup().get(), "language")

        launch()
        val second = nextScreen()
        assertEquals(InAppPurchasesActivity::class.java.name, second.component!!.className)
        show(Robolectric.buildActivity(InAppPurchasesActivity::class.java, second).setup().get(), "paywall")
    }

    private fun launch(): Activity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Runs the main looper, and lets background work go on, until the app starts its next screen. */
    private fun nextScreen(): Intent {
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("the app opened no next screen")
    }

    private fun show(activity: Activity, name: String) {
        shadowOf(Looper.getMainLooper()).idle()
        println("screen: ${activity.componentName.shortClassName}")
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/screens/$name.png").apply { parentFile!!.mkdirs() }
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
