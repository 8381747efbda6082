/*
 * Drives the car app screens under Robolectric with the car app library's test context and screen
 * manager, feeding them state through the default EventBus as the service would. Sticky events
 * carry the connection status and PRO state that a screen reads when built, while plain posts
 * deliver values to a resumed screen. The test subscribes to the same bus to record what the
 * screens send back, and clicks go through the rows' click delegates, after which the main looper
 * is idled so a pushed screen is on top before checks.
 */
package it.gmg.android.alfadpf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.car.app.OnDoneCallback;
import androidx.car.app.Screen;
import androidx.car.app.SessionInfo;
import androidx.car.app.model.ItemList;
import androidx.car.app.model.ListTemplate;
import androidx.car.app.model.MessageTemplate;
import androidx.car.app.model.PaneTemplate;
import androidx.car.app.model.Row;
import androidx.car.app.model.Template;
import androidx.car.app.testing.ScreenController;
import androidx.car.app.testing.SessionController;
import androidx.car.app.testing.TestCarContext;
import androidx.car.app.testing.TestScreenManager;
import androidx.lifecycle.Lifecycle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.pid.EcuParameter;
import events.DeviceSelectedEvent;
import events.DtcEvent;
import events.EcuValueEvent;
import events.EvConnectStatusEvent;
import events.EvDisconnectRequest;
import events.ProVersionEvent;
import events.ServiceStateEvent;

/** Android Auto: session and main menu, menu rows, a data screen, the DTC list and connect from the car. */
@RunWith(RobolectricTestRunner.class)
public class AutoCarAppTest {
    private final TestCarContext car = TestCarContext.createCarContext(RuntimeEnvironment.getApplication());
    private final TestScreenManager screens = car.getCarService(TestScreenManager.class);
    /**
     * The default bus is shared by the test and the screens, so sticky events survive between
     * tests unless removed in clear().
     */
    private final EventBus bus = EventBus.getDefault();
    /** What the car screens post to the service: page numbers, connect requests, disconnects. */
    private final List<Object> posted = new ArrayList<>();
    /**
     * Stays null in tests that build a screen alone, and then clear() leaves the car context's
     * lifecycle as it is.
     */
    private SessionController session;

    @Subscribe
    public void onPage(ServiceStateEvent event) {
        posted.add(event.fragment);
    }

    @Subscribe
    public void onConnect(DeviceSelectedEvent event) {
        posted.add(event.type + ":" + event.address);
    }

    @Subscribe
    public void onDisconnect(EvDisconnectRequest event) {
        posted.add("disconnect");
    }

    @Before
    public void listen() {
        // Registered before each test so that posts made while screens start are recorded.
        bus.register(this);
    }

    @After
    public void clear() {
        // The screens follow the car context's lifecycle: destroying it unregisters them.
        if (session != null) car.getLifecycleOwner().getRegistry().setCurrentState(Lifecycle.State.DESTROYED);
        bus.unregister(this);
        // Without this, PRO or connection status left by one test would reach the next test's
        // screens.
        bus.removeAllStickyEvents();
    }

    /** The host's path: bind the service, create its session, show the session's first screen. */
    private Screen startSession() {
        // create() runs the service's onCreate before createHostValidator and onCreateSession are
        // called.
        ServiceController<AutoCarAppService> service = Robolectric.buildService(AutoCarAppService.class).create();
        // Not debuggable here: the library's allow-list of hosts is loaded.
        assertFalse(service.get().createHostValidator().getAllowedHosts().isEmpty());
        session = new SessionController(service.get().onCreateSession(SessionInfo.DEFAULT_SESSION_INFO), car, new Intent());
        session.moveToState(Lifecycle.State.RESUMED);
        car.getLifecycleOwner().getRegistry().setCurrentState(Lifecycle.State.RESUMED);
        return screens.getTop();
    }

    /**
     * Casts each item to Row; a template that is not a ListTemplate fails with ClassCastException.
     */
    private static List<Row> rows(Template template) {
        ItemList list = ((ListTemplate) template).getSingleList();
        List<Row> rows = new ArrayList<>();
        for (Object item : list.getItems()) rows.add((Row) item);
        return rows;
    }

