// Minimal declarations so that merged library code in app/parcel/TypedParcelCreator.kt compiles; not a working library.
package app.tags;

import android.os.Parcelable;

public interface ParcelableTag extends Parcelable {
}
