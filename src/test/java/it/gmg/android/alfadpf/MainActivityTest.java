/*
 * Exercises MainActivity under Robolectric with a simulated paired Bluetooth adapter and a stored
 * login mail, both set up before each test. A Requests subscriber on the default bus records the
 * last DeviceSelectedEvent, so each connect path is checked by what the activity posts rather than
 * by a real connection. The tests cover the pager and tabs, the device list dialogs, the
 * auto-connect countdown, a licence refusal from a local HTTP server, sign-in with and without an
 * account, the dashboard style, the car screen's connect row, the log file and the pro drawer. The
 * bus registration, sticky events and sign-in accounts are cleared after each test.
 */
package it.gmg.android.alfadpf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.SharedPreferences;
import android.content.pm.Signature;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import androidx.car.app.OnDoneCallback;
import androidx.car.app.model.ListTemplate;
import androidx.car.app.model.Row;
import androidx.car.app.testing.TestCarContext;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowServiceManager;

import java.nio.file.Files;
import java.time.Duration;

import com.sun.net.httpserver.HttpServer;

import events.DeviceSelectedEvent;
import events.ProVersionEvent;
import license.LicenseServer;
import obd.SimulatedAdapter;
import signin.GoogleSignInProvider;

/** MainActivity: pager and tabs, device list, connect, sign-in, the auto-connect countdown and the logs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The paired device as the activity lists and stores it: name and address joined by a newline.
     * The same string is posted as the connect address.
     */
    private static final String ADAPTER = "OBDII\n00:1D:A5:68:98:8B";
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /** Records the connect requests MainActivity posts to the service. */
    public static class Requests {
        /**
         * Overwritten by each request, so only the most recent one is kept.
         */
        public DeviceSelectedEvent last;

        @Subscribe
        public void onConnect(DeviceSelectedEvent event) {
            last = event;
        }
    }

    private final Requests requests = new Requests();

    @Before
    public void pairAdapter() throws Exception {
        // no framework credential service (as before Android 14): androidx.credentials takes the manifest's provider
        ShadowServiceManager.setServiceAvailability("credential", false);
        // Permissions and an enabled adapter are set first so the activity can list the paired
        // device.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Pairs the simulated adapter under the address used in ADAPTER.
        SimulatedAdapter.attach("00:1D:A5:68:98:8B");
        prefs.edit().putString("login_account_mail", "driver@example.org").commit();
        // Registered before any activity is built, so requests posted during creation are caught.
        EventBus.getDefault().register(requests);
    }

    @After
    public void clearBus() {
        EventBus.getDefault().unregister(requests);
        EventBus.getDefault().removeAllStickyEvents();
        // Accounts added by the sign-in test would otherwise carry over into the other tests.
        GoogleSignInProvider.clearAccounts();
    }

    @Test
    public void thePagerHoldsEightPagesWithTheirTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(8, activity.pager.getAdapter().getCount());
        assertEquals(activity.getString(2131820983), activity.pager.getAdapter().getPageTitle(1));
        SmartTabLayout tabs = activity.findViewById(2131297014);
        // The tab strip's first child holds one view per tab, so eight pages give eight tab views.
        assertEquals(8, ((ViewGroup) tabs.getChildAt(0)).getChildCount());
    }

    @Test
    public void theDeviceListShowsThePairedAdapterAndSavesTheChoice() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.showDeviceList();
        MaterialDialog list = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(ADAPTER, list.getItems().get(0).toString());
        // Selecting index 0 and pressing the positive button picks the adapter. The next dialog
        // appears because no default adapter is saved yet.
        list.setSelectedIndex(0);
        list.getActionButton(DialogAction.POSITIVE).performClick();
        // no default adapter yet: asked to save it, yes saves it and connects
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        // Saving stores the full string and turns auto-connect on, and the connect request carries
        // the same string.
        assertEquals(ADAPTER, AppUtil.getBtDeviceList(activity));
        assertTrue(AppUtil.isAutoConnectEnabled(activity));
        assertEquals(ADAPTER, requests.last.address);
    }

    @Test
    public void theCountdownConnectsToTheSavedAdapterWhenItRunsOut() {
        // With auto-connect on and a saved adapter, the activity opens the countdown dialog when
        // it starts.
        prefs.edit().putBoolean("pref_auto_Connect", true).putString("btDevice_list", ADAPTER).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.countdownDialog.active);

        // Advancing the main looper's clock by 12 seconds lets the countdown run out, so the
        // connect is posted with no user input.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));

        assertEquals(ADAPTER, requests.last.address);
    }

    @Test
    public void connectingShowsTheServiceLicenceRefusal() throws Exception {
        // a signed install, as the licence check reads the signing certificate first
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).signatures = new Signature[] {new Signature("3082")};
        // A local server answers the licence check; it is stopped once the dialog is up or the
        // wait ends.
        HttpServer licenceServer = LicenseServer.start(RuntimeEnvironment.getApplication());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The service is created so that the connect request has a receiver to run the licence
        // check.
        Robolectric.buildService(MainService.class).create();

        MainActivity.connectToDevice(ADAPTER);
        // The answer arrives off the main thread, so the loop sleeps and idles the main looper up
        // to 200 times, about 10 seconds, and stops as soon as okShowing is set.
        for (int i = 0; i < 200 && !activity.okShowing; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        licenceServer.stop(0);

        MaterialDialog message = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The dialog text is also the failure message, so a wrong dialog shows what it said.
        assertTrue(message.getContentView().getText().toString(), message.getContentView().getText().toString().contains("refused"));
    }

    @Test
    public void signInWithoutAnAccountTakesTheNoCredentialPath() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.loginWithGoogle(true);
        shadowOf(Looper.getMainLooper()).idle();

        // one retry with every account, then the no-account dialog and no login
        assertEquals(1, activity.retryCount);
        // The failed sign-in shows the no-account dialog and clears the login mail stored before
        // the test.
        assertEquals(activity.getString(2131823676), ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString());
        assertEquals("", AppUtil.getLoginAccountMail(activity));

        GoogleSignInProvider.addAccount("driver@example.org", "Driver");
        // With an account added, the next sign-in stores that account's mail.
        activity.loginWithGoogle(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("driver@example.org", AppUtil.getLoginAccountMail(activity));
    }

    @Test
    public void aDashboardStyleChosenInSettingsShowsOnReturn() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The preference changes while the activity is stopped, so the new style can only be
        // applied on the return through restart, start and resume.
        main.pause().stop();
        prefs.edit().putString("pref_list_dashboards_items", "2").commit();
        main.restart().start().resume();

        // FragmentPagerAdapter tags its items with android:switcher, the pager id and the
        // position, so this reads the page at position 0.
        assertTrue(main.get().getSupportFragmentManager().findFragmentByTag("android:switcher:2131297007:0") instanceof OdoFragmentFuturistic);
    }

    @Test
    public void theCarsBluetoothRowConnectsThroughThePhone() {
        Robolectric.buildActivity(MainActivity.class).setup();
        ListTemplate list = (ListTemplate) new ItemListScreen(TestCarContext.createCarContext(RuntimeEnvironment.getApplication())).onGetTemplate();

        ((Row) list.getSingleList().getItems().get(0)).getOnClickDelegate().sendClick(new OnDoneCallback() {});
        // The click is handled through the main looper, so the looper is idled before the dialog
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        // no saved adapter: the connect opens the device list
        assertEquals(ADAPTER, ((MaterialDialog) ShadowDialog.getLatestDialog()).getItems().get(0).toString());
    }

    @Test
    public void theMainScreenWritesTheLogsThatSendLogsAttaches() throws Exception {
        // loggingInitialized is static, so it is reset to make this activity's start set up
        // logging again even if an earlier test in the same process already did.
        AppUtil.loggingInitialized = false;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The log is read from the app's files directory, where the start marker must already
        // appear.
        assertTrue(new String(Files.readAllBytes(activity.getFileStreamPath("app.log").toPath())).contains("*** APP START ***"));
    }

    @Test
    public void theProDrawerIsNotBuiltAgainOnEachReturn() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Posted after the first idle, and the drawer is recorded before the lifecycle cycle
        // below.
        EventBus.getDefault().postSticky(new ProVersionEvent(null));
        Object drawer = main.get().drawer;

        main.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();

        // Getting the same drawer object after stop and resume shows that the return did not build
        // a new one.
        assertSame(drawer, main.get().drawer);
    }
}
