/*
 * Runs on behalf of a CredentialCallbacks holder and acts on the holder's MainActivity. One branch
 * shows a dialog that can be dismissed, and falls back to a toast if the dialog cannot be built or
 * shown. The other branch sets the activity's proVersion from the controller's stored purchase,
 * then rebuilds the drawer.
 */
package it.gmg.android.alfadpf;

import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.billingclient.api.Purchase;

/**
 * Single Runnable for two tasks. Dispatches on index: 0 = show the purchase failure dialog,
 * otherwise set the isPro flag and initialise the drawer.
 */
public final class ProStatusTask implements Runnable {
    public final CredentialCallbacks holder;
    public final int index;

    public ProStatusTask(CredentialCallbacks instance, int i) {
        this.index = i;
        this.holder = instance;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                MainActivity activity = this.holder.activity;
                try {
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
                    builder.title(R.string.message);
                    builder.content(R.string.iap_toomuch_removed);
                    builder.positiveText(R.string.ok);
                    builder.cancelable(true);
                    builder.canceledOnTouchOutside(true);
                    builder.show();
                } catch (Exception e) {
                    Toast.makeText(activity, "Purchase failed.", Toast.LENGTH_LONG).show();
                }
                return;
            default:
                MainActivity activity2 = this.holder.activity;
                ConnectionController connectionController = activity2.connectionController;
                // Only true when a controller exists, it holds a purchase, and that purchase has
                // state 1, Purchase.PurchaseState.PURCHASED. A pending purchase or an empty slot
                // gives false.
                boolean z = false;
                if (connectionController != null) {
                    Purchase purchase = connectionController.purchase;
                    if (purchase != null && purchase.getPurchaseState() == 1) {
                        z = true;
                    }
                }
                // Set before buildDrawer, so the drawer is built with the new value.
                activity2.proVersion = z;
                AppUtil.log(1, 1, activity2, "Purchases checked, isProVersion=" + z + ", initializing drawer");
                activity2.buildDrawer();
                return;
        }
    }
}
