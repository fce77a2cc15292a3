package app.ui2;

import android.widget.Toast;

import com.velvator.speaktotext.Activities.PlayAudio_VS_ssa;
import com.velvator.speaktotext.R;

/**
 * Shows a short error toast and leaves the activity open.
 */
public final class PlayAudioErrorToast extends O4.SuspendLambda implements U4.Function2 {
    public final PlayAudio_VS_ssa activity;

    public PlayAudioErrorToast(PlayAudio_VS_ssa playAudio_VS_ssa, M4.Continuation continuation) {
        super(2, continuation);
        this.activity = playAudio_VS_ssa;
    }

    @Override
    public final M4.Continuation create(Object obj, M4.Continuation continuation) {
        return new PlayAudioErrorToast(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        M4.Continuation continuation = (M4.Continuation) obj2;
        PlayAudioErrorToast errorToast = new PlayAudioErrorToast(this.activity, continuation);
        return errorToast.invokeSuspend(H4.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        com.bumptech.glide.d_2.U(result);
        // Toast.makeText needs a thread with a Looper, normally the main thread. The text comes
        // from the error_processing_audio resource.
        Toast.makeText(this.activity, this.activity.getString(R.string.error_processing_audio), Toast.LENGTH_SHORT).show();
        return H4.Unit.INSTANCE;
    }
}
