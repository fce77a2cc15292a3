// Minimal declarations so that merged library code in app/parcel/TypedParcelCreator.kt compiles; not a working library.
package billing;

public class ParcelableLayout {
    public int position;
    public int offset;
    public boolean reversed;
    public int[] values;
}
