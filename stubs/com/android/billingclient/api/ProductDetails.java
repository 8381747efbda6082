// Stand-in for Google Play Billing (com.android.billingclient:billing, not served here): answers unpaid.
package com.android.billingclient.api;

import java.text.NumberFormat;
import java.util.Collections;
import java.util.List;

/** A product of the store: one one-time offer at the stand-in's list price, in the local currency. */
public final class ProductDetails {
    public static final class OneTimePurchaseOfferDetails {
        private final String offerToken;
        private final long priceAmountMicros;

        OneTimePurchaseOfferDetails(String offerToken, long priceAmountMicros) {
            this.offerToken = offerToken;
            this.priceAmountMicros = priceAmountMicros;
        }

        public String getFormattedPrice() {
            return NumberFormat.getCurrencyInstance().format(priceAmountMicros / 1000000.0);
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return NumberFormat.getCurrencyInstance().getCurrency().getCurrencyCode();
        }

        public String getOfferToken() {
            return offerToken;
        }
    }

    private final String productId;
    private final OneTimePurchaseOfferDetails offer;

    ProductDetails(String productId) {
        this.productId = productId;
        // Every product gets the same single offer at 4,990,000 micros (4.99) in the device
        // locale's currency, where the store gives each product its own configured price.
        this.offer = new OneTimePurchaseOfferDetails(productId + ":offer", 4990000L);
    }

    public String getProductId() {
        return productId;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return offer;
    }

    public List<OneTimePurchaseOfferDetails> getOneTimePurchaseOfferDetailsList() {
        return Collections.singletonList(offer);
    }
}
