// Minimal declarations so that merged library code in app/topics/TopicsClient.kt compiles; not a working library.
package adservices;

public final class AdServicesInfo {
    public static int version() { throw new UnsupportedOperationException("not a working library"); }
}
