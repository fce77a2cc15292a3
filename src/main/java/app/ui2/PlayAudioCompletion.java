/*
 * Coroutine body that reacts to the end of audio conversion on the play-audio screen. Success
 * closes the screen; failure keeps it open and shows a short toast. success is fixed when the
 * instance is built, and create and invoke copy it into each new instance.
 */
package app.ui2;

import android.widget.Toast;

import com.velvator.speaktotext.Activities.PlayAudio_VS_ssa;
import com.velvator.speaktotext.R;

public final class PlayAudioCompletion extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final boolean success;
    public final PlayAudio_VS_ssa activity;

    public PlayAudioCompletion(boolean success, PlayAudio_VS_ssa activity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.success = success;
        this.activity = activity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new PlayAudioCompletion(this.success, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
        PlayAudioCompletion playAudioCompletion = new PlayAudioCompletion(this.success, this.activity, continuation);
        return playAudioCompletion.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // On failure the activity stays open, so the user remains on the screen while the
        // error_converting_audio text is shown.
        if (this.success) {
            this.activity.finish();
        } else {
            Toast.makeText(this.activity, this.activity.getString(R.string.error_converting_audio), Toast.LENGTH_SHORT).show();
        }
        return kotlin.Unit.INSTANCE;
    }
}
