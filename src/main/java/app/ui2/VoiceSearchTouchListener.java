/*
 * Consumes every touch on its view by returning true, so the view's own touch handling, clicks
 * included, never runs.
 */
package app.ui2;

import android.view.MotionEvent;
import android.view.View;

public final class VoiceSearchTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Do nothing, consume the event
        return true;
    }
}
