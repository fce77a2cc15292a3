/*
 * Coroutine body that puts loaded recordings on the recordings screen. A non-empty list gets a
 * FilesAdapter attached to the RecyclerView, and an empty list switches the screen to its empty
 * text and image. Each view comes from the activity's binding, read anew before use, and a null
 * binding or view is skipped.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.billing.subscription.AcknowledgeListener;
import bindings.CheckingProvider;

import com.velvator.speaktotext.Activities.RecordingListActivity_VS_ssa;

import java.util.ArrayList;

import app.adapters.FilesAdapter;

public final class RecordingListShow extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ArrayList recordings;
    public final RecordingListActivity_VS_ssa activity;

    public RecordingListShow(ArrayList recordings, RecordingListActivity_VS_ssa activity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.recordings = recordings;
        this.activity = activity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new RecordingListShow(this.recordings, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
        RecordingListShow show = new RecordingListShow(this.recordings, this.activity, continuation);
        return show.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // The non-empty branch sets only the adapter and changes no visibility. The list keeps
        // whatever visibility it had, for example visible after RecordingFilesLoader found files.
        if (!this.recordings.isEmpty()) {
            // The adapter is handed the same ArrayList object given here, along with an
            // AcknowledgeListener built from the activity and the constant 24.
            FilesAdapter adapter = new FilesAdapter(this.activity, this.recordings, new AcknowledgeListener(this.activity, 24));
            CheckingProvider binding = this.activity.binding;
            RecyclerView recyclerList = binding != null ? binding.recyclerView : null;
            if (recyclerList != null) {
                recyclerList.setAdapter(adapter);
            }
        } else {
            // Empty input hides the list and shows both empty views, the same state
            // RecordingFilesLoader sets for an empty folder.
            CheckingProvider binding = this.activity.binding;
            RecyclerView recyclerList = binding != null ? binding.recyclerView : null;
            if (recyclerList != null) {
                recyclerList.setVisibility(View.GONE);
            }
            binding = this.activity.binding;
            TextView emptyText = binding != null ? binding.emptyText : null;
            if (emptyText != null) {
                emptyText.setVisibility(View.VISIBLE);
            }
            binding = this.activity.binding;
            ImageView emptyImageView = binding != null ? binding.emptyImage : null;
            if (emptyImageView != null) {
                emptyImageView.setVisibility(View.VISIBLE);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
