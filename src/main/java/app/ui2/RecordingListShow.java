package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import A4.ActivityCallback;
import B4.CheckingProvider;

import com.velvator.speaktotext.Activities.RecordingListActivity_VS_ssa;

import java.util.ArrayList;

import app.adapters.FilesAdapter;

/**
 * Shows a list of recordings or the empty state. Each view lookup is null-checked against a
 * missing binding.
 */
public final class RecordingListShow extends O4.SuspendLambda implements U4.Function2 {
    public final ArrayList recordings;
    public final RecordingListActivity_VS_ssa activity;

    public RecordingListShow(ArrayList arrayList, RecordingListActivity_VS_ssa recordingListActivity_VS_ssa, M4.Continuation continuation) {
        super(2, continuation);
        this.recordings = arrayList;
        this.activity = recordingListActivity_VS_ssa;
    }

    @Override
    public final M4.Continuation create(Object obj, M4.Continuation continuation) {
        return new RecordingListShow(this.recordings, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        M4.Continuation continuation = (M4.Continuation) obj2;
        RecordingListShow show = new RecordingListShow(this.recordings, this.activity, continuation);
        return show.invokeSuspend(H4.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        com.bumptech.glide.d_2.U(result);
        // A non-empty list only swaps in a new adapter. The visibility of the list and the empty
        // views is left as it was.
        if (!this.recordings.isEmpty()) {
            // This list object is handed to the adapter here without being copied.
            FilesAdapter adapter = new FilesAdapter(this.activity, this.recordings, new ActivityCallback(this.activity, 24));
            CheckingProvider binding = this.activity.binding;
            RecyclerView recyclerList = binding != null ? (RecyclerView) binding.recyclerView : null;
            if (recyclerList != null) {
                recyclerList.setAdapter(adapter);
            }
        } else {
            // An empty list hides the list and shows both the empty text and the image. The
            // current adapter is not replaced.
            CheckingProvider binding = this.activity.binding;
            RecyclerView recyclerList = binding != null ? (RecyclerView) binding.recyclerView : null;
            if (recyclerList != null) {
                recyclerList.setVisibility(View.GONE);
            }
            binding = this.activity.binding;
            TextView emptyText = binding != null ? (TextView) binding.emptyText : null;
            if (emptyText != null) {
                emptyText.setVisibility(View.VISIBLE);
            }
            binding = this.activity.binding;
            ImageView emptyImageView = binding != null ? (ImageView) binding.emptyImage : null;
            if (emptyImageView != null) {
                emptyImageView.setVisibility(View.VISIBLE);
            }
        }
        return H4.Unit.INSTANCE;
    }
}
