/*
 * Exercises telemetry from option choice to logging. TelemetrySlideActivity is stepped to its
 * options slide, where each checkbox sets one flag in selectedOptions. On the next slide the
 * activity returns these flags as the boolean array extra "options". That array starts
 * TelemetryLiveActivity, whose TelemetryLiveFragment is then fed EcuValueEvents over the default
 * EventBus, accelerometer events and a GPS fix; the tests read back chart entries, visible
 * parameter rows and the CSV log. The log box depends on a sticky TelemetryPurchasedEvent. Built
 * activities are kept in a static list and destroyed after each test, and sticky events are
 * cleared, so no subscription or event carries over.
 */
package it.gmg.android.alfadpf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.pid.EcuParameter;
import events.EcuValueEvent;
import events.OptionKey;
import events.TelemetryOptions;
import events.TelemetryPurchasedEvent;

/** Telemetry: channel options and the purchase lock, then the live charts, rows, sensors, GPS and CSV log. */
@RunWith(RobolectricTestRunner.class)
public class TelemetryTest {
    /** The option checkboxes in OptionKey order. */
    private static final int[] BOXES = {R.id.logSlice, R.id.gpsSlice, R.id.accelerometerSlice, R.id.rpmSlice,
            R.id.speedSlice, R.id.acceleratorSlice, R.id.brakeSlice, R.id.gearSlice, R.id.waterSlice,
            R.id.turboSlice, R.id.dpfTempSlice, R.id.dpfClog};
    /**
     * The application context, used to resolve expected string resources and to reach the sensor
     * and location services.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /** The activities a test built: destroyed after it, so no screen stays subscribed to the bus. */
    private static final List<ActivityController<?>> built = new ArrayList<>();

    @After
    public void clearBus() {
        // Destroying each activity ends its bus subscriptions, so a later test's posts cannot
        // reach screens from an earlier test.
        for (ActivityController<?> controller : built) controller.destroy();
        built.clear();
        EventBus.getDefault().removeAllStickyEvents();
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, so views updated through posted work are
        // current before the tests assert on them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TelemetrySlideActivity optionsSlide() {
        ActivityController<TelemetrySlideActivity> controller = Robolectric.buildActivity(TelemetrySlideActivity.class);
        built.add(controller);
        TelemetrySlideActivity wizard = controller.setup().get();
        // Two steps reach the options slide, where the boxes listed in BOXES live.
        wizard.nextSlide();
        wizard.nextSlide();
        idle();
        return wizard;
    }

    private static TelemetryLiveFragment live(boolean[] flags) {
        // The flags go in under "options", the same key the wizard's result intent uses, so a
        // wizard result can be passed straight through.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TelemetryLiveActivity.class).putExtra("options", flags);
        ActivityController<TelemetryLiveActivity> controller = Robolectric.buildActivity(TelemetryLiveActivity.class, intent);
        built.add(controller);
        TelemetryLiveActivity activity = controller.setup().get();
        idle();
        // The cast relies on the live activity's layout hosting a TelemetryLiveFragment under this
        // container id.
        return (TelemetryLiveFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_telemetry_live);
    }

    private static boolean[] flags(OptionKey... keys) {
        // The array is sized by the number of OptionKey values and indexed by ordinal; for
        // example, flags(SPEED, RPM) sets only those two entries.
        boolean[] flags = new boolean[OptionKey.values().length];
        for (OptionKey key : keys) flags[key.ordinal()] = true;
        return flags;
    }

    private static void post(EcuParameter parameter, String value) {
        // Only the value text in the middle argument matters to these tests.
        EventBus.getDefault().post(new EcuValueEvent(parameter, new ParameterValue("", value, "")));
    }

    /** All y values of the combined chart. */
    private static Set<Float> chartValues(TelemetryLiveFragment live) {
        LineChart chart = TelemetryLiveFragment.getAllView(live).findViewById(R.id.telemetryChart);
        Set<Float> values = new HashSet<>();
        for (ILineDataSet set : chart.getData().getDataSets()) {
            // Values from every series go into one set, which drops duplicates and order, so the
            // tests compare distinct y values only.
            for (int i = 0; i < set.getEntryCount(); i++) values.add(set.getEntryForIndex(i).getY());
        }
        return values;
    }

