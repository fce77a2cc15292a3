package model

import android.view.View

/** The banner container of SearchOptionsList_VS_ssa and the view over it (DispatchRunnable kind 20). */
class ScreenBinding {
    @JvmField var bannerView: View? = null
    @JvmField var overlayView: View? = null
}
