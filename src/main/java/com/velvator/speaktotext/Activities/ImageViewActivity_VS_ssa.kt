/*
 * Shows images in a single-column grid backed by ImageGridAdapter. The list starts empty, and
 * AppViewModel.getAllImages feeds events that ImageListObserver handles. Before that, onCreate
 * moves the attachments already counted in LanguageItems out of the remaining limit and resets the
 * count. The back button and the primary view both close the screen.
 */
package com.velvator.speaktotext.Activities

import app.adapters.ImageGridAdapter
import app.billing.LanguageItems
import bindings.ImageViewBinding
import localization.LocaleContextWrapper
import app.ui2.ImageListObserver
import android.content.Context
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.velvator.speaktotext.Models.AppViewModel

class ImageViewActivity_VS_ssa : AppCompatActivity() {

    lateinit var binding: ImageViewBinding


    private val viewModel: AppViewModel by viewModels()


    companion object{
        const val NO_RESULT = 0
    }

    lateinit var adapter: ImageGridAdapter
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleContextWrapper.wrap(base))

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ImageViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val analyticsBundle = Bundle.EMPTY
        mFirebaseAnalytics.logEvent("ImageView_Activity_Created", analyticsBundle)


        // The attachments already picked are moved out of the limit. For example, limit 5 and
        // count 2 become limit 3 and count 0. This runs on every onCreate, including recreation.
        LanguageItems.attachmentLimit -= LanguageItems.attachmentCount
        // Resetting the count after subtracting keeps the same attachments from being subtracted
        // twice on the next onCreate.
        LanguageItems.attachmentCount =0

        // A span count of 1 puts one item on each row.
        binding.secondary.layoutManager = GridLayoutManager(this, 1)
        // The adapter is attached before the observer and the load call, so it already exists when
        // results come in.
        adapter = ImageGridAdapter(this, Glide.with(this), arrayListOf(), this)
        binding.secondary.adapter = adapter


        viewModel.events.observe(this, ImageListObserver(this))
        viewModel.getAllImages(  )


        // System back finishes without setResult, while the primary view sets NO_RESULT first.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })



        binding.primary.setOnClickListener {
            setResult(NO_RESULT)
            finish()
        }



    }

    override fun onResume() {
        super.onResume()
        val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val analyticsBundle = Bundle.EMPTY
        mFirebaseAnalytics.logEvent("Image_View_OnResume", analyticsBundle)
    }

}
