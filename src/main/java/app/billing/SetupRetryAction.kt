/*
 * Callback that ignores its Boolean and reruns the billing connection setup.
 */
package app.billing

class SetupRetryAction : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        SubscriptionHelper.setupConnection()
    }

    companion object {
        val setupAction = SetupRetryAction()
        val retryAction = SetupRetryAction()
    }
}
