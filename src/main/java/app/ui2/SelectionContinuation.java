/*
 * Continuation that resumes SelectionActivity_VS_ssa.hideBannerIfPremium after a suspension by
 * keeping the result and re-entering that method with itself. Setting the top bit of label marks
 * the call as a resume, so label 1 becomes 0x80000001. currentActivity and label hold the method's
 * saved state between steps.
 */
package app.ui2;

import com.velvator.speaktotext.Activities.SelectionActivity_VS_ssa;

public final class SelectionContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final SelectionActivity_VS_ssa activity;
    public SelectionActivity_VS_ssa currentActivity;
    public Object result;
    public int label;

    public SelectionContinuation(SelectionActivity_VS_ssa activity, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return SelectionActivity_VS_ssa.hideBannerIfPremium(this.activity, this);
    }
}
