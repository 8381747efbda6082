package androidx.car.app.hardware.common;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import it.gmg.android.alfadpf.MainActivity;
import it.gmg.android.alfadpf.SettingsDialogListener;

/**
 * Connect button of the paired-device list: connects to the chosen device, first asking whether
 * to save it as the default one when no default is saved yet.
 */
public final class ConnectDeviceCallback implements MaterialDialog.SingleButtonCallback {
    public final MainActivity activity;
    public final List<String> devices;
    public final boolean hasSavedDevice;

    public ConnectDeviceCallback(MainActivity activity, List<String> devices, boolean hasSavedDevice) {
        this.activity = activity;
        this.devices = devices;
        this.hasSavedDevice = hasSavedDevice;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        int index = dialog.getSelectedIndex();
        // Connect with no device chosen does nothing.
        if (index < 0) {
            return;
        }
        String device = devices.get(index);
        if (hasSavedDevice) {
            MainActivity.connectToDevice(device);
            return;
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.title(2131820643);
        builder.content(it.gmg.android.alfadpf.R.string.save_default_device);
        builder.positiveText(2131824066);
        builder.negativeText(2131823809);
        builder.onPositive(new SettingsDialogListener(activity, device, 1));
        builder.onNegative(new SettingsDialogListener(activity, device, 2));
        builder.show();
    }
}
