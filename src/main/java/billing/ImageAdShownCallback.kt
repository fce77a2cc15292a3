package billing

import android.app.Activity

/** Holds the screen of FilesAdapter's file-picker mode (mode 0); [kind] is the caller's slot number. */
class ImageAdShownCallback(@JvmField val activity: Activity, @JvmField val kind: Int)
