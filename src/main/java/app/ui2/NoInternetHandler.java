package app.ui2;

import com.velvator.speaktotext.Activities.SplashActivity_VS_ssa;

public final class NoInternetHandler extends O4.SuspendLambda implements U4.Function2 {
    public final SplashActivity_VS_ssa activity;

    public NoInternetHandler(SplashActivity_VS_ssa splashActivity_VS_ssa, M4.Continuation continuation) {
        super(2, continuation);
        this.activity = splashActivity_VS_ssa;
    }

    @Override
    public final M4.Continuation create(Object obj, M4.Continuation continuation) {
        return new NoInternetHandler(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        M4.Continuation continuation = (M4.Continuation) obj2;
        NoInternetHandler handler = new NoInternetHandler(this.activity, continuation);
        return handler.invokeSuspend(H4.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        com.bumptech.glide.d_2.U(result);
        int i = SplashActivity_VS_ssa.DEFAULT_INDEX;
        // Hands off to the splash activity with the reason "no internet". The DEFAULT_INDEX value
        // read just above is not used.
        activity.launchActivity("no internet");
        return H4.Unit.INSTANCE;
    }
}
