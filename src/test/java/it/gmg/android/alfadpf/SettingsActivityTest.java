/*
 * Robolectric tests of SettingsActivity. page() clicks a header in the header fragment held in
 * settings_container, idles the main looper so the fragment transaction runs, and returns the page
 * that replaced it. Each test changes a preference the way the framework does: it calls the change
 * listener and applies the value only if the listener accepts it. It then checks the effect
 * elsewhere, on decoded temperatures, the chosen Bluetooth adapter, the link's answer timeout and
 * the pro-only floating widget switch.
 */
package it.gmg.android.alfadpf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;

import androidx.preference.CheckBoxPreference;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.concurrent.TimeoutException;

import app.pid.EcuParameter;
import app.pid.PidDecoder;
import bluetooth.Elm327Transport;
import events.ProVersionEvent;
import handlers.ConnectionCallback;

/** The settings screens: each header opens its page, and what is chosen there is what the app computes with. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SettingsActivity activity;

    @Before
    public void open() {
        // Static flag, reset before each activity so a pro state from an earlier test does not
        // leak in.
        SettingsActivity.isProVersion = false;
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @After
    public void clearBus() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Clicks the header at that position and returns the page it opens. */
    private PreferenceFragmentCompat page(int header) {
        // Before the click the container holds the header list; after the transaction it holds the
        // opened page.
        PreferenceFragmentCompat headers = (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.settings_container);
        headers.getPreferenceScreen().getPreference(header).performClick();
        // Lets the fragment transaction triggered by the click complete.
        shadowOf(Looper.getMainLooper()).idle();
        return (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.settings_container);
    }

    @Test
    public void unitsChosenInGeneralTurnDecodedTemperaturesToFahrenheit() {
        PreferenceFragmentCompat general = page(0);
        assertEquals(activity.getString(R.string.pref_header_general), activity.getTitle().toString());
        ListPreference units = general.findPreference("unit_of_measure_list");
        // The unit list starts at "1"; choosing "2" makes decoding give Fahrenheit.
        assertEquals("1", units.getValue());
        // Applies the value only if the listener accepts it, as a user's choice would.
        if (units.callChangeListener("2")) units.setValue("2");

        // The decoder takes the metric flag read back from the saved preference, so the change
        // above reaches it.
        PidDecoder session = new PidDecoder(12, app, AppUtil.isMetricUnits(app));
        ParameterValue value = (ParameterValue) session.decode(EcuParameter.PARTICLE_FILTER_TEMPERATURE, "62DDDD0FA0");
        // The value is in Fahrenheit, and the unit is the string found by that resource number.
        assertEquals("104.0", value.value);
        assertEquals(app.getString(2131821039), value.unit);

        // goBack returns to the header list and restores the activity's own title.
        activity.goBack();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.title_activity_settings), activity.getTitle().toString());
    }

    @Test
    public void connectionPageListsPairedAdaptersAndSetsTheLinksAnswerTimeout() throws Exception {
        // The permission is granted so the page can read the bonded devices set just below.
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_CONNECT");
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:1D:A5:68:98:8B");
        shadowOf(device).setName("OBDII");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(device));
        PreferenceFragmentCompat connection = page(1);

        ListPreference adapters = connection.findPreference("btDevice_list");
        // Entries join name and address with a newline; the same string becomes the summary and
        // the stored value.
        assertEquals("OBDII\n00:1D:A5:68:98:8B", adapters.getEntryValues()[0].toString());
        if (adapters.callChangeListener("OBDII\n00:1D:A5:68:98:8B")) adapters.setValue("OBDII\n00:1D:A5:68:98:8B");
        assertEquals("OBDII\n00:1D:A5:68:98:8B", adapters.getSummary().toString());
        assertEquals("OBDII\n00:1D:A5:68:98:8B", AppUtil.getBtDeviceList(app));

        EditTextPreference timeout = connection.findPreference("answer_timeout_value");
        // The answer timeout starts at 100 ms.
        assertEquals("100", timeout.getText());
        if (timeout.callChangeListener("200")) timeout.setText("200");
        // the link waits that long for a silent adapter
        MainService service = Robolectric.buildService(MainService.class).get();
        // A link built on an uncreated service and its callback; the connect succeeds, but nothing
        // answers afterwards.
        Elm327Transport link = new Elm327Transport(service, new ConnectionCallback(service));
        assertTrue(link.connect("00:1D:A5:68:98:8B"));
        try {
            // receiveResult must time out, and its message must show the 200 ms chosen above.
            link.receiveResult();
            fail();
        } catch (TimeoutException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("No answer within 200 ms"));
        }
    }

    @Test
    public void connectionPageOpensOnAPhoneWithoutBluetooth() {
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_CONNECT");
        // With Bluetooth unsupported the page must still open, with an empty adapter list.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        ListPreference adapters = page(1).findPreference("btDevice_list");
        assertEquals(0, adapters.getEntryValues().length);
    }

    @Test
    public void proOnlySwitchesRefuseTheChangeWithoutPro() {
        PreferenceFragmentCompat widget = page(2);
        CheckBoxPreference enabled = widget.findPreference("pref_floating_widget_enabled");
        // Without pro the listener rejects the change and shows a dialog.
        assertFalse(enabled.callChangeListener(true));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // A sticky ProVersionEvent, even with a null purchase, lets the change through.
        EventBus.getDefault().postSticky(new ProVersionEvent(null));
        assertTrue(enabled.callChangeListener(true));
        enabled.setChecked(true);
        // Enabling the widget starts the overlay permission screen and saves true in the default
        // shared preferences.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("pref_floating_widget_enabled", false));
    }
}
