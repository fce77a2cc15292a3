/*
 * Coroutine body that reports whether a given package is installed by asking the send-message
 * activity's PackageManager for its package info. create and invoke rebuild the instance with the
 * same activity and package name, and the answer comes back as a Boolean from invokeSuspend.
 */
package app.ui2;

import android.content.pm.PackageManager;

import com.velvator.speaktotext.Activities.SendMessageActivity_VS_ssa;

public final class PackageInstalledCheck extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SendMessageActivity_VS_ssa activity;
    public final String packageName;

    public PackageInstalledCheck(SendMessageActivity_VS_ssa activity, String packageName, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new PackageInstalledCheck(this.activity, this.packageName, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
        PackageInstalledCheck packageInstalledCheck = new PackageInstalledCheck(this.activity, this.packageName, continuation);
        return packageInstalledCheck.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    /**
     * This returns a boxed Boolean instead of Unit, so the caller receives true or false as the
     * coroutine's value.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        // A failed incoming result is rethrown before the lookup starts.
        kotlin.ResultKt.throwOnFailure(result);
        try {
            // Only whether the lookup succeeds matters: found means true, NameNotFoundException
            // means false. On Android 11 and later, a package not visible to this app is also
            // reported as not found.
            this.activity.getPackageManager().getPackageInfo(this.packageName, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
