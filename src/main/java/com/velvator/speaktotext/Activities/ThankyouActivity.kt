/*
 * Shows the exit screen in the locale supplied by LocaleContextWrapper and hands the exit button
 * to ActivityClickListener kind 7.
 */
package com.velvator.speaktotext.Activities

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.ui2.ActivityClickListener
import com.velvator.speaktotext.R
import localization.LocaleContextWrapper

/** The exit screen: its button closes the task and ends the app (ActivityClickListener kind 7). */
class ThankyouActivity : AppCompatActivity() {
    /**
     * The base context is wrapped here, before any resources are loaded, so the layout inflates
     * with the locale that LocaleContextWrapper supplies.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleContextWrapper.wrap(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_thankyou)
        findViewById<View>(R.id.btnExit).setOnClickListener(ActivityClickListener(this, 7))
    }
}
