/*
 * Checks PidDecoder's per-profile rules by building a decoder for a profile index and metric flag
 * and decoding one reply per parameter, comparing the ParameterValue's text and unit string. The
 * cases cover unit conversion, pressure offsets, scale factors, text fields, negative replies and
 * the DTC list, where known codes set on the decoder supply descriptions.
 */
package app.pid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import it.gmg.android.alfadpf.DtcCode;
import it.gmg.android.alfadpf.ParameterValue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The decoding rules of the ECU profiles: each reply is "62 DD DD" (positive answer and identifier)
 * and then the payload.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PidDecoderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a new decoder on each call, so no state carries between cases, and prepends the
     * positive-reply header to the payload.
     */
    private ParameterValue decode(int profile, boolean metric, EcuParameter parameter, String payload) {
        return (ParameterValue) new PidDecoder(profile, context, metric).decode(parameter, "62DDDD" + payload);
    }

    private void assertValue(String value, int unitRes, ParameterValue actual) {
        assertEquals(value, actual.value);
        assertEquals(context.getString(unitRes), actual.unit);
    }

    @Test
    public void temperaturesFollowTheMetricSetting() {
        // 0x0FA0 is 4000, shown as 40.0 in metric; with metric off the same reply becomes 104.0,
        // that is 40 × 9/5 + 32.
        assertValue("40.0", 2131820664, decode(12, true, EcuParameter.PARTICLE_FILTER_TEMPERATURE, "0FA0"));
        assertValue("104.0", 2131821039, decode(12, false, EcuParameter.PARTICLE_FILTER_TEMPERATURE, "0FA0"));
        assertValue("20.0", 2131820664, decode(6, true, EcuParameter.ENGINE_COOLANT_TEMPERATURE, "0BB8"));
    }

    @Test
    public void pressuresTakeTheOffsetOnlyInTheirProfiles() {
        // 0x83E7 is 33767; profile 12 subtracts 32767 to get 1000, while profile 5 keeps the raw
        // 33767.
        assertValue("1000", 2131823725, decode(12, true, EcuParameter.DIFFERENTIAL_PRESSURE_SENSOR, "83E7"));
        // Profile 0 also takes the offset: with metric off, 0x83E7 shows as 15 in another unit
        // rather than a raw count.
        assertValue("15", 2131823923, decode(0, false, EcuParameter.TURBOCHARGER_PRESSURE_MEASURED, "83E7"));
        assertValue("33767", 2131823725, decode(5, true, EcuParameter.DIFFERENTIAL_PRESSURE_SENSOR, "83E7"));
    }

    @Test
    public void scalesDependOnTheProfile() {
        // The same 4000 is multiplied by 10 in profile 12 and divided by 10 in profile 10.
        assertEquals("40000", decode(12, true, EcuParameter.ODOMETER_AT_LAST_DPF_REPLACEMENT, "0FA0").value);
        assertEquals("400", decode(10, true, EcuParameter.ODOMETER_AT_LAST_DPF_REPLACEMENT, "0FA0").value);
        // Profile 12 reads a two-byte voltage, 0x6270 or 25200, and profile 10 a single byte, 0xC9
        // or 201; both show 12.6.
        assertEquals("12.6", decode(12, true, EcuParameter.BATTERY_VOLTAGE, "6270").value);
        assertEquals("12.6", decode(10, true, EcuParameter.BATTERY_VOLTAGE, "C9").value);
        assertEquals("1", decode(12, true, EcuParameter.AVERAGE_DISTANCE_LAST_5_REGENERATIONS, "01").value);
        assertEquals("10", decode(3, true, EcuParameter.AVERAGE_DISTANCE_LAST_5_REGENERATIONS, "01").value);
        assertEquals("500.0", decode(12, true, EcuParameter.PARTICULATE_FILTER_CLOGGING, "8000").value);
        assertEquals("100.0", decode(12, true, EcuParameter.FUEL_LEVEL, "FF").value);
        // An all-ones charge byte yields -1 in profiles 12 and 0 alike.
        assertEquals("-1", decode(12, true, EcuParameter.BATTERY_CHARGE, "FF").value);
        assertEquals("-1", decode(0, true, EcuParameter.BATTERY_CHARGE, "FF").value);
    }

    @Test
    public void textValues() {
        assertEquals("3", decode(12, true, EcuParameter.GEAR_ENGAGED, "03").value);
        assertEquals(context.getString(2131823941), decode(12, true, EcuParameter.GEAR_ENGAGED, "08").value);
        assertEquals("B3 86 91 0B ", decode(7, true, EcuParameter.ISO_CODE, "B386910B").value);
        assertEquals("ABC", decode(12, true, EcuParameter.ECU_HARDWARE_NUMBER, "414243").value);
    }

    @Test
    public void negativeReplyIsNotSupported() {
        // A 7F reply carries the rejected service, 22, and then the reason byte, which is shown in
        // brackets.
        assertEquals("NOT SUPPORTED [31]", ((ParameterValue) new PidDecoder(12, context, true).decode(EcuParameter.VIN, "7F2231")).value);
        assertEquals("NOT SUPPORTED [12]", ((ParameterValue) new PidDecoder(8, context, true).decode(EcuParameter.ODOMETER, "7F2212")).value);
        assertNull(new PidDecoder(12, context, true).decode(EcuParameter.TESTER_PRESENT, "7E00"));
    }

    @Test
    public void dtcListDescribesKnownAndUnknownCodes() {
        PidDecoder decoder = new PidDecoder(12, context, true);
        DtcCode known = new DtcCode();
        known.id = 0x012345;
        known.description = "Injector-circuit";
        ArrayList<DtcCode> items = new ArrayList<>();
        items.add(known);
        // The known item is matched on all three code bytes, 0x012345, although the code shown is
        // only P0123.
        decoder.setItems(items);
        // three records, then a partial one that is dropped
        List<DtcCode> dtcs = (List<DtcCode>) decoder.decode(EcuParameter.READ_DTC, "5902FF" + "01234508" + "04011209" + "1FFF0000" + "AB");
        assertEquals(3, dtcs.size());
        assertEquals("P0123", dtcs.get(0).code);
        // The known description comes back with a line break inserted before its hyphen.
        assertEquals("Injector\n-circuit", dtcs.get(0).description);
        assertEquals("", dtcs.get(0).details);
        assertEquals(8, dtcs.get(0).status);
        assertEquals("P0401", dtcs.get(1).code);
        // P0401 is absent from the items, so its description comes from the decoder itself, and
        // the details spell out failure type 12 and status 09.
        assertEquals("Exhaust Gas Recirculation Flow Insufficient Detected", dtcs.get(1).description);
        assertEquals("- Failure type 12: General electrical failure\n- Status 09: test failed, confirmed", dtcs.get(1).details);
        assertEquals("P1FFF", dtcs.get(2).code);
        // A code with no item and no text of its own gets the generic description string.
        assertEquals(context.getString(it.gmg.android.alfadpf.R.string.dtc_generic_description), dtcs.get(2).description);
    }
}
