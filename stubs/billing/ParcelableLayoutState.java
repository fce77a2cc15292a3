// Minimal declarations so that merged library code in app/parcel/TypedParcelCreator.kt compiles; not a working library.
package billing;

import java.util.List;

public class ParcelableLayoutState {
    public int firstPosition;
    public int offset;
    public int primarySize;
    public int[] primaryValues;
    public int secondarySize;
    public int[] secondaryValues;
    public boolean reversed;
    public boolean fromEnd;
    public boolean rtl;
    public List<?> items;
}
