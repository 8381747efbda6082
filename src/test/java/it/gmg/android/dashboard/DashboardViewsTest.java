/*
 * Checks the dashboard widgets by calling their package-visible fields and methods directly. For
 * GaugeView it covers range setup, value-to-angle mapping and needle easing. It also checks how
 * WaterView, RpmView and ModernRpmGauge clamp or ignore out-of-range input, and RpmView's gear
 * debounce. Animation is advanced by drawing onto an off-screen bitmap canvas. The last test
 * places RpmView and TurboView in a real activity to check that they mark themselves for redraw
 * after data stops.
 */
package it.gmg.android.dashboard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The rules the three dashboards rest on: scale mapping and clamping of the gauges, the needle
 * easing onto its target, and the gear debounce of the Modern rpm dial.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DashboardViewsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * An empty attribute set, so each view starts from its built-in defaults.
     */
    private final AttributeSet attrs = Robolectric.buildAttributeSet().build();

    private static void drawFrames(View view, int size, int frames) {
        // EXACTLY specs force the view to size × size whatever it would ask for.
        view.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, size, size);
        Canvas canvas = new Canvas(Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888));
        // Each draw call advances the view's animation by one frame.
        for (int i = 0; i < frames; i++) view.draw(canvas);
    }

    @Test
    public void minimalGaugeMapsValuesOntoItsScaleAndEasesTheNeedle() {
        GaugeView gauge = new GaugeView(context, attrs);
        // the turbo set-up of OdoFragmentMinimal
        gauge.readRanges(new CharSequence[]{"1.5", "2.0", "2.5"}, new CharSequence[]{"#808080", "#FFFF00", "#FF0000"});
        // This builds one paint per colour read above, so rangePaints[1] comes from "#FFFF00" and
        // equals Color.YELLOW.
        gauge.initRangePaints();
        gauge.setScaleStartValue(0f);
        gauge.setScaleEndValue(2.5f);
        assertArrayEquals(new float[]{1.5f, 2f, 2.5f}, gauge.rangeValues, 0f);
        assertEquals(Color.YELLOW, gauge.rangePaints[1].getColor());

        // 300 degrees from 30 past the bottom: start, straight up, end; off-scale values pinned
        assertEquals(120f, gauge.valueToAngle(0f), 1e-3);
        // The mapping is 120 + 300 × (v − start) / (end − start), so 1.25 of 2.5 gives 120 + 150 =
        // 270.
        assertEquals(270f, gauge.valueToAngle(1.25f), 1e-3);
        assertEquals(420f, gauge.valueToAngle(2.5f), 1e-3);
        // Values past either end are pinned to the end angle, 420 for 9 and 120 for −0.97, instead
        // of running off the arc.
        assertEquals(420f, gauge.valueToAngle(9f), 1e-3);
        assertEquals(120f, gauge.valueToAngle(-0.97f), 1e-3);

        gauge.setTargetValue(1.2f);
        drawFrames(gauge, 300, 1);
        // One frame moves the needle from 0 to 0.18, which is 15 % of the 1.2 gap to the target.
        assertEquals(0.18f, gauge.currentValue, 1e-4);
        drawFrames(gauge, 300, 100);
        // After 100 frames the value equals the target with zero tolerance, so the easing finishes
        // exactly on the target.
        assertEquals(1.2f, gauge.currentValue, 0f);
    }

    @Test
    public void modernWaterDialPinsTemperaturesToItsUnitRange() {
        WaterView water = new WaterView(context, attrs);
        water.setTemperature(400f);
        // In metric the cap is 150; after switching to imperial it is 300. The floor is 0, so −40
        // becomes 0.
        assertEquals(150f, water.targetTemperature, 0f);
        water.setImperial(true);
        water.setTemperature(400f);
        assertEquals(300f, water.targetTemperature, 0f);
        water.setTemperature(-40f);
        assertEquals(0f, water.targetTemperature, 0f);

        water.setTemperature(90f);
        drawFrames(water, 200, 100);
        // After 100 frames the displayed temperature has reached exactly 90.
        assertEquals(90f, water.temperature, 0f);
    }

    @Test
    public void modernRpmDialIgnoresOffScaleRpmAndDebouncesNeutral() {
        RpmView rpm = new RpmView(context, attrs);
        rpm.setRpm(3000);
        rpm.setRpm(7000);
        rpm.setRpm(-1);
        // Unlike the clamping views, RpmView drops 7000 and −1 outright and keeps the last valid
        // target of 3000.
        assertEquals(3000, rpm.mTargetRpm);

        rpm.setGear("3");
        for (int i = 0; i < 4; i++) rpm.setGear("N");
        // Four consecutive "N" readings are not enough to show neutral; the fifth one switches the
        // gear.
        assertEquals("3", rpm.mGear);
        rpm.setGear("N");
        assertEquals("N", rpm.mGear);
    }

    @Test
    public void futuristicRpmGaugeClampsToItsArc() {
        ModernRpmGauge gauge = new ModernRpmGauge(context, attrs);
        gauge.setRpm(7200);
        // ModernRpmGauge clamps instead of ignoring: 7200 becomes 6000 and −50 becomes 0.
        assertEquals(6000f, gauge.targetRpm, 0f);
        gauge.setRpm(-50);
        assertEquals(0f, gauge.targetRpm, 0f);
    }

    @Test
    public void modernDialsAskForARedrawWhenDataStopsWithTheNeedleAtRest() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RpmView rpm = new RpmView(activity, attrs);
        TurboView turbo = new TurboView(activity, attrs);
        LinearLayout dash = new LinearLayout(activity);
        dash.addView(rpm, 200, 200);
        dash.addView(turbo, 200, 200);
        activity.setContentView(dash);
        // Idling lets the activity attach, measure and lay out both views before they are drawn.
        shadowOf(Looper.getMainLooper()).idle();

        // the last values arrive with both needles at rest and are drawn, then nothing more comes
        rpm.setSpeed("80");
        rpm.setGear("3");
        turbo.setPressure(0f);
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        rpm.draw(canvas);
        turbo.draw(canvas);
        // The view's stale check uses real time, so the thread sleeps past STALE_DELAY. idleFor
        // then runs the looper tasks that fall due within two seconds.
        Thread.sleep(rpm.STALE_DELAY + 100); // the stale timers read the wall clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // isDirty shows that each view invalidated itself, even though no new data arrived and the
        // needles were at rest.
        assertTrue(rpm.isDirty());
        assertTrue(turbo.isDirty());
        rpm.draw(canvas);
        // The redraw after going stale shows the speed as "0".
        assertEquals("0", rpm.mSpeed);
    }
}
