/*
 * Coroutine body that runs after a language is picked. It applies the language to the activity,
 * opens onboarding on the first run and the selection screen after that, and then closes the
 * current screen. The first-run flag lives in the private app_prefs preferences file and is set
 * here before onboarding opens, so later runs go straight to selection.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.velvator.speaktotext.Activities.LanguageActivity;
import com.velvator.speaktotext.Activities.OnBoardingActivity;
import com.velvator.speaktotext.Activities.SelectionActivity_VS_ssa;

public final class LanguageSplashNavigation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Context context;
    public final LanguageActivity activity;
    public final String languageCode;

    public LanguageSplashNavigation(Context context, LanguageActivity activity, String languageCode, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.activity = activity;
        this.languageCode = languageCode;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new LanguageSplashNavigation(this.context, this.activity, this.languageCode, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
        LanguageSplashNavigation navigation = new LanguageSplashNavigation(this.context, this.activity, this.languageCode, continuation);
        return navigation.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        localization.LocaleContextWrapper.applyLanguage(this.activity, this.languageCode);
        // A missing key reads as false, so a fresh install counts as onboarding not yet shown.
        boolean onboardingShown = sharedPreferences.getBoolean("onboarding_shown", false);
        Class<?> targetActivity;
        if (onboardingShown) {
            targetActivity = SelectionActivity_VS_ssa.class;
        } else {
            // apply writes the flag in the background, so the navigation below does not wait for
            // the disk.
            sharedPreferences.edit().putBoolean("onboarding_shown", true).apply();
            targetActivity = OnBoardingActivity.class;
        }
        Intent intent = new Intent(this.context, targetActivity);
        // context is cast to Activity so it can be finished, which means it must be an Activity.
        // Finishing takes this screen off the back stack.
        this.context.startActivity(intent);
        ((Activity) this.context).finish();
        return kotlin.Unit.INSTANCE;
    }
}
