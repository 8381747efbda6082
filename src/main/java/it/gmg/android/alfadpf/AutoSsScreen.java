/*
 * Shows eight ECU readings for start-stop state, battery, gear and clutch on a car screen,
 * refreshed from EventBus events. The constructor makes the screen observe its own lifecycle and
 * adds the rows; onCreate subscribes to the default bus, takes connection and pro-version state
 * from sticky events, and pushes a single not-connected MessageScreen while no connected status is
 * known. Value events rewrite the matching DeviceItem in place and request a redraw through a
 * one-second throttle backed by a main-looper Handler, and onGetTemplate lists the visible items.
 * onDestroy drops any queued redraw and detaches from the bus and the lifecycle.
 */
package it.gmg.android.alfadpf;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.car.app.CarContext;
import androidx.car.app.Screen;
import androidx.car.app.model.Action;
import androidx.car.app.model.ItemList;
import androidx.car.app.model.ListTemplate;
import androidx.car.app.model.Row;
import androidx.car.app.model.Template;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import events.EcuValueEvent;
import events.EvConnectStatusEvent;
import events.ProVersionEvent;
import app.pid.EcuParameter;

public class AutoSsScreen extends Screen implements DefaultLifecycleObserver {

    /**
     * Display order of the rows, walked front to back by onGetTemplate.
     */
    public final ArrayList<DeviceItem> rows = new ArrayList<>();
    /**
     * The list fixes display order, and this map finds the same DeviceItem by parameter. Both must
     * be filled together through addRow.
     */
    public final EnumMap<EcuParameter, DeviceItem> rowsByParameter =
            new EnumMap<>(EcuParameter.class);

    /**
     * Starts false and changes only through connection status events; it drives the warning push
     * and the title suffix.
     */
    public boolean evConnected = false;
    /**
     * Set once a ProVersionEvent is seen and never cleared; until then connectable rows display
     * "*".
     */
    public boolean proVersion = false;
    /**
     * Keeps repeated disconnection reports from stacking several MessageScreens; it goes back to
     * false when a connected status arrives.
     */
    public boolean warningShown = false;
    /**
     * Millisecond time of the last redraw; the initial 0 lets the first event invalidate
     * immediately.
     */
    public long lastRefreshMillis = 0;

    /**
     * Uses the main looper so the deferred refresh runs on the thread the MAIN-mode subscribers
     * use, and lastRefreshMillis is touched from one thread only.
     */
    private final Handler refreshHandler = new Handler(Looper.getMainLooper());
    /**
     * Records the redraw time before invalidating, so later events count their window from this
     * moment.
     */
    private final Runnable pendingRefresh = () -> {
        lastRefreshMillis = System.currentTimeMillis();
        invalidate();
    };

    public AutoSsScreen(@NonNull CarContext carContext) {
        super(carContext);
        // Without this the lifecycle overrides below, including bus registration in onCreate,
        // would never be called.
        getLifecycle().addObserver(this);
        addRow(EcuParameter.START_STOP_FUNCTION, R.string.ss_function_status, true);
        addRow(EcuParameter.START_STOP_FUNCTION_REQUEST, R.string.ss_function_request, true);
        addRow(EcuParameter.START_STOP_TEMPORARY_DEACTIVATION_STATUS, R.string.ss_temp_deactivation, true);
        addRow(EcuParameter.START_STOP_FUNCTION_IRREVERSIBLE_DEACTIVATION, R.string.ss_irrev_deactivation, true);
        addRow(EcuParameter.BATTERY_VOLTAGE, R.string.batt_voltage, true);
        addRow(EcuParameter.BATTERY_CHARGE, R.string.battery_charge, true);
        // Gear and clutch are not connectable, so they show real values without the pro version,
        // while the six rows above show "*" until it is known.
        addRow(EcuParameter.GEAR_ENGAGED, R.string.gear_engaged, false);
        addRow(EcuParameter.CLUTCH_STATUS, R.string.clutch_position, false);
    }

    public final void addRow(EcuParameter parameter, int idRes, boolean connectable) {
        DeviceItem item = new DeviceItem(idRes, connectable);
        rows.add(item);
        rowsByParameter.put(parameter, item);
    }

    /**
     * Returns at once if a warning is already up; otherwise sets the flag before pushing, so only
     * one MessageScreen is stacked per disconnection.
     */
    public final void showWarningScreen() {
        if (warningShown) {
            return;
        }
        warningShown = true;
        getScreenManager().push(new MessageScreen(getCarContext(), getCarContext().getString(R.string.ecu_not_connected)));
    }

    @Override
    public final void onCreate(@NonNull LifecycleOwner owner) {
        // Registering twice would make EventBus throw, so onCreate registers only when not yet
        // registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Reads the stored status directly; if none exists, evConnected keeps its initial false
        // and the check at the end of onCreate pushes the warning.
        EvConnectStatusEvent stickyStatus = EventBus.getDefault().getStickyEvent(EvConnectStatusEvent.class);
        if (stickyStatus != null) {
            // only status 4 or 5 counts as connected
            evConnected = stickyStatus.status == 5 || stickyStatus.status == 4;
            if (evConnected) {
                warningShown = false;
            } else {
                showWarningScreen();
            }
        }

        if (EventBus.getDefault().getStickyEvent(ProVersionEvent.class) != null) {
            proVersion = true;
        }

        // When the block above already pushed the warning, warningShown turns this second call
        // into a no-op.
        if (!evConnected) {
            showWarningScreen();
        }
    }

