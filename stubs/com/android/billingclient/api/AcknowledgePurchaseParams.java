// Stand-in for Google Play Billing (com.android.billingclient:billing, not served here): answers unpaid.
package com.android.billingclient.api;

/** The token of the purchase to acknowledge. */
public final class AcknowledgePurchaseParams {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public Builder setPurchaseToken(String purchaseToken) {
            return this;
        }

        public AcknowledgePurchaseParams build() {
            return new AcknowledgePurchaseParams();
        }
    }
}
