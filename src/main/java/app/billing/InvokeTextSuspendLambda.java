/*
 * A coroutine body that hands the stored text to the held callback's invoke and then finishes with
 * Unit. Each invoke builds a fresh copy through create, tied to the given completion, and runs
 * invokeSuspend on that copy.
 */
package app.billing;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import b0.SelectedUriHandler;

public final class InvokeTextSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SelectedUriHandler callback;
    public final String text;

    public InvokeTextSuspendLambda(SelectedUriHandler callback, String text, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.text = text;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Both fields carry over and the value argument is ignored, so every copy passes the same
        // text.
        return new InvokeTextSuspendLambda(this.callback, this.text, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((InvokeTextSuspendLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown here, before the callback is reached.
        kotlin.ResultKt.throwOnFailure(result);
        this.callback.invoke(this.text);
        return Unit.INSTANCE;
    }
}
