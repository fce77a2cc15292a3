/*
 * One object stands in for several library callbacks: an ad callback that ignores both events, a
 * Glide bitmap pool that never keeps a bitmap, a pool factory that makes SHA-256 digest holders,
 * and a profile-installer diagnostics callback that logs each result. The int code is stored at
 * construction, and no method here reads it. The methods share no state, so they can be called in
 * any order.
 */
package app.ui2;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class BitmapProfileInstallerCallback implements ads.AdCallback, androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback, com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool, com.bumptech.glide.util.pool.FactoryPools.Factory  {
    public final int code;

    public BitmapProfileInstallerCallback(int code) {
        this.code = code;
    }

    /**
     * Both get and getDirty allocate a new bitmap on every call, and put recycles whatever it
     * receives, so no bitmap is reused.
     */
    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public Bitmap getDirty(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    /**
     * Each call creates a new SHA-256 MessageDigest and wraps it in a new container. The checked
     * NoSuchAlgorithmException is rethrown as a RuntimeException, so a missing algorithm reaches
     * the caller as an unchecked failure.
     */
    @Override
    public Object create() {
        try {
            return new y1.PoolableDigestContainer(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void put(Bitmap bitmap) {
        bitmap.recycle();
    }

    @Override
    public void onAdFailed() {
        // Both ad callbacks have no effect.
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void trimMemory(int level) {
    }

    /**
     * A max size of 0 matches a pool that holds nothing, since put recycles each bitmap at once.
     */
    @Override
    public long getMaxSize() {
        return 0;
    }

    @Override
    public void setSizeMultiplier(float sizeMultiplier) {
    }

    @Override
    public void clearMemory() {
    }

    /**
     * The result code is first mapped to its constant name and then logged. Codes 6, 7 and 8 are
     * errors: they are logged with data cast to Throwable, so for those codes data must be a
     * Throwable or null. All other codes are logged at debug level. For example, 7 logs
     * RESULT_IO_EXCEPTION as an error with data's stack trace, while an unknown code such as 9
     * logs an empty message at debug.
     */
    @Override
    public void onResultReceived(int result, Object data) {
        String message;
        switch (result) {
            case 1:
                message = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                message = "RESULT_ALREADY_INSTALLED";
                break;
            case 6:
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                message = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                message = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            case 3:
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                message = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            default:
                message = "";
        }

        if (result == 6 || result == 7 || result == 8) {
            android.util.Log.e("ProfileInstaller", message, (Throwable) data);
        } else {
            android.util.Log.d("ProfileInstaller", message);
        }

    }

    /**
     * The same compressed-profile message is logged whatever code and data arrive.
     */
    @Override
    public void onDiagnosticReceived(int code, Object data) {
        android.util.Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }
    private final void onInstallStart() {
    }
    private final void onInstallEnd() {
    }
    private final void onCompressStart() {
    }
    private final void onCompressEnd() {
    }
}
