/*
 * Replaces the view's click listener with a DebouncedClickListener built from 600L and the given
 * action.
 */
package app.billing;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ThrottledClick {
    public static void setDebouncedClickListener(View view, Function0<Unit> clickAction) {
        view.setOnClickListener(new DebouncedClickListener(600L, clickAction));
    }
}
