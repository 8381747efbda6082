/*
 * Runs one of several UI actions on a MainActivity, chosen by index. Index 0 shows a dialog with
 * the purchase_error_restart_retry text, and index 1 reapplies immersive mode. Indexes 2 and 3,
 * and every other value, show the same dialog with the purchases_removing title and
 * device_config_published text. Every branch that shows a dialog then rebuilds the drawer.
 */
package it.gmg.android.alfadpf;

import com.afollestad.materialdialogs.MaterialDialog;

public final class MainActivityTask implements Runnable {
    public final MainActivity activity;
    public final int index;

    public MainActivityTask(MainActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity activity;
        switch (this.index) {
            case 0:
                activity = this.activity;
                // The dialog is shown before buildDrawer runs, and it has only an OK button with
                // no click callback.
                MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
                builder.title(R.string.message);
                builder.content(R.string.purchase_error_restart_retry);
                builder.positiveText(R.string.ok);
                builder.show();
                activity.buildDrawer();
                return;
            case 1:
                // The only branch that neither shows a dialog nor rebuilds the drawer.
                this.activity.applyImmersiveMode();
                return;
            // Cases 2 and 3 and the default run identical code, so any index other than 0 or 1
            // gives this dialog.
            case 2:
                activity = this.activity;
                MaterialDialog.Builder builder2 = new MaterialDialog.Builder(activity);
                builder2.title(R.string.purchases_removing);
                builder2.content(R.string.device_config_published);
                builder2.positiveText(R.string.ok);
                builder2.show();
                activity.buildDrawer();
                return;
            case 3:
                activity = this.activity;
                MaterialDialog.Builder builder3 = new MaterialDialog.Builder(activity);
                builder3.title(R.string.purchases_removing);
                builder3.content(R.string.device_config_published);
                builder3.positiveText(R.string.ok);
                builder3.show();
                activity.buildDrawer();
                return;
            default:
                activity = this.activity;
                MaterialDialog.Builder builder4 = new MaterialDialog.Builder(activity);
                builder4.title(R.string.purchases_removing);
                builder4.content(R.string.device_config_published);
                builder4.positiveText(R.string.ok);
                builder4.show();
                activity.buildDrawer();
                return;
        }
    }
}
