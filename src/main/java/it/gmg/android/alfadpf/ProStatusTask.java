package it.gmg.android.alfadpf;

import android.widget.Toast;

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
                    k2.f builder = new k2.f(activity.activity);
                    builder.h(R.string.message);
                    builder.a(R.string.iap_toomuch_removed);
                    builder.f(R.string.ok);
                    builder.z = true;
                    builder.A = true;
                    builder.v = new androidx.car.app.b_2(15);
                    builder.g();
                } catch (Exception e) {
                    Toast.makeText(activity.activity, "Purchase failed.", Toast.LENGTH_LONG).show();
                }
                return;
            default:
                MainActivity activity2 = this.holder.activity;
                ConnectionController connectionController = activity2.connectionController;
                boolean z = false;
                if (connectionController != null) {
                    Purchase purchase = connectionController.purchase;
                    if (purchase != null && purchase.b() == 1) {
                        z = true;
                    }
                }
                activity2.isPro = z;
                AppUtil.log(1, 1, activity2.activity, "Purchases checked, isProVersion=" + z + ", initializing drawer");
                activity2.initDrawer();
                return;
        }
    }
}
