/*
 * Drives the app through its start under Robolectric: the launcher activity, the intro, the main
 * screen, its device list and a connect to a simulated adapter, with a local licence server
 * running throughout. Each activity is built from the intent its predecessor started, and where an
 * activity was started for a result, that result is fed back by hand. Each capture goes through
 * show(), which idles the main looper, prints the window's visible texts and writes it as a PNG
 * under target/screens. There are no asserts; the output is the printed text and the images.
 */
package it.gmg.android.alfadpf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowServiceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import license.LicenseServer;
import obd.SimulatedAdapter;

/**
 * The app's start under Robolectric (not a test: `mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false`):
 * from the launcher through the intro to the main screen, its drawer, the device list and a connect. Prints each
 * screen's visible texts and saves it as target/screens/NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // no framework credential service (as before Android 14): androidx.credentials takes the manifest's provider
        ShadowServiceManager.setServiceAvailability("credential", false);
        // The printed class shows which Application the manifest gave Robolectric.
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        // Bluetooth permissions are granted and the adapter enabled before any screen starts.
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The simulated adapter answers under this address when the app connects.
        SimulatedAdapter.attach("00:1D:A5:68:98:8B");

        // a signed install (the licence check reads the certificate) and the licence server stand-in
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[] {new Signature("3082")};
        // Local HTTP server answering the licence check, stopped at the end of the run.
        HttpServer licenceServer = LicenseServer.start(app);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class is read from the launch intent rather than named here.
        Activity start = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        // The launcher starts the intro for a result; that request is kept so it can be answered
        // later.
        ShadowActivity.IntentForResult toIntro = shadowOf(start).getNextStartedActivityForResult();

        MainIntroActivity intro = Robolectric.buildActivity(MainIntroActivity.class, toIntro.intent).setup().get();
        show(intro, "intro-1");
        // Two slides forward reach the page with the AcceptEula checkbox, which is ticked before
        // moving on.
        intro.nextSlide();
        intro.nextSlide();
        ((CheckBox) intro.findViewById(R.id.AcceptEula)).performClick();
        show(intro, "intro-eula");
        // The next page has a checkbox found by resource number, ticked before moving on.
        intro.nextSlide();
        ((CheckBox) intro.findViewById(2131296392)).performClick();
        show(intro, "intro-privacy");
        intro.nextSlide();
        show(intro, "intro-end");
        intro.nextSlide();
        // The intro's result code is delivered to the launcher, which then starts the main screen.
        shadowOf(start).receiveResult(toIntro.intent, shadowOf(intro).getResultCode(), null);

        Intent toMain = shadowOf(start).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        // Lets the main screen's startup tasks run before its first capture.
        idle();
        show(main, "main");
        show(ShadowDialog.getLatestDialog(), "main-sign-in");
        // A view found by resource number is clicked, and the state that follows is captured as
        // the drawer.
        main.findViewById(2131296585).performClick();
        idle();
        show(main, "main-drawer");

        main.showDeviceList();
        MaterialDialog list = (MaterialDialog) ShadowDialog.getLatestDialog();
        show(list, "device-list");
        // The first listed device is picked and confirmed, which opens the dialog captured as
        // device-save.
        list.setSelectedIndex(0);
        list.getActionButton(DialogAction.POSITIVE).performClick();
        Dialog save = ShadowDialog.getLatestDialog();
        show(save, "device-save");
        // the service MainActivity started, then yes: the adapter is saved and connected to
        Robolectric.buildService(MainService.class, shadowOf(app).getNextStartedService()).create();
        ((MaterialDialog) save).getActionButton(DialogAction.POSITIVE).performClick();
        // Waits up to 100 rounds of 50 ms, idling the looper each time, until MainActivity reports
        // its message dialog open; after about 5 s it carries on regardless.
        for (int i = 0; i < 100 && !main.okShowing; i++) {
            Thread.sleep(50);
            idle();
        }
        show(ShadowDialog.getLatestDialog(), "connect");
        // A stop delay of 0 closes the server at once.
        licenceServer.stop(0);
    }

    private static void idle() {
        // Advances the fake clock by 500 ms and runs the main-looper tasks due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void show(Activity activity, String name) throws IOException {
        idle();
        System.out.println("== " + name + ": " + activity.getClass().getSimpleName());
        save(activity.getWindow().getDecorView(), name);
    }

    private static void show(Dialog dialog, String name) throws IOException {
        idle();
        System.out.println("== " + name + ": dialog");
        save(dialog.getWindow().getDecorView(), name);
    }

    /** Prints the visible texts of the view tree and writes it as a PNG. */
    private static void save(View root, String name) throws IOException {
        // At least 1×1 because createBitmap rejects zero sizes, which a view without layout has.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        print(root);
        // The path is relative to the working directory.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view) {
        // A hidden view is skipped together with its whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Newlines become spaces so each text prints on one line.
            System.out.println("  " + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
