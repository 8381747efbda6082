/*
 * Runs Elm327Adapter and StnAdapter over a Bluetooth link that Robolectric connects to a simulated
 * car registered at a fixed address. Each test opens the link in connect(), then initialises an
 * adapter and picks the ECU profile from the simulator's ISO code before sending requests through
 * MainService.readPid or as raw commands.
 */
package elm327;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.emoji2.text.u_2;

import app.pid.DiagProtocols;
import app.pid.EcuParameter;
import app.pid.PidDecoder;
import bluetooth.Elm327Transport;
import handlers.ConnectionCallback;
import it.gmg.android.alfadpf.MainService;
import it.gmg.android.alfadpf.ParameterValue;
import obd.ObdSimulator;
import obd.SimulatedAdapter;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The adapter over the app's own Bluetooth link, against the ELM327 stand-in. */
@RunWith(RobolectricTestRunner.class)
public class Elm327AdapterTest {
    static final String ADDRESS = "00:1D:A5:00:12:34";
    ObdSimulator car;
    MainService service;
    u_2 link;

    @Before
    public void connect() throws Exception {
        // Registers the simulator at ADDRESS before the link connects, so the connection reaches
        // it, and car exposes the values it replies with.
        car = SimulatedAdapter.attach(ADDRESS);
        service = Robolectric.buildService(MainService.class).get();
        // As MainService.connectDevice joins them
        link = new u_2();
        link.c = service;
        link.a = new Elm327Transport(service, new ConnectionCallback(service));
        link.b = ADDRESS;
        // Every test needs the open link; a failed connect stops it here.
        assertTrue(link.connect());
    }

    /** Initialises the adapter and picks the profile from the ECU's ISO code, as the connection job does. */
    PidDecoder profile(Elm327Adapter adapter) throws Exception {
        assertTrue(adapter.isAdapterReady());
        // The service starts on the fallback profile 12; the profile chosen below is returned, not
        // installed on the service.
        service.ecuSession = new PidDecoder(12, service, true);
        String iso = MainService.tryConnect(service, adapter, 100, false, true, 1);
        // The ISO code comes back with spaces between bytes, so they are removed before comparing
        // and before createSession.
        assertEquals(ObdSimulator.ISO_CODE, iso.replace(" ", ""));
        return DiagProtocols.createSession(service, true, "", iso.replace(" ", ""));
    }

    @Test
    public void initialisesAndDescribesItself() throws Exception {
        Elm327Adapter adapter = new Elm327Adapter(service, link);
        assertTrue(adapter.isAdapterReady());
        assertEquals("ELM327 V1.5", adapter.getAdapterInfo());
        // StnAdapter on the same link reports two lines joined by a newline.
        assertEquals("STN1110 R4.0\nSTN1110 V5.6.19", new StnAdapter(service, link).getAdapterInfo());
    }

    @Test
    public void tableRequestOfTheProfileDecodesToTheCarsValue() throws Exception {
        Elm327Adapter adapter = new Elm327Adapter(service, link);
        PidDecoder profile = profile(adapter);
        // The simulator's ISO code selects profile 0.
        assertEquals(0, profile.index);
        ParameterValue voltage = (ParameterValue) service.readPid(adapter, profile, EcuParameter.BATTERY_VOLTAGE);
        // Locale.US fixes a dot as decimal separator, matching the decoder's text whatever the
        // JVM's default locale is.
        assertEquals(String.format(Locale.US, "%.1f", car.battery), voltage.value);
        ParameterValue clogging = (ParameterValue) service.readPid(adapter, profile, EcuParameter.PARTICULATE_FILTER_CLOGGING);
        assertEquals(String.format(Locale.US, "%.1f", car.clogging), clogging.value);
    }

    @Test
    public void diagnosticRequestIsReassembledFromItsFrames() throws Exception {
        Elm327Adapter adapter = new Elm327Adapter(service, link);
        profile(adapter);
        // Two stored codes: 3 + 8 bytes, a first frame and a consecutive frame
        assertEquals("5902FF244A002F04010008", adapter.sendCommand(".1902FF"));
        // 14 FFFFFF clears all stored codes and 54 is its positive reply, so the next read returns
        // the header with no records.
        assertEquals("54", adapter.sendCommand(".14FFFFFF"));
        assertEquals("5902FF", adapter.sendCommand(".1902FF"));
    }

    @Test
    public void noDataAndNegativeRepliesTakeTheirPaths() throws Exception {
        Elm327Adapter adapter = new Elm327Adapter(service, link);
        PidDecoder profile = profile(adapter);
        AdapterException noData = assertThrows(AdapterException.class,
                () -> service.readPid(adapter, profile, EcuParameter.CRUISE_CONTROL_LEVER));
        // A request the car leaves unanswered throws AdapterException with code 12 instead of
        // returning a value.
        assertEquals(12, noData.code);
        ParameterValue refused = (ParameterValue) service.readPid(adapter, profile, EcuParameter.OIL_CHANGE_COUNTER);
        // A negative reply is no exception: it comes back as a value carrying its reason code.
        assertEquals("NOT SUPPORTED [31]", refused.value);
    }
}
