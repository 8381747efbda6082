/*
 * Interface the billing classes call through ConnectionController.listener to report validation,
 * connection and refresh outcomes.
 */
package it.gmg.android.alfadpf;

import com.android.billingclient.api.Purchase;

public interface PurchaseCallbacks {
    void onPurchaseValid(Purchase purchase);

    void onBillingConnected();

    void onPurchasesRefreshed();

    void onValidationFailed(String message);
}
