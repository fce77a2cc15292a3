// STAND-IN for the Android-Permissions helper (com.nabinbhandari.android.permissions). NOT the real
// library: a small local class with only the members this app calls. It shows no rationale or
// settings dialog of its own.
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class Permissions {
    private static final AtomicInteger requests = new AtomicInteger();

    private Permissions() {
    }

    /**
     * All held: onGranted at once. Otherwise, from an activity, the missing ones are requested
     * through the system dialog and the handler hears onGranted or onDenied(those still missing);
     * from any other context, onDenied at once.
     */
    public static void check(Context context, String[] permissions, String rationale, Options options, PermissionHandler handler) {
        ArrayList<String> missing = missing(context, permissions);
        if (missing.isEmpty()) {
            handler.onGranted();
        } else if (context instanceof ComponentActivity) {
            String key = "stand-in-permissions-" + requests.incrementAndGet();
            ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
            launcher[0] = ((ComponentActivity) context).getActivityResultRegistry().register(key,
                    new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                        launcher[0].unregister();
                        ArrayList<String> denied = missing(context, permissions);
                        if (denied.isEmpty()) handler.onGranted();
                        else handler.onDenied(context, denied);
                    });
            launcher[0].launch(missing.toArray(new String[0]));
        } else {
            handler.onDenied(context, missing);
        }
    }

    private static ArrayList<String> missing(Context context, String[] permissions) {
        ArrayList<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        return missing;
    }

    /** Dialog titles of the real helper's rationale and settings dialogs; the stand-in shows neither. */
    public static class Options implements Serializable {
        String rationaleDialogTitle = "Permissions Required";
        String settingsDialogTitle = "Permissions Required";

        public Options setRationaleDialogTitle(String rationaleDialogTitle) {
            this.rationaleDialogTitle = rationaleDialogTitle;
            return this;
        }

        public Options setSettingsDialogTitle(String settingsDialogTitle) {
            this.settingsDialogTitle = settingsDialogTitle;
            return this;
        }
    }
}
