// Minimal declarations so that merged library code in z0/G_2.kt compiles; not a working library.
package z0;

import android.view.View;

public class I_2 {
    public int o;

    public int A() { throw new UnsupportedOperationException("not a working library"); }

    public View u(int index) { throw new UnsupportedOperationException("not a working library"); }

    public int D() { throw new UnsupportedOperationException("not a working library"); }
}
