// Minimal declarations so that merged library code in app/parcel/TypedParcelCreator.kt compiles; not a working library.
package androidx.fragment.app;

import java.util.ArrayList;

public class d0_2 {
    public ArrayList<String> e;
    public ArrayList<String> f;
    public b_2[] g;
    public int h;
    public String i;
    public ArrayList<String> j;
    public ArrayList<c_2> k;
    public ArrayList<Y_2> l;
}
