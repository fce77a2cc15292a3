/*
 * A coroutine body that, once started, passes an empty string to the held callback's invoke and
 * then finishes with Unit. Calling invoke builds a fresh copy through create, tied to the given
 * completion continuation, and runs invokeSuspend on that copy, so the original instance serves
 * only as a template.
 */
package app.billing;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import b0.SelectedUriHandler;

public final class InvokeEmptySuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SelectedUriHandler callback;

    public InvokeEmptySuspendLambda(SelectedUriHandler callback, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new InvokeEmptySuspendLambda(this.callback, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((InvokeEmptySuspendLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed resume result before the callback is reached.
        kotlin.ResultKt.throwOnFailure(result);
        this.callback.invoke("");
        return Unit.INSTANCE;
    }
}
