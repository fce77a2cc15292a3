package callbacks

import ads.AdCallback

/** Banner-load callback of the recorder screen (RecordingAction 0); the result needs no action. */
class MemoizedSupplier(private val kind: Int) : AdCallback {
    override fun onAdFailed() {}
    override fun onAdLoaded() {}
}
