// Minimal declarations so that merged library code in app/parcel/TypedParcelCreator.kt compiles; not a working library.
package billing;

public class ParcelableSpan {
    public int start;
    public int length;
    public boolean reversed;
}
