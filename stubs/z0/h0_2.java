// Minimal declarations so that merged library code in z0/G_2.kt compiles; not a working library.
package z0;

import android.view.View;

public interface h0_2 {
    int a();

    int b(View view);

    View c(int index);

    int d();

    int e(View view);
}
