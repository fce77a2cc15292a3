/*
 * Coroutine body that shows a loaded list of saved messages on the open-messages screen. When
 * there are messages, it first switches the screen to list mode. It then builds a MixedListAdapter
 * over a copy of the list, with a pick callback tied to the same database, and attaches it to the
 * RecyclerView. The activity's binding is read anew before each view, and a null binding or view
 * is skipped.
 */
package app.ui2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import messages.CheckingProvider;

import com.velvator.speaktotext.Activities.OpenMessagesActivity_VS_ssa;

import java.util.ArrayList;
import java.util.List;

import app.adapters.MixedListAdapter;

public final class OpenMessagesLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final List messages;
    public final OpenMessagesActivity_VS_ssa activity;
    public final helpers.DialogBinding database;

    public OpenMessagesLoader(List messages, OpenMessagesActivity_VS_ssa activity, helpers.DialogBinding database, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.messages = messages;
        this.activity = activity;
        this.database = database;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new OpenMessagesLoader(this.messages, this.activity, this.database, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
        OpenMessagesLoader loader = new OpenMessagesLoader(this.messages, this.activity, this.database, continuation);
        return loader.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // An empty list leaves both views as they were, so whatever the screen showed before
        // stays.
        if (!this.messages.isEmpty()) {
            CheckingProvider binding = this.activity.binding;
            RecyclerView recyclerView = binding != null ? binding.recyclerView : null;
            if (recyclerView != null) {
                recyclerView.setVisibility(View.VISIBLE);
            }
            CheckingProvider binding1 = this.activity.binding;
            TextView emptyText = binding1 != null ? binding1.emptyText : null;
            if (emptyText != null) {
                emptyText.setVisibility(View.GONE);
            }
        }
        // The adapter gets a new ArrayList built from messages rather than the list itself, and it
        // is created even when the list is empty.
        MixedListAdapter adapter = new MixedListAdapter(
                new ArrayList(this.messages),
                this.activity,
                new app.callbacks.MessagePickedCallback(this.activity, this.database)
        );
        // Setting the adapter replaces any earlier one on the RecyclerView, so a repeated load
        // redraws the whole list.
        CheckingProvider binding2 = this.activity.binding;
        RecyclerView recyclerView2 = binding2 != null ? binding2.recyclerView : null;
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(adapter);
        }
        return kotlin.Unit.INSTANCE;
    }
}
