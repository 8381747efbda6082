/*
 * Handles the asynchronous answers to the product-details and owned-purchases queries. It compares
 * the returned product ids with the two ids it was built with and writes matches into the
 * ConnectionController it shares with the other billing classes. Product details replace the
 * controller's productDetailsList and set proOfferDetails or telemetryOfferDetails through
 * selectLowestOffer. Owned purchases fill the purchase or pendingPurchase slot and call
 * handlePurchase. The listener is told the refresh finished whatever the result code.
 */
package it.gmg.android.alfadpf;

import android.content.Context;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsResult;

import java.util.Iterator;
import java.util.List;

public final class BillingResponseHandler {
    public final String proSku;
    public final String telemetrySku;
    public final ConnectionController manager;

    public BillingResponseHandler(ConnectionController manager, String proSku, String telemetrySku) {
        this.manager = manager;
        this.proSku = proSku;
        this.telemetrySku = telemetrySku;
    }

    public void handleProductDetails(BillingResult result, QueryProductDetailsResult response) {
        List products;
        // A non-OK code, a null list and an empty list all return early, so the previous
        // productDetailsList and offers stay in place.
        if (result.getResponseCode() != 0 || (products = response.getProductDetailsList()) == null || products.isEmpty()) {
            return;
        }
        ConnectionController connectionController = this.manager;
        connectionController.productDetailsList = products;
        Iterator it = products.iterator();
        while (it.hasNext()) {
            ProductDetails productDetails = (ProductDetails) it.next();
            Context context = connectionController.context;
            String productId = productDetails.getProductId();
            AppUtil.log(1, 1, context, "Product found: " + productId);
            // The selected offer is stored in the controller and passed to logOfferDetails in the
            // same expression. An id that matches neither value is only logged.
            if (productId.equals(this.proSku)) {
                connectionController.logOfferDetails("PRO",
                        connectionController.proOfferDetails = connectionController.selectLowestOffer(productDetails, "PRO"));
            } else if (productId.equals(this.telemetrySku)) {
                connectionController.logOfferDetails("TELEMETRY",
                        connectionController.telemetryOfferDetails = connectionController.selectLowestOffer(productDetails, "TELEMETRY"));
            }
        }
    }

    public void handlePurchases(BillingResult result, List purchases) {
        boolean z;
        boolean z2;
        ConnectionController connectionController = this.manager;
        Context context = connectionController.context;
        if (result.getResponseCode() == 0) {
            if (purchases.isEmpty()) {
                AppUtil.log(1, 1, context, "App purchase : LITE");
                AppUtil.log(1, 1, context, "Telemetry purchase : NOT PURCHASED");
            } else {
                Iterator it = purchases.iterator();
                // z2 records whether any product id matched the pro id and z whether any matched
                // the second id. They only decide which logs are written after the loop.
                z2 = false;
                z = false;
                while (it.hasNext()) {
                    Purchase purchase = (Purchase) it.next();
                    List arrayList = purchase.getProducts();
                    int size = arrayList.size();
                    // Unlike onPurchasesUpdated in BillingCallbacks, this loop checks every
                    // product id without stopping. A purchase containing both ids is stored in
                    // both slots, and handlePurchase runs once for each matching id.
                    for (int i = 0; i < size; i++) {
                        String str = (String) arrayList.get(i);
                        if (str.equals(this.proSku)) {
                            connectionController.purchase = purchase;
                            connectionController.handlePurchase(purchase, true);
                            z2 = true;
                        } else if (str.equals(this.telemetrySku)) {
                            connectionController.pendingPurchase = purchase;
                            connectionController.handlePurchase(purchase, false);
                            z = true;
                        }
                    }
                }
                if (!z2) {
                    AppUtil.log(1, 1, context, "App purchase : LITE");
                }
                if (!z) {
                    AppUtil.log(1, 1, context, "Telemetry purchase : NOT PURCHASED");
                }
            }
        } else {
            AppUtil.log(1, 1, context, "Billing ERROR: ".concat(ConnectionController.describeResponseCode(result)));
        }
        // Reached after success, after an error and after an empty list, so the listener hears of
        // every completed query.
        PurchaseCallbacks listener = connectionController.listener;
        if (listener != null) {
            listener.onPurchasesRefreshed();
        }
    }
}
