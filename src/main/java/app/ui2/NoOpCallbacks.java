/*
 * Do-nothing implementation of an ad callback, a profile-installer diagnostics callback and a
 * Glide disk cache. Every method returns at once, and no state is kept.
 */
package app.ui2;

import java.io.File;
import java.io.Serializable;

public final class NoOpCallbacks implements ads.AdCallback, androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback, com.bumptech.glide.load.engine.cache.DiskCache {
    @Override
    public void onAdFailed() {
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onDiagnosticReceived(int code, Object data) {
    }

    @Override
    public void onResultReceived(int type, Object data) {
    }

    @Override
    public void put(com.bumptech.glide.load.Key key, com.bumptech.glide.load.engine.cache.DiskCache.Writer writer) {
    }

    /**
     * Returning null reports a cache miss for every key, and put never writes, so nothing is ever
     * served from disk.
     */
    @Override
    public File get(com.bumptech.glide.load.Key key) {
        return null;
    }

    @Override
    public void delete(com.bumptech.glide.load.Key key) {
    }

    @Override
    public void clear() {
    }
}
