/*
 * Boots the app through AppDriver.launch and checks that the splash sends a first launch to the
 * language screen and the next launch to the paywall. Each screen's class name is printed, and its
 * decor view is drawn to a PNG under target/screens. Native graphics mode and the 360x640dp xhdpi
 * qualifier make the drawings real pixels at a fixed size; at xhdpi's factor of 2 that is 720x1280
 * px.
 */
package com.velvator.speaktotext

import android.app.Activity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as a user would: App, then the launcher activity that the manifest names, and follows it to
 * the screen it opens by itself. Prints each screen and draws it to target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartAppTest {
    private val app get() = AppDriver.app

    @Test
    fun firstLaunchOpensLanguageAndLaterLaunchesOpenThePaywall() {
        assertTrue(app is App)
        val splash = AppDriver.launch()
        show(splash, "splash")
        assertNotNull(splash.findViewById<android.widget.ImageView>(R.id.imgAppLogo).drawable)

        // Returns the intent the splash started on its own.
        val first = AppDriver.nextScreen()
        assertEquals(LanguageActivity::class.java.name, first.component!!.className)
        show(Robolectric.buildActivity(LanguageActivity::class.java, first).setup().get(), "language")

        // This is the same test and the same prefs, so the state left by the first launch makes
        // the second launch go to the paywall.
        AppDriver.launch()
        val second = AppDriver.nextScreen()
        assertEquals(InAppPurchasesActivity::class.java.name, second.component!!.className)
        show(Robolectric.buildActivity(InAppPurchasesActivity::class.java, second).setup().get(), "paywall")
    }

    private fun show(activity: Activity, name: String) {
        // Idling first lets pending layout and posted work finish before the capture.
        shadowOf(Looper.getMainLooper()).idle()
        println("screen: ${activity.componentName.shortClassName}")
        val root = activity.window.decorView
        // The bitmap takes the decor view's laid-out size.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/screens/$name.png").apply { parentFile!!.mkdirs() }
        // PNG is lossless, so the quality value of 100 has no effect.
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
