package app.billing;

import android.view.View;

import U4.ClickAction;

public final class ThrottledClick {
    public static void setDebouncedClickListener(View view, ClickAction clickAction) {
        // Replaces any click listener already on the view; 600L is the window given to
        // DebouncedClickListener.
        view.setOnClickListener(new DebouncedClickListener(600L, clickAction));
    }
}
