package app.ui2;

import java.io.File;
import java.io.Serializable;

public final class NoOpCallbacks implements C4.AdCallback, x0.DiagnosticsCallback, y1.DiskCache {
    @Override
    public void onAdFailed() {
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void g() {
    }

    @Override
    public void b(int type, Serializable obj) {
    }

    @Override
    public void put(u1.Key key, w1.e_2 writer) {
    }

    /**
     * Every lookup misses because nothing is ever stored, and put ignores the writer it receives.
     */
    @Override
    public File get(u1.Key key) {
        return null;
    }
}
