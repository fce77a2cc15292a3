/*
 * Coroutine body that lists the recordings folder under the app's private files directory, turns
 * each entry into a list item, and sets the recordings screen's empty state to match. It returns
 * the items as a new mutable list, which is empty when the folder is missing or holds nothing.
 * Views are reached through the activity's binding, read anew each time, and a null binding or
 * view skips that step.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bindings.CheckingProvider;

import com.velvator.speaktotext.Activities.RecordingListActivity_VS_ssa;
import com.velvator.speaktotext.Models.Recording_List_Item_ssa;
import com.velvator.speaktotext.R;

import java.io.File;
import java.util.ArrayList;

public final class RecordingFilesLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final RecordingListActivity_VS_ssa activity;

    public RecordingFilesLoader(RecordingListActivity_VS_ssa activity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new RecordingFilesLoader(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
        RecordingFilesLoader loader = new RecordingFilesLoader(this.activity, continuation);
        return loader.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // The path joins the files directory, the app_name string and Recordings. For example, a
        // files dir of /data/files and a name of Recorder gives /data/files/Recorder/Recordings.
        String path = android.text.TextUtils.concat(
                this.activity.getFilesDir().getAbsolutePath(), "/",
                this.activity.getResources().getString(R.string.app_name),
                "/Recordings").toString();
        // listFiles returns null when the path is not a directory or cannot be read. In that case
        // no view changes and an empty list is returned.
        File[] files = new File(path).listFiles();
        ArrayList recordings = new ArrayList();
        if (files != null) {
            // Every entry becomes an item, subfolders included, in the order listFiles gives,
            // which is not sorted.
            for (File file : files) {
                recordings.add(new Recording_List_Item_ssa(file.getAbsolutePath(), file.getName()));
            }
            // With at least one item, the list is shown and the empty text and image are hidden;
            // with none, the reverse happens.
            if (recordings.size() > 0) {
                CheckingProvider binding = this.activity.binding;
                TextView emptyText = binding != null ? binding.emptyText : null;
                if (emptyText != null) {
                    emptyText.setVisibility(View.GONE);
                }
                binding = this.activity.binding;
                ImageView emptyImageView = binding != null ? binding.emptyImage : null;
                if (emptyImageView != null) {
                    emptyImageView.setVisibility(View.GONE);
                }
                binding = this.activity.binding;
                RecyclerView recyclerList = binding != null ? binding.recyclerView : null;
                if (recyclerList != null) {
                    recyclerList.setVisibility(View.VISIBLE);
                }
            } else {
                CheckingProvider binding = this.activity.binding;
                TextView emptyText = binding != null ? binding.emptyText : null;
                if (emptyText != null) {
                    emptyText.setVisibility(View.VISIBLE);
                }
                binding = this.activity.binding;
                ImageView emptyImageView = binding != null ? binding.emptyImage : null;
                if (emptyImageView != null) {
                    emptyImageView.setVisibility(View.VISIBLE);
                }
                binding = this.activity.binding;
                RecyclerView recyclerList = binding != null ? binding.recyclerView : null;
                if (recyclerList != null) {
                    recyclerList.setVisibility(View.GONE);
                }
                recordings = new ArrayList();
            }
        }
        // toMutableList copies, so the caller gets a list separate from the one built here.
        return kotlin.collections.CollectionsKt.toMutableList(recordings);
    }
}
