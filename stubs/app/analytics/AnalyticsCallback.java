// Minimal declarations so that merged library code in app/parcel/TypedParcelCreator.kt compiles; not a working library.
package app.analytics;

import android.os.Parcel;

public class AnalyticsCallback {
    public AnalyticsCallback(Parcel source) {
    }
}
