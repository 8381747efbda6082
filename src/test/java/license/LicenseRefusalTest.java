/*
 * Runs MainService's connection job against a licence server that LicenseServer.start opens for
 * the service. It checks that the job posts an EvShowOkMsg starting with "ERR: license check
 * refused", and that the Bluetooth transport's socket is never set. The test subscribes itself to
 * the default EventBus to collect messages. It unregisters and stops the server in a finally
 * block, so a failed assertion leaves neither running.
 */
package license;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.Signature;

import bluetooth.Elm327Transport;
import com.sun.net.httpserver.HttpServer;
import events.EvShowOkMsg;
import it.gmg.android.alfadpf.MainService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The connection job asks the licence server first; its refusal is shown and the link is never opened. */
@RunWith(RobolectricTestRunner.class)
public class LicenseRefusalTest {
    /**
     * A copy-on-write list, because messages may be added from the thread that posts them while
     * the test thread polls the list.
     */
    final List<EvShowOkMsg> shown = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onMessage(EvShowOkMsg message) {
        shown.add(message);
    }

    @Test
    public void connectionJobStopsAtTheRefusal() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        // An installed app is always signed
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("30820122300d06092a864886f70d")};
        MainService service = Robolectric.buildService(MainService.class).create().get();
        HttpServer server = LicenseServer.start(service);
        EventBus.getDefault().register(this);
        try {
            service.connectDevice(1, "OBDII\n00:1D:A5:00:12:34");
            // Polls at most 200 × 50 ms = 10 s and stops as soon as the first message arrives.
            for (int i = 0; i < 200 && shown.isEmpty(); i++) {
                Thread.sleep(50);
            }
            // The message text is passed as the assertion's failure message, so an unexpected
            // message is shown when the check fails.
            assertTrue(shown.get(0).content, shown.get(0).content.startsWith("ERR: license check refused"));
            // A null socket shows that the refusal stopped the job before the Bluetooth link was
            // opened.
            assertNull(((Elm327Transport) service.btConnection.a).socket);
        } finally {
            EventBus.getDefault().unregister(this);
            // stop(0) shuts the server down at once, without waiting for open exchanges to finish.
            server.stop(0);
        }
    }
}
