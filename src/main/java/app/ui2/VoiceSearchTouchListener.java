package app.ui2;

import android.view.MotionEvent;
import android.view.View;

import com.velvator.speaktotext.Activities.VoiceSearchActivity_VS_ssa;

public final class VoiceSearchTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int i = VoiceSearchActivity_VS_ssa.STATE_FLAGS;
        // Do nothing, consume the event
        return true;
    }
}
