/*
 * Runs one of two billing queries on the controller's billing client, chosen by index. The
 * asynchronous answer goes to a BillingResponseHandler built with the same two product ids. Both
 * branches derive the ids again from the controller's context. The product-details branch refuses
 * to query if either id is null or empty. The handler then fills the controller's purchase,
 * pendingPurchase and offer fields from the results.
 */
package it.gmg.android.alfadpf;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;

/**
 * Single Runnable for both queryPurchases and queryProductDetails work. Dispatches to the correct
 * method based on index: 0 = query purchases, otherwise query product details.
 */
public final class BillingQueryTask implements Runnable {
    public final ConnectionController manager;
    /**
     * 0 queries owned in-app purchases; any other value queries product details for both ids.
     */
    public final int index;

    public BillingQueryTask(ConnectionController connectionController, int i) {
        this.index = i;
        this.manager = connectionController;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                ConnectionController connectionController = this.manager;
                Context context = connectionController.context;
                String decrypt = new androidx.emoji2.text.u_2(context).o("RsU4+ClIsmlyoUCcU/o5Jg==");
                String decrypt2 = new androidx.emoji2.text.u_2(context).o("VCrdYx6ZNVrjdF2tYvJhMA==");
                BillingClient billingClient = connectionController.billingClient;
                // The handler keeps both ids so it can sort the returned purchases into the pro
                // slot and the pending slot.
                BillingResponseHandler purchasesUpdatedListener =
                        new BillingResponseHandler(connectionController, decrypt, decrypt2);
                // Only INAPP purchases are requested, so subscriptions never reach
                // handlePurchases.
                billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                        purchasesUpdatedListener::handlePurchases);
                return;
            default:
                ConnectionController connectionController2 = this.manager;
                Context context2 = connectionController2.context;
                String decrypt3 = new androidx.emoji2.text.u_2(context2).o("RsU4+ClIsmlyoUCcU/o5Jg==");
                String decrypt4 = new androidx.emoji2.text.u_2(context2).o("VCrdYx6ZNVrjdF2tYvJhMA==");
                // If either id fails, its own message is logged and the whole query stops, so no
                // details are fetched for the other id either.
                if (decrypt3 == null || decrypt3.isEmpty()) {
                    AppUtil.log(1, 2, context2, "PRO SKU decryption failed");
                    return;
                }
                if (decrypt4 == null || decrypt4.isEmpty()) {
                    AppUtil.log(1, 2, context2, "Telemetry SKU decryption failed or not configured");
                    return;
                }
                QueryProductDetailsParams.Builder paramsBuilder = QueryProductDetailsParams.newBuilder();
                QueryProductDetailsParams.Product.Builder proProductBuilder = QueryProductDetailsParams.Product.newBuilder();
                proProductBuilder.setProductId(decrypt3);
                proProductBuilder.setProductType("inapp");
                QueryProductDetailsParams.Product proProduct = proProductBuilder.build();
                QueryProductDetailsParams.Product.Builder telemetryProductBuilder = QueryProductDetailsParams.Product.newBuilder();
                telemetryProductBuilder.setProductId(decrypt4);
                telemetryProductBuilder.setProductType("inapp");
                QueryProductDetailsParams.Product telemetryProduct = telemetryProductBuilder.build();
                // Both products go into one request, so a single handleProductDetails call
                // receives details for whichever of them the store returns.
                ImmutableList productList = ImmutableList.of(proProduct, telemetryProduct);
                paramsBuilder.setProductList(productList);
                QueryProductDetailsParams params = paramsBuilder.build();
                connectionController2.billingClient.queryProductDetailsAsync(params, new BillingResponseHandler(connectionController2, decrypt3, decrypt4)::handleProductDetails);
                return;
        }
    }
}
