/*
 * Robolectric tests of MainService against a simulated OBD adapter. Before each test a simulator
 * is attached under a fixed Bluetooth address, the service is created and connected to that
 * address, and this class is registered on the default EventBus so its subscribers collect what
 * the service posts. One test switches the service between pages with ServiceStateEvent and reads
 * parameters through readAndUpdatePid, checking the posted values against the simulator. The other
 * reads and erases trouble codes, first without and then with a sticky ProVersionEvent. Sticky
 * events are cleared before and after each test because the default bus outlives a single test.
 */
package it.gmg.android.alfadpf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;


import com.android.billingclient.api.Purchase;

import app.pid.EcuParameter;
import events.DtcEvent;
import events.EcuValueEvent;
import events.EraseDtcEvent;
import events.EvShowOkMsg;
import events.ProVersionEvent;
import events.ServiceStateEvent;
import obd.ObdSimulator;
import obd.SimulatedAdapter;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/**
 * The service behind the licence check: the adapter stand-in attached through the app's link and the
 * ECU profile picked from its ISO code, as the connection job does, then the page and DTC work driven
 * through the service's events.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainServiceTest {
    static final String ADDRESS = "00:1D:A5:00:12:34";
    /**
     * Copy-on-write because the erase posts from another thread while the test thread streams over
     * the list in erase() and in the asserts.
     */
    final List<Object> posted = new CopyOnWriteArrayList<>();
    /**
     * The simulator behind the adapter; the tests compare posted values and its stored codes
     * against its fields clogging and dtcs.
     */
    ObdSimulator car;
    ServiceController<MainService> controller;
    MainService service;

    @Subscribe
    public void onValue(EcuValueEvent event) {
        posted.add(event);
    }

    @Subscribe
    public void onDtcs(DtcEvent event) {
        posted.add(event);
    }

    @Subscribe
    public void onMessage(EvShowOkMsg event) {
        posted.add(event);
    }

    @Before
    public void connect() throws Exception {
        // Drops a ProVersionEvent left sticky by an earlier test, so the service does not see it
        // on creation.
        EventBus.getDefault().removeAllStickyEvents();
        car = SimulatedAdapter.attach(ADDRESS);
        controller = Robolectric.buildService(MainService.class).create();
        service = controller.get();
        SimulatedAdapter.connect(service, ADDRESS);
        // Registered only after connecting, so events posted while connecting are not collected.
        EventBus.getDefault().register(this);
    }

    @After
    public void disconnect() {
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeAllStickyEvents();
        controller.destroy();
    }

    EcuValueEvent poll(EcuParameter pid) {
        // Cleared first so the single-event check counts only this read.
        posted.clear();
        MainService.readAndUpdatePid(service, service.obdDevice, service.ecuSession, pid);
        // Each read must post exactly one EcuValueEvent, also for a parameter the ECU cannot
        // answer.
        assertEquals(1, posted.size());
        return (EcuValueEvent) posted.get(0);
    }

    @Test
    public void pageOnScreenIsPolledAndItsValuesPosted() {
        // After page 2 is posted the service reports it as currentFragment, and every parameter in
        // particleFilterPids posts a value tagged with that same parameter.
        EventBus.getDefault().post(new ServiceStateEvent(2));
        assertEquals(2, service.currentFragment);
        for (EcuParameter pid : service.particleFilterPids) {
            assertEquals(pid, poll(pid).parameter);
        }
        EcuValueEvent clogging = poll(EcuParameter.PARTICULATE_FILTER_CLOGGING);
        // The clogging value is the simulator's figure formatted with one decimal and US digits,
        // e.g. 12.34 is expected as "12.3".
        assertEquals(String.format(Locale.US, "%.1f", car.clogging), clogging.value.value);
        // A page the ECU cannot answer still gets its row, as the "--" placeholder
        assertEquals("--", poll(EcuParameter.CRUISE_CONTROL_LEVER).value.value);

        // The acceleration and braking pages arm a fresh timer on entry
        EventBus.getDefault().post(new ServiceStateEvent(10));
        // Entering page 10 sets statsSnapshot and entering page 11 sets sampleSnapshot.
        assertNotNull(service.statsSnapshot);
        EventBus.getDefault().post(new ServiceStateEvent(11));
        assertNotNull(service.sampleSnapshot);
        assertEquals(11, service.currentFragment);
    }

    /** The erase runs off the main thread; its notice comes last. */
    void erase() throws InterruptedException {
        EventBus.getDefault().post(new EraseDtcEvent());
        // Checks every 10 ms for at most 500 rounds, about 5 s, until an EvShowOkMsg arrives; on
        // timeout it returns quietly and leaves the asserts to fail.
        for (int i = 0; i < 500 && posted.stream().noneMatch(event -> event instanceof EvShowOkMsg); i++) Thread.sleep(10);
    }

    @Test
    public void dtcsAreReadAndErasedOnlyWithPro() throws Exception {
        // READ_DTC answers a collection of codes; the simulator starts with two.
        Collection<?> dtcs = (Collection<?>) service.readPid(service.obdDevice, service.ecuSession, EcuParameter.READ_DTC);
        assertEquals(2, dtcs.size());

        // Lite: the pro notice, the codes stay
        erase();
        // Without pro the erase leaves both codes in the simulator and the first event posted is
        // the notice.
        assertEquals(2, car.dtcs.size());
        assertTrue(posted.get(0) instanceof EvShowOkMsg);

        // The sticky ProVersionEvent switches the service to pro and stays on the bus until
        // disconnect() clears it.
        EventBus.getDefault().postSticky(new ProVersionEvent(new Purchase("{\"purchaseState\":1}", "")));
        posted.clear();
        erase();
        assertTrue(car.dtcs.isEmpty());
        // After a pro erase the service posts a DtcEvent whose dtcs is null, and a fresh read
        // returns an empty collection.
        assertTrue(posted.stream().anyMatch(event -> event instanceof DtcEvent && ((DtcEvent) event).dtcs == null));
        assertTrue(((Collection<?>) service.readPid(service.obdDevice, service.ecuSession, EcuParameter.READ_DTC)).isEmpty());
    }
}
