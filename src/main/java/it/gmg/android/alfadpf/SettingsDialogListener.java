/*
 * Handles the buttons of several main-screen dialogs. Each instance is fixed to one action code
 * and one string, and the string's role depends on the action: a package name for the battery
 * settings request, a device value to store and connect to, or report text to share. Codes 0 to 3
 * have their own branches, and any other code writes the text to a timestamped file and shares
 * that file. All work runs through the activity given at construction.
 */
package it.gmg.android.alfadpf;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.widget.Toast;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class SettingsDialogListener implements MaterialDialog.SingleButtonCallback {
    public final int action;
    public final MainActivity activity;
    /**
     * Read by every branch of onClick. Its meaning depends on action, as described for the
     * branches below.
     */
    public final String str;
    public SettingsDialogListener(MainActivity mainActivity, String str, int action) {
        this.action = action;
        this.activity = mainActivity;
        this.str = str;
    }
    /**
     * Neither dialog nor which is read, so only action and str decide what happens.
     */
    @Override
    public final void onClick(MaterialDialog dialog, DialogAction which) {
        MainActivity mainActivity = this.activity;
        String str = this.str;
        switch (this.action) {
            case 0:
                AppUtil.log(1, 1, mainActivity.logContext, "User clicked to open battery optimization settings");
                // opened records whether the direct request started. Only when that request threw
                // is the general battery optimization page tried, and if that also fails, a long
                // toast asks the user to change the setting by hand.
                boolean opened = false;
                try {
                    Intent intent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                    intent.setData(Uri.parse("package:" + str));
                    mainActivity.startActivity(intent);
                    opened = true;
                    AppUtil.log(1, 1, mainActivity.logContext, "Opened direct battery optimization request");
                } catch (Exception e) {
                    AppUtil.log(1, 5, mainActivity.logContext, "Failed to open direct battery optimization request: " + e.getMessage());
                }
                if (!opened) {
                    try {
                        mainActivity.startActivity(new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS"));
                        AppUtil.log(1, 1, mainActivity.logContext, "Opened battery optimization settings page");
                        return;
                    } catch (Exception e) {
                        AppUtil.log(1, 2, mainActivity.logContext, "Failed to open battery optimization settings: " + e.getMessage());
                        Toast.makeText(mainActivity.logContext, "Could not open settings. Please manually disable battery optimization.", 1).show();
                        return;
                    }
                }
                return;
            case 1:
                // On API 24 and later, the default preferences file is opened by name in mode 0;
                // older versions use getDefaultSharedPreferences. Both branches write the same
                // keys.
                int sdk = Build.VERSION.SDK_INT;
                if (sdk >= 24) {
                    mainActivity.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(mainActivity), 0).edit().putString("btDevice_list", str).apply();
                } else {
                    PreferenceManager.getDefaultSharedPreferences(mainActivity).edit().putString("btDevice_list", str).apply();
                }
                // The device value and the auto-connect flag are saved with separate apply calls.
                // apply writes in the background, so the connection starts without waiting for the
                // writes to reach disk.
                if (sdk >= 24) {
                    mainActivity.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(mainActivity), 0).edit().putBoolean("pref_auto_Connect", true).apply();
                } else {
                    PreferenceManager.getDefaultSharedPreferences(mainActivity).edit().putBoolean("pref_auto_Connect", true).apply();
                }
                AppUtil.log(1, 1, mainActivity.logContext, "Device saved as default with auto-connect enabled: " + str);
                MainActivity.connectToDevice(str);
                return;
            case 2:
                // Connects to the same device without storing it or changing auto-connect.
                AppUtil.log(1, 1, mainActivity.logContext, "User chose not to save device as default");
                MainActivity.connectToDevice(str);
                return;
            case 3:
                // Action 3 shares the text inline as plain text, with no file written.
                Intent intent2 = new Intent("android.intent.action.SEND");
                intent2.setType("text/plain");
                intent2.putExtra("android.intent.extra.SUBJECT", mainActivity.getString(R.string.error_report_subject));
                intent2.putExtra("android.intent.extra.TEXT", str);
                mainActivity.startActivity(Intent.createChooser(intent2, mainActivity.getString(R.string.error_report_send_via)));
                return;
            default:
                try {
                    // The pattern yyyyMMdd_HHmmss with Locale.US keeps the name in one format on
                    // every device locale. Two reports within the same second get the same name,
                    // and FileWriter replaces the earlier file.
                    File file = new File(mainActivity.getFilesDir(), "AlfaDPF_Report_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".txt");
                    Writer fileWriter = new FileWriter(file);
                    try {
                        fileWriter.write(str);
                    } finally {
                        // close runs in finally, so the file is released even when write throws.
                        // That exception still reaches the outer catch.
                        fileWriter.close();
                    }
                    Uri fileUri = AppUtil.getFileUri(mainActivity, file);
                    Intent intent3 = new Intent("android.intent.action.SEND");
                    intent3.setType("text/plain");
                    intent3.putExtra("android.intent.extra.SUBJECT", mainActivity.getString(R.string.error_report_subject));
                    intent3.putExtra("android.intent.extra.STREAM", fileUri);
                    intent3.addFlags(1);
                    mainActivity.startActivity(Intent.createChooser(intent3, mainActivity.getString(R.string.error_report_send_via)));
                } catch (Exception e) {
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(mainActivity);
                    builder.title(2131821029);
                    builder.content(e.getMessage());
                    builder.positiveText(R.string.btn_Ok);
                    builder.show();
                }
                return;
        }
    }
}
