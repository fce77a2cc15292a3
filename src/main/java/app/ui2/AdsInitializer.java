package app.ui2;

import com.google.android.gms.ads.MobileAds;
import com.velvator.speaktotext.Activities.SplashActivity_VS_ssa;

public final class AdsInitializer extends O4.SuspendLambda implements U4.Function2 {
    public final SplashActivity_VS_ssa activity;

    public AdsInitializer(SplashActivity_VS_ssa splashActivity_VS_ssa, M4.Continuation continuation) {
        super(2, continuation);
        this.activity = splashActivity_VS_ssa;
    }

    @Override
    public final M4.Continuation create(Object obj, M4.Continuation continuation) {
        return new AdsInitializer(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        M4.Continuation continuation = (M4.Continuation) obj2;
        AdsInitializer initializer = new AdsInitializer(this.activity, continuation);
        return initializer.invokeSuspend(H4.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        com.bumptech.glide.d_2.U(result);
        // Uses the splash activity as the context. No completion listener is passed, so nothing
        // here waits for initialization to finish.
        MobileAds.initialize(this.activity);
        return H4.Unit.INSTANCE;
    }
}
