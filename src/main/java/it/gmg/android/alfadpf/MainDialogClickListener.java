/*
 * Reacts to a dialog button press for MainActivity, chosen by index. 0 starts the purchase flow
 * through the activity's ConnectionController. Any other index opens TelemetrySlideActivity
 * through the activity's result launcher.
 */
package it.gmg.android.alfadpf;

import android.content.DialogInterface;
import android.content.Intent;

public final class MainDialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int index;

    public MainDialogClickListener(MainActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.index) {
            case 0:
                MainActivity mainActivity = this.activity;
                ConnectionController connectionController = mainActivity.connectionController;
                // If no controller exists yet, the click does nothing and no purchase starts.
                if (connectionController != null) {
                    connectionController.launchPurchaseFlow(mainActivity);
                    break;
                }
                break;
            default:
                MainActivity mainActivity2 = this.activity;
                Intent intent = new Intent(mainActivity2, (Class<?>) TelemetrySlideActivity.class);
                // The flag is raised before the launch, so it is already set when the new activity
                // makes this one pause.
                mainActivity2.skipNextPause = true;
                mainActivity2.activityLauncher.launch(intent);
                break;
        }
    }
}
