package app.ui2;

import android.content.pm.PackageManager;

import com.velvator.speaktotext.Activities.SendMessageActivity_VS_ssa;

public final class PackageInstalledCheck extends O4.SuspendLambda implements U4.Function2 {
    public final SendMessageActivity_VS_ssa activity;
    public final String packageName;

    public PackageInstalledCheck(SendMessageActivity_VS_ssa sendMessageActivity_VS_ssa, String str, M4.Continuation continuation) {
        super(2, continuation);
        this.activity = sendMessageActivity_VS_ssa;
        this.packageName = str;
    }

    @Override
    public final M4.Continuation create(Object obj, M4.Continuation continuation) {
        return new PackageInstalledCheck(this.activity, this.packageName, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        M4.Continuation continuation = (M4.Continuation) obj2;
        PackageInstalledCheck packageInstalledCheck = new PackageInstalledCheck(this.activity, this.packageName, continuation);
        return packageInstalledCheck.invokeSuspend(H4.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        com.bumptech.glide.d_2.U(result);
        try {
            // 128 is PackageManager.GET_META_DATA. Only whether the lookup succeeds matters: found
            // means true, NameNotFoundException means false. On Android 11 and later, a package
            // not visible to this app is also reported as not found.
            this.activity.getPackageManager().getPackageInfo(this.packageName, 128);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
