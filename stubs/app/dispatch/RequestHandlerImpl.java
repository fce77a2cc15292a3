// Minimal declarations so that merged library code in app/dispatch/DispatchRunnable.kt compiles; not a working library.
package app.dispatch;

import android.graphics.Typeface;

public class RequestHandlerImpl {
    public void onTypefaceRetrieved(Typeface typeface) { throw new UnsupportedOperationException("not a working library"); }
}
