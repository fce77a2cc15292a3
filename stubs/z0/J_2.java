// Minimal declarations so that merged library code in z0/G_2.kt compiles; not a working library.
package z0;

import android.graphics.Rect;
import android.view.ViewGroup;

public class J_2 extends ViewGroup.MarginLayoutParams {
    public Rect b;

    public J_2(int width, int height) {
        super(width, height);
    }
}
