// STAND-IN for the Google Play Billing Library 7.x (com.android.billingclient.api). NOT the real SDK:
// a small local class with only the members this app calls. It answers "unpaid" (see BillingClient).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
