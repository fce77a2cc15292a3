// STAND-IN for the Android-Permissions helper (com.nabinbhandari.android.permissions). NOT the real
// library: a small local class with only the members this app calls.
package com.nabinbhandari.android.permissions;

import android.content.Context;
import java.util.ArrayList;

/** Told by Permissions.check whether every asked permission is held. */
public abstract class PermissionHandler {
    public abstract void onGranted();

    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
    }
}
