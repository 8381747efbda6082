/*
 * Receives the billing client's connection and purchase-update callbacks for a
 * ConnectionController. When setup succeeds it queues a product-details query and a purchase query
 * on the controller's executor and notifies the listener. Each updated purchase is compared
 * against two product ids produced from the controller's context. A match stores the purchase in
 * the purchase or pendingPurchase slot and posts a sticky event. Every purchase, matched or not,
 * then goes to handlePurchase with a flag that says whether it matched the pro id.
 */
package it.gmg.android.alfadpf;

import android.content.Context;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

import org.greenrobot.eventbus.EventBus;

import events.ProVersionEvent;
import events.TelemetryPurchasedEvent;

/**
 * Handles billing service disconnection, setup completion and purchase updates.
 */
public final class BillingCallbacks implements BillingClientStateListener, PurchasesUpdatedListener {
    public final ConnectionController manager;
    public BillingCallbacks(ConnectionController connectionController) {
        this.manager = connectionController;
    }

    /**
     * Only logs; nothing here starts a reconnect.
     */
    public void onBillingServiceDisconnected() {
        AppUtil.log(1, 1, manager.context, "onBillingServiceDisconnected - will retry on next request");
    }

    public void onBillingSetupFinished(BillingResult result) {
        ConnectionController connectionController = manager;
        Executor executor = connectionController.executor;
        Context context = connectionController.context;

        // 0 is BillingResponseCode.OK. Any other setup result is dropped without a log entry or a
        // listener call.
        if (result.getResponseCode() == 0) {
            AppUtil.log(1, 1, context, "onBillingSetupFinished()");
            Locale locale = Locale.US;
            AppUtil.log(1, 1, context, "BillingResult = " + result.getResponseCode() + " [" + ConnectionController.describeResponseCode(result) + "]");

            // Index 1 queries product details and index 0 queries owned purchases (see
            // BillingQueryTask). The second is queued without waiting for the first, and both
            // billing calls answer asynchronously.
            executor.execute(new BillingQueryTask(connectionController, 1));
            executor.execute(new BillingQueryTask(connectionController,0));

            if (connectionController.listener != null) {
                connectionController.listener.onBillingConnected();
            }
        }
    }

    public void onPurchasesUpdated(BillingResult result, List purchases) {
        ConnectionController connectionController = manager;
        Context context = connectionController.context;
        AppUtil.log(1, 1, context, "onPurchasesUpdated()");
        Locale locale = Locale.US;
        AppUtil.log(1, 1, context, "BillingResult = " + result.getResponseCode() + " [" + ConnectionController.describeResponseCode(result) + "]");

        // Code 1 is USER_CANCELED: it is logged as cancelled and, unlike other failures, is not
        // reported to the listener. A null list with an OK code also takes this error path.
        if (result.getResponseCode() != 0 || purchases == null) {
            AppUtil.log(1, 1, context, result.getResponseCode() == 1 ? "onPurchasesUpdated : CANCELED" : "onPurchasesUpdated : ERROR");
            if (connectionController.listener != null && result.getResponseCode() != 1) {
                connectionController.listener.onValidationFailed(ConnectionController.describeResponseCode(result));
            }
            return;
        }

        AppUtil.log(1, 1, context, "onPurchasesUpdated : OK");
        androidx.emoji2.text.u_2 cryptoHelper = new androidx.emoji2.text.u_2(context);
        // Both ids are derived once per callback, before the loop, and compared by exact string
        // equality.
        String decrypt = cryptoHelper.o("RsU4+ClIsmlyoUCcU/o5Jg==");
        String decrypt2 = new androidx.emoji2.text.u_2(context).o("VCrdYx6ZNVrjdF2tYvJhMA==");

        for (Purchase purchase : (List<Purchase>) purchases) {
            Locale locale2 = Locale.US;
            AppUtil.log(1, 1, context, "Purchase = " + purchase.toString());

            boolean isProPurchase = false;
            List arrayList = purchase.getProducts();
            int size = arrayList.size();
            int i = 0;
            // The loop stops at the first product id that matches either value, so a purchase that
            // lists both is stored only under whichever appears first.
            while (i < size) {
                Object obj = arrayList.get(i);
                i++;
                String str = (String) obj;
                if (!str.equals(decrypt)) {
                    if (str.equals(decrypt2)) {
                        connectionController.pendingPurchase = purchase;
                        EventBus.getDefault().postSticky(new TelemetryPurchasedEvent());
                        break;
                    }
                } else {
                    connectionController.purchase = purchase;
                    EventBus.getDefault().postSticky(new ProVersionEvent(connectionController.purchase));
                    isProPurchase = true;
                    break;
                }
            }
            // Also called when no id matched; isProPurchase is false then, just as it is for the
            // second product.
            connectionController.handlePurchase(purchase, isProPurchase);
        }
    }
}
