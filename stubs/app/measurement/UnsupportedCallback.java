// Minimal declarations so that merged library code in app/measurement/MeasurementClient.kt compiles; not a working library.
package app.measurement;

public class UnsupportedCallback {
    public static void deleteRegistrations() { throw new UnsupportedOperationException("not a working library"); }

    public static void registerWebSource() { throw new UnsupportedOperationException("not a working library"); }

    public static void registerWebTrigger() { throw new UnsupportedOperationException("not a working library"); }
}
