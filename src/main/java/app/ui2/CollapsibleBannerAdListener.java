/*
 * Logs each collapsible banner load and failure at debug level under the TESTTAG tag, and as a
 * pool factory returns a new object on each create call.
 */
package app.ui2;

import android.util.Log;

public final class CollapsibleBannerAdListener implements ads.AdCallback, com.bumptech.glide.util.pool.FactoryPools.Factory {

    public CollapsibleBannerAdListener() {
    }

    @Override
    public final void onAdFailed() {
        Log.d("TESTTAG", "Collapsible Banner Ad Failed.");
    }

    @Override
    public final void onAdLoaded() {
        Log.d("TESTTAG", "Collapsible Banner Ad Loaded.");
    }

    @Override
    public Object create() {
        return new w1.x_2();
    }
}
