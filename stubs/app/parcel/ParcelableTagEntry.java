// Minimal declarations so that merged library code in app/parcel/TypedParcelCreator.kt compiles; not a working library.
package app.parcel;

import app.tags.ParcelableTag;

public class ParcelableTagEntry {
    public int index;
    public ParcelableTag tag;
}
