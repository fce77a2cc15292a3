/*
 * Coroutine body that removes one saved message from the open-messages list on screen and, when it
 * was the last one, swaps the list for the empty text. It reads the row's position through the
 * holder's position provider, removes that entry from the holder's adapter data, and then notifies
 * the adapter. The item count it receives is the one taken before the delete, not the count after
 * it.
 */
package app.ui2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import messages.CheckingProvider;

import com.velvator.speaktotext.Activities.OpenMessagesActivity_VS_ssa;

import app.adapters.AdapterPositionProvider;
import app.adapters.MixedListAdapter;

public final class DeleteMessageHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final common.InAppUpdateHelper holder;
    public final int itemCount;
    public final OpenMessagesActivity_VS_ssa activity;

    public DeleteMessageHandler(common.InAppUpdateHelper holder, int itemCount, OpenMessagesActivity_VS_ssa activity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.holder = holder;
        this.itemCount = itemCount;
        this.activity = activity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new DeleteMessageHandler(this.holder, this.itemCount, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
        DeleteMessageHandler handler = new DeleteMessageHandler(this.holder, this.itemCount, this.activity, continuation);
        return handler.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // The holder's provider and adapter fields are cast to AdapterPositionProvider and
        // MixedListAdapter, so the holder must carry those types.
        int adapterPosition = ((AdapterPositionProvider) this.holder.positionProvider).getAdapterPosition();
        // A holder with no adapter position is skipped, which keeps remove from receiving a
        // negative index.
        if (adapterPosition != RecyclerView.NO_POSITION) {
            MixedListAdapter adapter = (MixedListAdapter) this.holder.adapter;
            // The item leaves the backing list before notifyItemRemoved, so the adapter's count
            // already matches when the RecyclerView asks for it.
            adapter.getItems().remove(adapterPosition);
            // notify the adapter that the item at this position was removed
            adapter.notifyItemRemoved(adapterPosition);
        }
        // itemCount is the list's count taken before the delete: 1 means the last message went,
        // so the screen switches to the empty text.
        if (this.itemCount == 1) {
            // binding is read again before each view because it may be null, and a null binding or
            // view just skips that step. For example, an itemCount of 3 leaves two rows and
            // touches neither view.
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
        }
        return kotlin.Unit.INSTANCE;
    }
}
