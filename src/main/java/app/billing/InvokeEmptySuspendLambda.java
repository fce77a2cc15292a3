package app.billing;

import U4.AsyncFunction;

import d5.CoroutineScope;

import M4.Continuation;

import O4.SuspendLambda;

import H4.Unit;

import b0.SelectedUriHandler;

/**
 * Same as InvokeTextSuspendLambda, except it always passes an empty string.
 */
public final class InvokeEmptySuspendLambda extends SuspendLambda implements AsyncFunction {
    public final SelectedUriHandler $callback;

    public InvokeEmptySuspendLambda(SelectedUriHandler selectedUriHandler, Continuation continuation) {
        // Arity 2 matches invoke(scope, continuation); each call runs a fresh copy.
        super(2, continuation);
        this.$callback = selectedUriHandler;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InvokeEmptySuspendLambda(this.$callback, continuation);
    }

    @Override // AsyncFunction
    public final Object invoke(Object obj, Object obj2) {
        return ((InvokeEmptySuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.bumptech.glide.d_2.U(obj);
        this.$callback.invoke("");
        return Unit.INSTANCE;
    }
}
