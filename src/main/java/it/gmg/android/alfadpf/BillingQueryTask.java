package it.gmg.android.alfadpf;

import android.content.Context;

import com.google.android.gms.internal.play_billing.zzbw;
import com.google.android.gms.internal.play_billing.zzjd;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ObjectArrays;
import com.google.common.collect.UnmodifiableListIterator;

import java.util.HashSet;

/**
 * Single Runnable for both queryPurchases and queryProductDetails work. Dispatches to the correct
 * method based on index: 0 = query purchases, otherwise query product details.
 */
public final class BillingQueryTask implements Runnable {
    public final ConnectionController manager;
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
                n2.a_2 billingClient = connectionController.billingClient;
                BillingResponseHandler purchasesUpdatedListener =
                        new BillingResponseHandler(connectionController, decrypt, decrypt2);
                // Runs the purchases query with a 30 s timeout; if no result comes back, reports an error result.
                if (n2.a_2.g(new n2.n_2(billingClient, purchasesUpdatedListener), 30000L,
                        new d0.c_2(billingClient, 11, purchasesUpdatedListener),
                        billingClient.m(), billingClient.f()) == null) {
                    n2.c_2 billingResult = billingClient.p();
                    billingClient.B(zzjd.MISSING_RESULT_FROM_EXECUTE_ASYNC, 9, billingResult);
                    purchasesUpdatedListener.handlePurchases(billingResult, zzbw.r());
                    return;
                }
                return;
            default:
                ConnectionController connectionController2 = this.manager;
                Context context2 = connectionController2.context;
                String decrypt3 = new androidx.emoji2.text.u_2(context2).o("RsU4+ClIsmlyoUCcU/o5Jg==");
                String decrypt4 = new androidx.emoji2.text.u_2(context2).o("VCrdYx6ZNVrjdF2tYvJhMA==");
                if (decrypt3 == null || decrypt3.isEmpty()) {
                    AppUtil.log(1, 2, context2, "PRO SKU decryption failed");
                    return;
                }
                if (decrypt4 == null || decrypt4.isEmpty()) {
                    AppUtil.log(1, 2, context2, "Telemetry SKU decryption failed or not configured");
                    return;
                }
                n2.g_2 paramsBuilder = new n2.g_2();
                androidx.emoji2.text.q_2 proProductBuilder = new androidx.emoji2.text.q_2(16, false);
                proProductBuilder.c = decrypt3;
                proProductBuilder.d = "inapp";
                n2.h_2 proProduct = proProductBuilder.f();
                androidx.emoji2.text.q_2 telemetryProductBuilder = new androidx.emoji2.text.q_2(16, false);
                telemetryProductBuilder.c = decrypt4;
                telemetryProductBuilder.d = "inapp";
                n2.h_2 telemetryProduct = telemetryProductBuilder.f();
                UnmodifiableListIterator emptyIterator = ImmutableList.i;
                Object[] products = {proProduct, telemetryProduct};
                ObjectArrays.a(2, products);
                ImmutableList productList = ImmutableList.n(2, products);
                if (productList == null || productList.isEmpty()) {
                    throw new IllegalArgumentException("Product list cannot be empty.");
                }
                HashSet productTypes = new HashSet();
                int size = productList.size();
                for (int i = 0; i < size; i++) {
                    n2.h_2 product = (n2.h_2) productList.get(i);
                    if (!"play_pass_subs".equals(product.b)) {
                        productTypes.add(product.b);
                    }
                }
                if (productTypes.size() > 1) {
                    throw new IllegalArgumentException("All products should be of the same product type.");
                }
                if ((paramsBuilder.a = zzbw.q(productList)) == null) {
                    throw new IllegalArgumentException("Product list must be set to a non empty list.");
                }
                n2.g_2 params = new n2.g_2();
                params.a = paramsBuilder.a;
                connectionController2.billingClient.d(params, new BillingResponseHandler(connectionController2, decrypt3, decrypt4));
                return;
        }
    }
}
