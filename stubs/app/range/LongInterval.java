// Minimal declarations so that merged library code in app/parcel/TypedParcelCreator.kt compiles; not a working library.
package app.range;

public class LongInterval {
    public LongInterval(long start, long end) {
    }
}
