/*
 * Coroutine body that starts the Google Mobile Ads SDK with the splash activity as its context.
 * create and invoke each build a fresh instance carrying the same activity, and invoke then runs
 * invokeSuspend on it with Unit.
 */
package app.ui2;

import com.google.android.gms.ads.MobileAds;
import com.velvator.speaktotext.Activities.SplashActivity_VS_ssa;

public final class AdsInitializer extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SplashActivity_VS_ssa activity;

    public AdsInitializer(SplashActivity_VS_ssa activity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new AdsInitializer(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
        AdsInitializer initializer = new AdsInitializer(this.activity, continuation);
        return initializer.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // No completion listener is passed, so nothing here waits for or sees the outcome of the
        // start-up.
        MobileAds.initialize(this.activity);
        return kotlin.Unit.INSTANCE;
    }
}
