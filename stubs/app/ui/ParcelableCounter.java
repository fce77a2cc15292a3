// Minimal declarations so that merged library code in app/parcel/TypedParcelCreator.kt compiles; not a working library.
package app.ui;

public class ParcelableCounter {
    public int count;
}
