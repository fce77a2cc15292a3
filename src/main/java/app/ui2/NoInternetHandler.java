/*
 * Coroutine body that hands the splash activity off with the no-internet reason.
 */
package app.ui2;

import com.velvator.speaktotext.Activities.SplashActivity_VS_ssa;

public final class NoInternetHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SplashActivity_VS_ssa activity;

    public NoInternetHandler(SplashActivity_VS_ssa activity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    /**
     * create and invoke each make a new instance bound to the given continuation. invoke then runs
     * invokeSuspend with Unit, and throwOnFailure throws only for a failed result, which Unit
     * never is.
     */
    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new NoInternetHandler(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
        NoInternetHandler handler = new NoInternetHandler(this.activity, continuation);
        return handler.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // Hands off to the splash activity with the reason "no internet".
        activity.launchActivity("no internet");
        return kotlin.Unit.INSTANCE;
    }
}
