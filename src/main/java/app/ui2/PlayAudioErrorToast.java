/*
 * Coroutine body that shows a short error_processing_audio toast on the play-audio screen and does
 * nothing else, so the screen stays open.
 */
package app.ui2;

import android.widget.Toast;

import com.velvator.speaktotext.Activities.PlayAudio_VS_ssa;
import com.velvator.speaktotext.R;

public final class PlayAudioErrorToast extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PlayAudio_VS_ssa activity;

    public PlayAudioErrorToast(PlayAudio_VS_ssa activity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new PlayAudioErrorToast(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
        PlayAudioErrorToast errorToast = new PlayAudioErrorToast(this.activity, continuation);
        return errorToast.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // The text is looked up through the activity when the toast is made, so it uses the
        // activity's current resources. Toasts have to be shown from a thread with a Looper,
        // normally the main thread.
        Toast.makeText(this.activity, this.activity.getString(R.string.error_processing_audio), Toast.LENGTH_SHORT).show();
        return kotlin.Unit.INSTANCE;
    }
}
