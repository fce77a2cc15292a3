// STAND-IN for the Google Play Billing Library 7.x (com.android.billingclient.api). NOT the real SDK:
// a small local class with only the members this app calls. It answers "unpaid" (see BillingClient).
package com.android.billingclient.api;

public final class PendingPurchasesParams {
    private PendingPurchasesParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public Builder enableOneTimeProducts() {
            return this;
        }

        public PendingPurchasesParams build() {
            return new PendingPurchasesParams();
        }
    }
}