    /**
     * Accepts only ListTemplate or PaneTemplate; any other template fails the cast.
     */
    private static String title(Template template) {
        return String.valueOf(template instanceof ListTemplate ? ((ListTemplate) template).getTitle() : ((PaneTemplate) template).getTitle());
    }

    private Screen click(androidx.car.app.model.OnClickDelegate delegate) {
        // The empty callback ignores the result; idling the main looper lets a pushed screen reach
        // the top before it is read.
        delegate.sendClick(new OnDoneCallback() {});
        shadowOf(Looper.getMainLooper()).idle();
        return screens.getTop();
    }

    @Test
    public void sessionShowsMainMenuAfterPro() {
        Screen main = startSession();
        assertTrue(main instanceof AutoMainScreen);
        // Starting the session also starts MainService.
        assertEquals(MainService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        // Lite: one row saying PRO is required, no connect button.
        List<Row> lite = rows(main.onGetTemplate());
        assertEquals(1, lite.size());
        assertEquals(car.getString(R.string.auto_connect_pro_required_title), lite.get(0).getTitle().toString());

        // ProVersionEvent is sticky, so the main screen built before it sees it on its next
        // onGetTemplate: three rows and a start action.
        bus.postSticky(new ProVersionEvent(null));
        Template pro = main.onGetTemplate();
        assertEquals(3, rows(pro).size());
        assertEquals(car.getString(R.string.auto_start), ((ListTemplate) pro).getActionStrip().getActions().get(0).getTitle().toString());
    }

    @Test
    public void rowsPushTheScreensTheyName() {
        // Status 5 is the one after which the main screen offers stop, as
        // connectFromCarUsesSavedAdapter shows; both events are posted before the session so the
        // screens find them on start.
        bus.postSticky(new EvConnectStatusEvent(5));
        bus.postSticky(new ProVersionEvent(null));
        Screen main = startSession();
        List<Row> mainRows = rows(main.onGetTemplate());
        // Row 0 opens the DPF summary and row 2 an item list; pop returns to the main screen each
        // time.
        assertTrue(click(mainRows.get(0).getOnClickDelegate()) instanceof DpfSummaryScreen);
        screens.pop();
        assertTrue(click(mainRows.get(2).getOnClickDelegate()) instanceof ItemListScreen);
        screens.pop();
        // Row 1 opens a monitoring list titled with that row's label.
        Screen monitoring = click(mainRows.get(1).getOnClickDelegate());
        assertEquals(mainRows.get(1).getTitle().toString(), title(monitoring.onGetTemplate()));

        List<Class<?>> expected = Arrays.asList(DpfDetailScreen.class, AutoOilScreen.class, AutoTurboScreen.class,
                AutoEgrScreen.class, AutoSsScreen.class, AutoDtcScreen.class, AutoVehicleInfoScreen.class);
        List<Row> monitoringRows = rows(monitoring.onGetTemplate());
        // Drops the page requests of the screens opened above, so only the monitoring screens'
        // requests remain.
        posted.clear();
        for (int i = 0; i < expected.size(); i++) {
            Screen shown = click(monitoringRows.get(i).getOnClickDelegate());
            assertEquals(expected.get(i), shown.getClass());
            // Each label names the screen it opens.
            assertEquals(monitoringRows.get(i).getTitle().toString(), title(shown.onGetTemplate()));
            screens.pop();
        }
        // Each screen asks the service for its page on start and for idle (1) on stop.
        assertEquals(Arrays.<Object>asList(2, 1, 6, 1, 4, 1, 5, 1, 3, 1, 9, 1, 7, 1), posted);
    }

    @Test
    public void dataScreenShowsValuesMaskedWithoutPro() {
        bus.postSticky(new EvConnectStatusEvent(5));
        // Built and resumed by its own controller, without a session, after the sticky status is
        // in place.
        AutoOilScreen oil = new AutoOilScreen(car);
        ScreenController controller = new ScreenController(oil).moveToState(Lifecycle.State.RESUMED);
        bus.post(new EcuValueEvent(EcuParameter.DISTANCE_TO_NEXT_OIL_CHANGE, new ParameterValue("", "12000", "km")));
        bus.post(new EcuValueEvent(EcuParameter.OIL_LEVEL, new ParameterValue("", "80", "%")));
        bus.post(new EcuValueEvent(EcuParameter.FUEL_LEVEL, new ParameterValue("", "NOT SUPPORTED [12]", "")));
        List<Row> rows = rows(oil.onGetTemplate());
        // Without PRO the distance still shows with its unit, but the oil level is masked as "*
        // %".
        assertEquals("12000 km", rows.get(1).getTexts().get(0).toString());
        assertEquals("* %", rows.get(2).getTexts().get(0).toString());

        bus.postSticky(new ProVersionEvent(null));
        bus.post(new EcuValueEvent(EcuParameter.OIL_LEVEL, new ParameterValue("", "80", "%")));
        bus.post(new EcuValueEvent(EcuParameter.FUEL_LEVEL, new ParameterValue("", "NOT SUPPORTED [12]", "")));
        rows = rows(oil.onGetTemplate());
        assertEquals("80 %", rows.get(2).getTexts().get(0).toString());
        // An unsupported value hides its row.
        assertEquals(4, rows.size());
        // clear() destroys the car context only when a session was started, so this screen is
        // destroyed here.
        controller.moveToState(Lifecycle.State.DESTROYED);
    }

    @Test
    public void dtcScreenListsPostedCodes() {
        bus.postSticky(new EvConnectStatusEvent(5));
        DtcCode dtc = new DtcCode();
        dtc.code = "P0401";
        dtc.description = "EGR flow insufficient";
        // An empty list yields no rows, only the empty message.
        bus.postSticky(new DtcEvent(Collections.emptyList()));
        AutoDtcScreen screen = new AutoDtcScreen(car);
        ScreenController controller = new ScreenController(screen).moveToState(Lifecycle.State.RESUMED);
        assertEquals(car.getString(R.string.auto_dtc_empty), ((ListTemplate) screen.onGetTemplate()).getSingleList().getNoItemsMessage().toString());

        // A new sticky list replaces the empty one; each row title is the code, a colon and the
        // description.
        bus.postSticky(new DtcEvent(Collections.singletonList(dtc)));
        assertEquals("P0401: EGR flow insufficient", rows(screen.onGetTemplate()).get(0).getTitle().toString());
        controller.moveToState(Lifecycle.State.DESTROYED);
    }

    @Test
    public void connectFromCarUsesSavedAdapter() {
        bus.postSticky(new ProVersionEvent(null));
        Screen main = startSession();
        // With no saved adapter, start shows a message screen instead of connecting.
        Screen shown = click(((ListTemplate) main.onGetTemplate()).getActionStrip().getActions().get(0).getOnClickDelegate());
        assertEquals(car.getString(R.string.auto_running_on_the_background_text), ((MessageTemplate) shown.onGetTemplate()).getMessage().toString());
        screens.pop();

        // The saved adapter is stored as name and address on two lines, and that whole string
        // becomes the address of the connect request.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("btDevice_list", "OBDLink MX\n00:1D:A5:68:98:8B").commit();
        click(((ListTemplate) main.onGetTemplate()).getActionStrip().getActions().get(0).getOnClickDelegate());
        // Status 5 turns the action into stop.
        bus.postSticky(new EvConnectStatusEvent(5));
        Template connected = main.onGetTemplate();
        assertEquals(car.getString(R.string.auto_stop), ((ListTemplate) connected).getActionStrip().getActions().get(0).getTitle().toString());
        click(((ListTemplate) connected).getActionStrip().getActions().get(0).getOnClickDelegate());
        // Type 2 with the saved string, then the disconnect from stop; no page numbers appear, as
        // neither the main nor the message screen posted one here.
        assertEquals(Arrays.<Object>asList("2:OBDLink MX\n00:1D:A5:68:98:8B", "disconnect"), posted);
    }
}
