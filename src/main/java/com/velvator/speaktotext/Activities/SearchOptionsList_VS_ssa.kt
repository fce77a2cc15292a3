package com.velvator.speaktotext.Activities

import app.adapters.MixedListAdapter
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import callbacks.FinishOnBackPressedCallback
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBindings
import com.google.firebase.analytics.FirebaseAnalytics
import com.velvator.speaktotext.Models.Search_List_Item_ssa
import app.dispatch.DispatchRunnable
import model.ScreenBinding
import localization.LocaleContextWrapper
import app.ui2.ActivityClickListener

@Suppress("DEPRECATION")
class SearchOptionsList_VS_ssa : AppCompatActivity() {
    @JvmField
    var searchMode: String? = null
    public override fun attachBaseContext(newBase: Context) {
        // Like the other activities, the wrapped context is the one handed to super, so later
        // resource lookups go through it.
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase))
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558441, null, false)
        // Each required child view is looked up in turn; the first missing one is reported below
        var id = 2131361917
        val banner: View? = ViewBindings.findChildViewById(view, 2131361917) as RelativeLayout?
        if (banner != null) {
            id = 2131362221
            val ivClose: View? = ViewBindings.findChildViewById(view, 2131362221) as ImageView?
            if (ivClose != null) {
                id = 2131362408
                val boardsList = ViewBindings.findChildViewById(view, 2131362408) as RecyclerView?
                if (boardsList != null) {
                    id = 2131362585
                    val titleHeading = ViewBindings.findChildViewById(view, 2131362585) as TextView?
                    if (titleHeading != null) {
                        id = 2131362598
                        if (ViewBindings.findChildViewById(view, 2131362598) as RelativeLayout? != null) {
                            id = 2131362599
                            if (ViewBindings.findChildViewById(view, 2131362599) as ConstraintLayout? != null) {
                                id = 2131362600
                                val overlay: View? = ViewBindings.findChildViewById(view, 2131362600)
                                if (overlay != null) {
                                    val layout = view as ConstraintLayout
                                    // Holds the banner container and its overlay for the UI-thread task below
                                    val nativeBox = ScreenBinding()
                                    nativeBox.bannerView = banner
                                    nativeBox.overlayView = overlay
                                    setContentView(layout)

                                    FirebaseAnalytics.getInstance(this).logEvent("SearchOptionsList_Activity_Created", Bundle.EMPTY)

                                    onBackPressedDispatcher.addCallback(this, FinishOnBackPressedCallback(this, 9))

                                    ivClose.setOnClickListener(ActivityClickListener(this, 4))

                                    // Without the extra, `searchMode` stays null, the heading
                                    // keeps its layout text and the grid ends up empty.
                                    if (intent.hasExtra("Search_Mode")) {
                                        searchMode = intent.getStringExtra("Search_Mode")
                                        titleHeading.text = searchMode
                                    }

                                    boardsList.setLayoutManager(GridLayoutManager(this, 3))
                                    // `listOf` gives read-only lists, so every branch is copied
                                    // into a fresh ArrayList before the adapter gets it.
                                    val items = run {
                                        // The match uses exact strings, including the leading
                                        // spaces in "      More". Any other value, or null, falls
                                        // through to an empty list, which gives an empty grid
                                        // instead of an error.
                                        when (searchMode) {
                                            "Shopping" -> listOf(
                                                Search_List_Item_ssa(2131231021, 2131886123),
                                                Search_List_Item_ssa(2131231019, 2131886119),
                                                Search_List_Item_ssa(2131231022, 2131886193),
                                                Search_List_Item_ssa(2131231024, 2131886394),
                                                Search_List_Item_ssa(2131231023, 2131886209),
                                                Search_List_Item_ssa(2131231020, 2131886120)
                                            )

                                            "Social Media" -> listOf(
                                                Search_List_Item_ssa(2131231026, 2131886222),
                                                Search_List_Item_ssa(2131231027, 2131886125),
                                                Search_List_Item_ssa(2131231030, 2131886129),
                                                Search_List_Item_ssa(2131231031, 2131886527),
                                                Search_List_Item_ssa(2131231029, 2131886487),
                                                Search_List_Item_ssa(2131231028, 2131886402)
                                            )

                                            "Search Engine" -> listOf(
                                                Search_List_Item_ssa(2131231007, 2131886237),
                                                Search_List_Item_ssa(2131231005, 2131886139),
                                                Search_List_Item_ssa(2131231006, 2131886208),
                                                Search_List_Item_ssa(2131231009, 2131886522),
                                                Search_List_Item_ssa(2131231008, 2131886521)
                                            )

                                            "Communication" -> listOf(
                                                Search_List_Item_ssa(2131230942, 2131886440),
                                                Search_List_Item_ssa(2131230941, 2131886434),
                                                Search_List_Item_ssa(2131230939, 2131886230),
                                                Search_List_Item_ssa(2131230940, 2131886324)
                                            )

                                            "      More" -> listOf(
                                                Search_List_Item_ssa(2131230993, 2131886303),
                                                Search_List_Item_ssa(2131230994, 2131886472),
                                                Search_List_Item_ssa(2131230991, 2131886246),
                                                Search_List_Item_ssa(2131230992, 2131886282)
                                            )

                                            else -> listOf()
                                        }.toCollection(ArrayList<Any>())
                                    }
                                    val adapter = MixedListAdapter(this, items)
                                    boardsList.setAdapter(adapter)

                                    // Both flags default to false when they are absent. So on a
                                    // fresh install, or with no stored purchase, the banner branch
                                    // runs. Either flag being true is enough to hide it.
                                    if (getSharedPreferences("my_prefs", MODE_PRIVATE).getBoolean("is_premium", false) || getSharedPreferences(
                                            "my_prefs",
                                            MODE_PRIVATE
                                        ).getBoolean("is_premium_lifetime", false)
                                    ) {
                                        Log.d("TESTTAG", "premium.")
                                        // GONE rather than INVISIBLE, so the banner also gives up
                                        // its layout space.
                                        banner.visibility = View.GONE
                                    } else {
                                        // onCreate already runs on the main thread, so
                                        // runOnUiThread runs this task at once instead of queuing
                                        // it.
                                        runOnUiThread(DispatchRunnable(20, nativeBox, this))
                                    }
                                    // This return skips the throw below. Reaching the throw means
                                    // some required child was missing.
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // `id` holds the first child ID that failed the lookup. It is turned into a resource name
        // so the message is readable.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    public override fun onResume() {
        super.onResume()
        FirebaseAnalytics.getInstance(this).logEvent("SearchOptionsList_Resume", Bundle.EMPTY)
    }
}
