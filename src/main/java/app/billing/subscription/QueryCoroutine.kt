/*
 * Suspending entry point that runs the shared subscription manager's SKU and purchase queries.
 */
package app.billing.subscription

suspend fun queryCoroutine(){
            AppConfig.subscriptionManager.querySubscriptionSkus()
}
