/*
 * Checks how DiagProtocols.createSession picks an ECU profile from the ISO code the ECU reports,
 * returning a PidDecoder whose index field names the profile, and how a model string of "a8" swaps
 * in GearEngagedSession, whose gear and ISO decoding the second test exercises directly.
 */
package app.pid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import it.gmg.android.alfadpf.MainService;
import it.gmg.android.alfadpf.ParameterValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The ECU profile chosen from the ISO code the ECU reports, and the gear decoding of model A8.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiagProtocolsTest {

    private final MainService service = new MainService();

    @Test
    public void isoCodePicksTheProfile() {
        assertEquals(0, DiagProtocols.createSession(service, true, "", "B386910B").index);
        // Lowercase hex and two leading characters before the code still select profile 7.
        assertEquals(7, DiagProtocols.createSession(service, true, "", "xx6807bf89").index);
        assertEquals(6, DiagProtocols.createSession(service, true, "", "46808A0D").index);
        assertEquals(11, DiagProtocols.createSession(service, true, "", "00015089").index);
        // A code matching no profile falls back to index 12 and a plain PidDecoder, not a
        // subclass.
        PidDecoder other = DiagProtocols.createSession(service, true, "", "12345678");
        assertEquals(12, other.index);
        assertEquals(PidDecoder.class, other.getClass());
        // The "a8" model outweighs the code: the same unmatched code now yields the gear session.
        assertTrue(DiagProtocols.createSession(service, true, "a8", "12345678") instanceof GearEngagedSession);
    }

    @Test
    public void a8SessionShowsGearsUpToEight() {
        Context context = RuntimeEnvironment.getApplication();
        GearEngagedSession session = new GearEngagedSession(context, true);
        // Payload 08 reads as gear 8 in this session, while the plain profile-12 decoder turns 08
        // into a string resource; here that string moves to 09.
        assertEquals("8", ((ParameterValue) session.decode(EcuParameter.GEAR_ENGAGED, "62DDDD08")).value);
        assertEquals(context.getString(2131823941), ((ParameterValue) session.decode(EcuParameter.GEAR_ENGAGED, "62DDDD09")).value);
        assertEquals("NOT SUPPORTED [31]", ((ParameterValue) session.decode(EcuParameter.GEAR_ENGAGED, "7F2231")).value);
        assertEquals("B3 86 ", ((ParameterValue) session.decode(EcuParameter.ISO_CODE, "62DDDDB386")).value);
    }
}
