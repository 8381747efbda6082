package it.gmg.android.alfadpf;

import android.content.Context;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

import events.ProVersionEvent;
import events.TelemetryPurchasedEvent;

/**
 * Handles billing service disconnection, setup completion and purchase updates.
 */
public final class BillingCallbacks {
    public final ConnectionController manager;
    public BillingCallbacks(ConnectionController connectionController) {
        this.manager = connectionController;
    }

    public void handleDisconnect() {
        AppUtil.log(1, 1, manager.context, "onBillingServiceDisconnected - will retry on next request");
    }

    public void handleSetupFinished(n2.c_2 result) {
        ConnectionController connectionController = manager;
        Executor executor = connectionController.executor;
        Context context = connectionController.context;

        if (result.a == 0) {
            AppUtil.log(1, 1, context, "onBillingSetupFinished()");
            Locale locale = Locale.US;
            AppUtil.log(1, 1, context, "BillingResult = " + result.a + " [" + ConnectionController.describeResponseCode(result) + "]");

            executor.execute(new BillingQueryTask(connectionController, 1));
            executor.execute(new BillingQueryTask(connectionController,0));

            if (connectionController.listener != null) {
                connectionController.listener.onBillingConnected();
            }
        }
    }

    public void handlePurchasesUpdated(n2.c_2 result, List purchases) {
        ConnectionController connectionController = manager;
        Context context = connectionController.context;
        AppUtil.log(1, 1, context, "onPurchasesUpdated()");
        Locale locale = Locale.US;
        AppUtil.log(1, 1, context, "BillingResult = " + result.a + " [" + ConnectionController.describeResponseCode(result) + "]");

        if (result.a != 0 || purchases == null) {
            AppUtil.log(1, 1, context, result.a == 1 ? "onPurchasesUpdated : CANCELED" : "onPurchasesUpdated : ERROR");
            if (connectionController.listener != null && result.a != 1) {
                connectionController.listener.onValidationFailed(ConnectionController.describeResponseCode(result));
            }
            return;
        }

        AppUtil.log(1, 1, context, "onPurchasesUpdated : OK");
        androidx.emoji2.text.u_2 cryptoHelper = new androidx.emoji2.text.u_2(context);
        String decrypt = cryptoHelper.o("RsU4+ClIsmlyoUCcU/o5Jg==");
        String decrypt2 = new androidx.emoji2.text.u_2(context).o("VCrdYx6ZNVrjdF2tYvJhMA==");

        for (Purchase purchase : (List<Purchase>) purchases) {
            Locale locale2 = Locale.US;
            AppUtil.log(1, 1, context, "Purchase = " + purchase.toString());

            boolean isProPurchase = false;
            ArrayList arrayList = purchase.a();
            int size = arrayList.size();
            int i = 0;
            while (i < size) {
                Object obj = arrayList.get(i);
                i++;
                String str = (String) obj;
                if (!str.equals(decrypt)) {
                    if (str.equals(decrypt2)) {
                        connectionController.pendingPurchase = purchase;
                        f6.e_2.b().j(new TelemetryPurchasedEvent());
                        break;
                    }
                } else {
                    connectionController.purchase = purchase;
                    f6.e_2.b().j(new ProVersionEvent(connectionController.purchase));
                    isProPurchase = true;
                    break;
                }
            }
            connectionController.handlePurchase(purchase, isProPurchase);
        }
    }
}
