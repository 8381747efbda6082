package it.gmg.android.alfadpf;

import android.content.Context;

import com.android.billingclient.api.Purchase;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONObject;

import events.EvShowIndeterminateMsg;
import events.EvShowOkMsg;
import util.KeyProvider;

/**
 * Single Runnable for both acknowledgePurchase and validatePurchase work. Dispatches to the correct
 * method based on index: 0 = acknowledge, otherwise validate.
 */
public final class AcknowledgeTask implements Runnable {
    public final ConnectionController manager;
    public final Purchase purchase;
    public final boolean pro;
    public final int index;

    public AcknowledgeTask(ConnectionController connectionController, Purchase purchase, boolean z, int i) {
        this.index = i;
        this.manager = connectionController;
        this.purchase = purchase;
        this.pro = z;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0: {
                Purchase purchase = this.purchase;
                // Purchase token read from the purchase's raw JSON
                JSONObject json = purchase.c;
                String token = json.optString("token", json.optString("purchaseToken"));

                if (token == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                androidx.emoji2.text.s_2 acknowledgePurchaseParams = new androidx.emoji2.text.s_2();
                acknowledgePurchaseParams.c = token;
                ConnectionController connectionController = this.manager;
                connectionController.billingClient.a(acknowledgePurchaseParams,
                        new androidx.car.app.hardware.common.d_2(connectionController, purchase, this.pro));
                return;
            }
            default: {
                Purchase purchase = this.purchase;
                ConnectionController connectionController = this.manager;
                Context context = connectionController.context;
                try {
                    String key = KeyProvider.getKey(context);
                    androidx.emoji2.text.u_2 cryptoHelper = new androidx.emoji2.text.u_2(context);
                    String signature = cryptoHelper.u(key);
                    String builtSignature = cryptoHelper.I(signature, key, purchase);

                    if (builtSignature.equals(signature)) {
                        if (connectionController.listener != null) {
                            connectionController.listener.onPurchaseValid(purchase);
                            return;
                        }
                        return;
                    }

                    boolean pro = this.pro;
                    if (pro) {
                        connectionController.purchase = null;
                    } else {
                        connectionController.pendingPurchase = null;
                    }

                    if (builtSignature.toUpperCase().contains("ERR")) {
                        f6.e_2.b().g(new EvShowIndeterminateMsg());
                        f6.e_2.b().g(
                                new EvShowOkMsg(R.string.error, 2, context, builtSignature));
                        if (connectionController.listener != null) {
                            connectionController.listener.onValidationFailed(builtSignature);
                        }
                    }
                } catch (IOException e) {
                    AppUtil.log(1, 2, context, "Purchase validation error: " + e.getMessage());
                    StringWriter stringWriter = new StringWriter();
                    e.printStackTrace(new PrintWriter(stringWriter));
                    AppUtil.log(1, 2, context, stringWriter.toString());
                    if (connectionController.listener != null) {
                        connectionController.listener.onValidationFailed(e.getMessage());
                    }
                }
            }
        }
    }
}
