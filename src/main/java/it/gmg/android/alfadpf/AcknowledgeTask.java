/*
 * Acknowledges a purchase with the billing client, then checks it against a value tied to the
 * device, and reports the outcome to the controller's listener and event bus. An index-0 task
 * builds acknowledge parameters from the purchase token. From the acknowledge callback it queues a
 * second task with index 1 on the controller's executor, so on this path validation comes after
 * acknowledgement and runs off the callback thread. The validation branch uses the controller's
 * context, listener and purchase slots, and on a mismatch it clears the slot chosen by the pro
 * flag.
 */
package it.gmg.android.alfadpf;

import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.Purchase;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.greenrobot.eventbus.EventBus;

import events.EvShowIndeterminateMsg;
import events.EvShowOkMsg;
import license.LicenseUtils;

/**
 * Single Runnable for both acknowledgePurchase and validatePurchase work. Dispatches to the correct
 * method based on index: 0 = acknowledge, otherwise validate.
 */
public final class AcknowledgeTask implements Runnable {
    public final ConnectionController manager;
    public final Purchase purchase;
    /**
     * Chooses the controller slot cleared when validation fails: true clears purchase, false
     * clears pendingPurchase.
     */
    public final boolean pro;
    /**
     * 0 runs the acknowledge step; any other value runs validation.
     */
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
                String token = purchase.getPurchaseToken();

                // A purchase without a token cannot be acknowledged, so the task throws before any
                // billing call is made.
                if (token == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
                // The callback captures the controller and the pro flag, so the follow-up task
                // works on the same purchase and clears the same slot.
                ConnectionController connectionController = this.manager;
                // Once acknowledged, the purchase is validated (index 1).
                connectionController.billingClient.acknowledgePurchase(acknowledgePurchaseParams,
                        result -> connectionController.executor.execute(new AcknowledgeTask(connectionController, purchase, this.pro, 1)));
                return;
            }
            default: {
                Purchase purchase = this.purchase;
                ConnectionController connectionController = this.manager;
                Context context = connectionController.context;
                try {
                    String key = LicenseUtils.getDeviceId(context);
                    androidx.emoji2.text.u_2 cryptoHelper = new androidx.emoji2.text.u_2(context);
                    String signature = cryptoHelper.u(key);
                    String builtSignature = cryptoHelper.I(signature, key, purchase);

                    // Validation passes only on an exact string match; the listener, if set, is
                    // told, and neither controller slot is changed.
                    if (builtSignature.equals(signature)) {
                        if (connectionController.listener != null) {
                            connectionController.listener.onPurchaseValid(purchase);
                            return;
                        }
                        return;
                    }

                    // After a mismatch the stored purchase is dropped, so ProStatusTask, which
                    // reads connectionController.purchase, then sets proVersion false.
                    boolean pro = this.pro;
                    if (pro) {
                        connectionController.purchase = null;
                    } else {
                        connectionController.pendingPurchase = null;
                    }

                    // A dialog and a listener callback appear only when the result contains "ERR"
                    // in any letter case. Any other mismatch clears the slot silently.
                    if (builtSignature.toUpperCase().contains("ERR")) {
                        EventBus.getDefault().post(new EvShowIndeterminateMsg());
                        EventBus.getDefault().post(
                                new EvShowOkMsg(R.string.error, 2, context, builtSignature));
                        if (connectionController.listener != null) {
                            connectionController.listener.onValidationFailed(builtSignature);
                        }
                    }
                } catch (IOException e) {
                    // An IOException from any step in the try block is logged with its message and
                    // full stack trace, and the listener receives the message. Both controller
                    // slots keep their values.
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
