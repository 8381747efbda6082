/*
 * Checks that each of the three dashboard fragments feeds the same three ECU values into its
 * gauges' target fields. The show helper attaches a fragment to a fresh activity, posts rpm, turbo
 * and coolant on the default EventBus and returns the fragment's view. The assertions read the
 * gauges right after, so delivery happens during post. One test also posts DTC events and checks
 * the check-engine flag, and another switches the unit preference and posts a new turbo value.
 */
package it.gmg.android.alfadpf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import app.pid.EcuParameter;
import events.DtcEvent;
import events.EcuValueEvent;
import events.ProVersionEvent;
import it.gmg.android.dashboard.GaugeView;
import it.gmg.android.dashboard.ModernRpmGauge;
import it.gmg.android.dashboard.ModernTurboGauge;
import it.gmg.android.dashboard.ModernWaterGauge;
import it.gmg.android.dashboard.RpmView;
import it.gmg.android.dashboard.TurboView;
import it.gmg.android.dashboard.WaterView;

/** The three dashboard styles: their gauges take the posted rpm, turbo and coolant values. */
@RunWith(RobolectricTestRunner.class)
public class DashboardPagesTest {

    @After
    public void clearBus() {
        // Clears the sticky ProVersionEvent that one test posts, since the default bus outlives
        // each test.
        EventBus.getDefault().removeAllStickyEvents();
    }

    private static View show(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the view at once, so the fragment has subscribed before the values
        // below are posted.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        post(33, "2500");   // rpm
        post(32, "2200");   // turbo, absolute mbar (or psi)
        post(35, "90");     // coolant
        return fragment.requireView();
    }

    private static void post(int ordinal, String value) {
        // The ordinal indexes EcuParameter.values(), so these numbers follow the enum's
        // declaration order; the label and unit are left empty.
        EventBus.getDefault().post(new EcuValueEvent(EcuParameter.values()[ordinal], new ParameterValue("", value, "")));
    }

    @Test
    public void futuristicGaugesTakeTheValues() {
        View v = show(new OdoFragmentFuturistic());
        assertEquals(2500f, ((ModernRpmGauge) v.findViewById(R.id.rpm)).targetRpm, 0f);
        assertEquals(2200f, ((ModernTurboGauge) v.findViewById(R.id.turbo)).targetPressure, 0f);
        assertEquals(90f, ((ModernWaterGauge) v.findViewById(R.id.coolant)).targetValue, 0f);
    }

    @Test
    public void modernGaugesTakeTheValuesAndLightCheckEngineOnlyForRealCodes() {
        // Posted sticky before the fragment exists, so the fragment receives it when it
        // subscribes.
        EventBus.getDefault().postSticky(new ProVersionEvent(null));
        View v = show(new OdoFragmentModern());
        RpmView rpm = v.findViewById(R.id.gv_rpm);
        assertEquals(2500, rpm.mTargetRpm);
        assertEquals(2200f, ((TurboView) v.findViewById(R.id.gv_turbo)).targetPressure, 0f);
        assertEquals(90f, ((WaterView) v.findViewById(R.id.gv_cool)).targetTemperature, 0f);

        // the service's "no DTC" placeholder: a description and an empty code
        EventBus.getDefault().post(new DtcEvent(Collections.singletonList(new DtcCode(0, "No DTC"))));
        assertFalse(rpm.mDtcPresent);
        DtcCode fault = new DtcCode(8, "Turbocharger boost control");
        fault.code = "P0234";
        EventBus.getDefault().post(new DtcEvent(Collections.singletonList(fault)));
        // A real code string such as P0234 sets the flag that the placeholder left clear.
        assertTrue(rpm.mDtcPresent);
    }

    @Test
    public void minimalGaugesShowRelativeBoostInBothUnits() {
        View v = show(new OdoFragmentMinimal());
        // The minimal rpm gauge shows thousands, so 2500 becomes 2.5.
        assertEquals(2.5f, ((GaugeView) v.findViewById(R.id.gv_rpm)).targetValue, 1e-4f);
        // Boost is shown relative in bar: 2200 mbar absolute less 1000, divided by 1000, gives
        // 1.2.
        assertEquals(1.2f, ((GaugeView) v.findViewById(R.id.gv_turbo)).targetValue, 1e-4f);
        assertEquals(90f, ((GaugeView) v.findViewById(R.id.gv_cool)).targetValue, 0f);

        // Setting the unit list to "2" makes the minimal turbo gauge read the turbo values posted
        // afterwards in psi.
        PreferenceManager.getDefaultSharedPreferences(v.getContext()).edit().putString("unit_of_measure_list", "2").commit();
        post(32, "32");     // 32 psi absolute
        // The expected relative value is 32 less 14.5, which gives 17.5.
        assertEquals(17.5f, ((GaugeView) v.findViewById(R.id.gv_turbo)).targetValue, 1e-4f);
    }
}