    /** The texts of the parameter rows shown. */
    private static List<String> rowTexts(TelemetryLiveFragment live) {
        ViewGroup rows = TelemetryLiveFragment.getParametersView(live).findViewById(R.id.telemetryParamsContainer);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            // Hidden rows are skipped. Child 1 holds the label and child 2 the value, and they are
            // joined as "label=value" for comparison.
            if (row.getVisibility() == View.VISIBLE) texts.add(((TextView) row.getChildAt(1)).getText() + "=" + ((TextView) row.getChildAt(2)).getText());
        }
        return texts;
    }

    @Test
    public void eachOptionSetsItsOwnFlagAndTheResultReachesTheLiveScreen() {
        // Fine-location permission is granted before the wizard is built, because the GPS box is
        // among those ticked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TelemetrySlideActivity wizard = optionsSlide();
        boolean[] expected = new boolean[BOXES.length];
        // The loop starts at 1 because index 0 is the log box, which stays locked without a
        // purchase. The whole array is compared after every click, so a box that also set another
        // flag fails at its own step.
        for (int i = 1; i < BOXES.length; i++) {
            wizard.findViewById(BOXES[i]).performClick();
            expected[i] = true;
            assertArrayEquals("option " + i, expected, wizard.selectedOptions.flags);
        }
        wizard.nextSlide();
        // Moving past the options slide ends the wizard with RESULT_OK and its result intent.
        assertEquals(Activity.RESULT_OK, shadowOf(wizard).getResultCode());

        live(shadowOf(wizard).getResultIntent().getBooleanArrayExtra("options"));
        // The live screen republishes the flags as a sticky TelemetryOptions event, which must
        // match what the wizard produced.
        assertArrayEquals(expected, EventBus.getDefault().getStickyEvent(TelemetryOptions.class).flags);
    }

    @Test
    public void unpaidTheLogStaysLockedAndThePurchaseReportsUnpaid() throws Exception {
        TelemetrySlideActivity wizard = optionsSlide();
        CheckBox log = wizard.findViewById(R.id.logSlice);
        log.performClick();
        // Without a purchase the click is undone: the box stays unchecked, the LOG flag stays
        // false, and a dialog is shown.
        assertFalse(log.isChecked());
        assertFalse(wizard.selectedOptions.flags[OptionKey.LOG.ordinal()]);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        List<String> failures = new ArrayList<>();
        // The purchase listener is replaced to record validation failures, so the test can count
        // the failures from the buy attempt.
        wizard.introController.listener = new PurchaseCallbacks() {
            public void onPurchaseValid(Purchase purchase) {}
            public void onBillingConnected() {}
            public void onPurchasesRefreshed() {}
            public void onValidationFailed(String message) { failures.add(message); }
        };
        // Blocks the test thread until an empty task has completed on the controller's executor,
        // before the buy button is pressed.
        wizard.introController.executor.submit(() -> {}).get();
        Button buy = wizard.findViewById(R.id.buyTelemetryBtn);
        buy.performClick();
        idle();
        // One failure, no sticky purchase event and a still-visible buy button together show the
        // attempt was treated as unpaid.
        assertEquals(1, failures.size());
        assertNull(EventBus.getDefault().getStickyEvent(TelemetryPurchasedEvent.class));
        assertEquals(View.VISIBLE, buy.getVisibility());
    }

    @Test
    public void postedValuesReachTheChartAndTheRowsUntilPaused() {
        TelemetryLiveFragment live = live(flags(OptionKey.SPEED, OptionKey.RPM));
        post(EcuParameter.VEHICLE_SPEED, "88");
        post(EcuParameter.ENGINE_RPM, "2500");
        // Coolant temperature was not selected, so it must appear neither in the chart nor in the
        // rows; this is why exactly two rows are expected.
        post(EcuParameter.ENGINE_COOLANT_TEMPERATURE, "90");

        // The row shows rpm as 2500, but the chart plots it as 2.5, so rpm is charted in
        // thousands.
        assertEquals(Set.of(88f, 2.5f), chartValues(live));
        List<String> rows = rowTexts(live);
        assertTrue(rows.toString(), rows.contains(app.getString(R.string.chart_series_vehicle_speed) + "=88"));
        assertTrue(rows.toString(), rows.contains(app.getString(R.string.chart_series_engine_rpm) + "=2500"));
        assertEquals(2, rows.size());

        Button pause = live.getView().findViewById(R.id.btnPauseResume);
        pause.performClick();
        // The pause button's text switches to the resume string while paused.
        assertEquals(app.getString(R.string.resume), pause.getText().toString());
        post(EcuParameter.VEHICLE_SPEED, "120");
        // A value posted while paused must not be added to the chart.
        assertFalse(chartValues(live).contains(120f));
    }

    @Test
    public void accelerometerAndGpsSamplesReachTheirSeries() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The accelerometer is registered with the sensor manager before the live screen is built,
        // so the fragment finds it when it sets up.
        shadowOf(sensors).addSensor(accelerometer);
        TelemetryLiveFragment live = live(flags(OptionKey.ACCELEROMETER, OptionKey.GPS));

        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {0f, 4.905f, 9.81f}).build());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(45.07);
        fix.setLongitude(7.68);
        fix.setSpeed(10f);
        // The fix reports 10 m/s.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        idle();

        // 4.905 / 9.81 = 0.5 g on ACC_LONG, 9.81 / 9.81 = 1 g on ACC_VERT, and 10 m/s × 3.6 = 36
        // km/h on GPS_SPEED.
        assertEquals(0.5f, series(live, "ACC_LONG"), 0.001f);
        assertEquals(1f, series(live, "ACC_VERT"), 0.001f);
        assertEquals(36f, series(live, "GPS_SPEED"), 0.001f);
        // Across all series the chart holds exactly these four distinct values.
        assertEquals(Set.of(0f, 0.5f, 1f, 36f), chartValues(live));
    }

    /** The last value of a sensor series. */
    private static float series(TelemetryLiveFragment live, String key) {
        LineDataSet set = TelemetryLiveFragment.getSeries(live, key, 0);
        // The entry with the highest index is taken as the newest sample.
        return set.getEntryForIndex(set.getEntryCount() - 1).getY();
    }

    @Test
    public void withThePurchaseTheLogGetsARowPerSampleUnderAWakeLock() throws Exception {
        // The purchase is posted sticky before the wizard is built, so the wizard sees it at once;
        // the log box then ticks and the buy button is hidden.
        EventBus.getDefault().postSticky(new TelemetryPurchasedEvent());
        TelemetrySlideActivity wizard = optionsSlide();
        wizard.findViewById(R.id.logSlice).performClick();
        wizard.findViewById(R.id.speedSlice).performClick();
        assertEquals(View.GONE, wizard.findViewById(R.id.buyTelemetryBtn).getVisibility());
        wizard.nextSlide();

        TelemetryLiveFragment live = live(shadowOf(wizard).getResultIntent().getBooleanArrayExtra("options"));
        post(EcuParameter.VEHICLE_SPEED, "50");
        post(EcuParameter.VEHICLE_SPEED, "51");

        // Logging runs under a wake lock, which must still be held after the samples.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        // The CSV path is read back from the toast, as the text that follows "Logging to: ".
        File csv = new File(ShadowToast.getTextOfLatestToast().substring("Logging to: ".length()));
        List<String> lines = Files.readAllLines(csv.toPath());
        assertEquals("timestamp_ms,type,label,value1,value2,value3", lines.get(0));
        // The file has the header plus one row per posted sample: 1 + 2 = 3 lines. The last row
        // carries 51 in value1 and leaves value2 and value3 empty.
        assertEquals(3, lines.size());
        assertTrue(lines.get(2), lines.get(2).endsWith(",PID,VEHICLE_SPEED,51,,"));
    }
}
