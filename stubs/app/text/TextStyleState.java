// Minimal declarations so that merged library code in app/parcel/TypedParcelCreator.kt compiles; not a working library.
package app.text;

import android.os.Parcel;

public class TextStyleState {
    public String name;
    public float progress;
    public boolean active;
    public String path;
    public int mode;
    public int count;

    public TextStyleState(Parcel source) {
    }
}