    @Override
    public final void onDestroy(@NonNull LifecycleOwner owner) {
        // Removing the pending runnable first stops a delayed invalidate from reaching a destroyed
        // screen.
        refreshHandler.removeCallbacks(pendingRefresh);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        getLifecycle().removeObserver(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEcuValueChanged(EcuValueEvent event) {
        // Events without a parameter are dropped; so are parameters without a row, which also
        // skips the redraw.
        if (event == null || event.parameter == null) {
            return;
        }

        ParameterValue value = event.value;
        DeviceItem item = rowsByParameter.get(event.parameter);
        if (item == null) {
            return;
        }

        // A null value shows as "--"; a connectable row without pro then shows "*" regardless of
        // the value.
        String display = value.value != null ? value.value : "--";
        if (item.connectable && !proVersion) {
            display = "*";
        }

        // Because masking comes first, only unmasked text can hide a row: "NOT SUPPORTED" on the
        // gear row hides it, while the same text on a masked row still shows "*".
        if (display.toUpperCase(Locale.US).contains("NOT SUPPORTED")) {
            item.visible = false;
        } else {
            item.visible = true;
            item.label = display;
            item.address = value.unit != null ? value.unit : "";
        }

        // Limits redraws to one per 1000 ms. Values arriving in between are stored on the row and
        // appear at a redraw scheduled for the end of the interval.
        long now = System.currentTimeMillis();
        // Removing any queued redraw before deciding ensures at most one is pending.
        refreshHandler.removeCallbacks(pendingRefresh);
        if (now - lastRefreshMillis >= 1000) {
            lastRefreshMillis = now;
            invalidate();
        } else {
            refreshHandler.postDelayed(pendingRefresh, 1000 - (now - lastRefreshMillis));
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvConnectStatus(EvConnectStatusEvent event) {
        if (event != null) {
            // Sticky delivery means this also runs with the latest status as soon as onCreate
            // registers the screen.
            evConnected = event.status == 5 || event.status == 4;

            if (evConnected) {
                warningShown = false;
            } else {
                showWarningScreen();
            }

            // The same one-second throttle as value updates applies here, so a status change
            // reaches the title within a second.
            long now = System.currentTimeMillis();
            refreshHandler.removeCallbacks(pendingRefresh);
            if (now - lastRefreshMillis >= 1000) {
                lastRefreshMillis = now;
                invalidate();
            } else {
                refreshHandler.postDelayed(pendingRefresh, 1000 - (now - lastRefreshMillis));
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvIsProVersion(ProVersionEvent event) {
        if (event != null) {
            // Rows already masked keep "*" until their next value event, since this handler does
            // not redraw.
            proVersion = true;
        }
    }

    @NonNull
    @Override
    public final Template onGetTemplate() {
        ItemList.Builder itemListBuilder = new ItemList.Builder();

        boolean hasVisibleRows = false;
        // Only visible rows are added; if none are, the list shows the connect-to-ECU message.
        for (DeviceItem item : rows) {
            if (!item.visible) {
                continue;
            }

            // An empty label displays as "--", and a non-empty unit is appended after the value.
            String value = item.label.isEmpty() ? "--" : item.label;
            if (!item.address.isEmpty()) {
                value = androidx.activity.result.d_2.u(value, " ").append(item.address).toString();
            }

            hasVisibleRows = true;
            itemListBuilder.addItem(new Row.Builder()
                    .setTitle(getCarContext().getString(item.id))
                    .addText(value)
                    .build());
        }

        if (!hasVisibleRows) {
            itemListBuilder.setNoItemsMessage(getCarContext().getString(R.string.connect_to_ecu_to_read_data));
        }

        String titleLabel = getCarContext().getString(R.string.ss);
        // The not-connected text is added to the title only while evConnected is false.
        if (!evConnected) {
            titleLabel = androidx.activity.result.d_2.u(titleLabel, " ")
                    .append(getCarContext().getString(R.string.not_connected)).toString();
        }

        return new ListTemplate.Builder()
                .setTitle(titleLabel)
                .setHeaderAction(Action.BACK)
                .setSingleList(itemListBuilder.build())
                .build();
    }

    @Override
    public final void onPause(@NonNull LifecycleOwner owner) { }

    @Override
    public final void onResume(@NonNull LifecycleOwner owner) { }

    @Override
    public final void onStart(@NonNull LifecycleOwner owner) {
        // Runs on every start, so this repeats whenever the screen becomes visible again; onStop
        // makes the same call with 1 instead of 3.
        androidx.activity.result.d_2.y(3, EventBus.getDefault());
    }

    @Override
    public final void onStop(@NonNull LifecycleOwner owner) {
        androidx.activity.result.d_2.y(1, EventBus.getDefault());
    }

}
