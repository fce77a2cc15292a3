// Minimal declarations so that merged library code in app/dispatch/DispatchRunnable.kt compiles; not a working library.
package perfcache;

import android.content.SharedPreferences;

public class PerfPrefsHolder {
    public SharedPreferences prefs;
}
