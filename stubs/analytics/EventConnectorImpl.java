// Minimal declarations so that merged library code in app/util/TypedHolder.kt compiles; not a working library.
package analytics;

import android.os.Bundle;

public class EventConnectorImpl {
    public void logEvent(String origin, String name, Bundle params) { throw new UnsupportedOperationException("not a working library"); }
}
