/*
 * Shows five ECU readings about oil and fuel on a car screen, updated from EventBus events. The
 * constructor makes the screen observe its own lifecycle and fills the rows; onCreate subscribes
 * to the bus, reads sticky connection and pro-version events, and pushes a MessageScreen once
 * while the ECU is not connected. Each EcuValueEvent rewrites the matching DeviceItem, which
 * onGetTemplate later turns into list rows, and redraws are throttled through a main-thread
 * Handler. onDestroy cancels any pending redraw and detaches from both the bus and the lifecycle.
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

public class AutoOilScreen extends Screen implements DefaultLifecycleObserver {

    /**
     * DeviceItems in display order; onGetTemplate walks this list from first to last, so the order
     * of addRow calls in the constructor is the order on screen.
     */
    public final ArrayList<DeviceItem> rows = new ArrayList<>();
    /**
     * Maps each parameter to the same DeviceItem object held in rows, so an update found through
     * the map edits the item in place and the next render shows it. A second addRow for the same
     * parameter would replace the map entry while both items stay in rows.
     */
    public final EnumMap<EcuParameter, DeviceItem> rowsByParameter =
            new EnumMap<>(EcuParameter.class);

    /**
     * False until a connected status is seen; it decides whether the warning screen is pushed and
     * whether the title gets the not-connected suffix.
     */
    public boolean evConnected = false;
    /**
     * Only ever turned on, by a sticky or posted ProVersionEvent; while false, connectable rows
     * show "*" instead of their value.
     */
    public boolean proVersion = false;
    /**
     * Lets showWarningScreen push one MessageScreen per disconnection; it is reset to false each
     * time a connected status arrives.
     */
    public boolean warningShown = false;
    /**
     * Time of the last invalidate in milliseconds; starting at 0 makes the first event redraw at
     * once, since now minus 0 is far above 1000.
     */
    public long lastRefreshMillis = 0;

    /**
     * Bound to the main looper, so pendingRefresh runs on the same thread as the ThreadMode.MAIN
     * subscribers that read and write lastRefreshMillis.
     */
    private final Handler refreshHandler = new Handler(Looper.getMainLooper());
    /**
     * Stamps the time before invalidating, so the next event measures its 1000 ms window from this
     * deferred redraw.
     */
    private final Runnable pendingRefresh = () -> {
        lastRefreshMillis = System.currentTimeMillis();
        invalidate();
    };

    public AutoOilScreen(@NonNull CarContext carContext) {
        super(carContext);
        // This registration is what makes the onCreate, onStart, onStop and onDestroy overrides
        // run for this screen.
        getLifecycle().addObserver(this);
        // The third argument marks a row as connectable; such rows are masked with "*" until the
        // pro version is known.
        addRow(EcuParameter.OIL_DEGRADATION_LEVEL, R.string.oil_degradation_level, true);
        addRow(EcuParameter.DISTANCE_TO_NEXT_OIL_CHANGE, R.string.distance_to_next_oil_change, false);
        addRow(EcuParameter.OIL_LEVEL, R.string.oil_level, true);
        addRow(EcuParameter.OIL_PRESSURE_SENSOR_STATUS, R.string.oil_pressure_status, true);
        addRow(EcuParameter.FUEL_LEVEL, R.string.fuel_level, true);
    }

    public final void addRow(EcuParameter parameter, int idRes, boolean connectable) {
        DeviceItem item = new DeviceItem(idRes, connectable);
        rows.add(item);
        rowsByParameter.put(parameter, item);
    }

    /**
     * Pushes the not-connected message above this screen; further calls return early while
     * warningShown stays true.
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
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // onCreate from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // With no sticky status, this block is skipped and evConnected keeps its current value.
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

        // Covers the case with no sticky status: evConnected is still false and the warning is
        // pushed; if the block above already pushed it, warningShown makes this call return.
        if (!evConnected) {
            showWarningScreen();
        }
    }

    @Override
    public final void onDestroy(@NonNull LifecycleOwner owner) {
        // Cancelling first keeps a delayed invalidate from firing after the screen is destroyed.
        refreshHandler.removeCallbacks(pendingRefresh);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        getLifecycle().removeObserver(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEcuValueChanged(EcuValueEvent event) {
        // Events with no parameter, or for a parameter this screen never added, change nothing and
        // cause no redraw.
        if (event == null || event.parameter == null) {
            return;
        }

        ParameterValue value = event.value;
        DeviceItem item = rowsByParameter.get(event.parameter);
        if (item == null) {
            return;
        }

        String display = value.value != null ? value.value : "--";
        // Masking happens before the NOT SUPPORTED test, so a connectable row without pro stays
        // visible with "*" even when the ECU reports the parameter as unsupported.
        if (item.connectable && !proVersion) {
            display = "*";
        }

        // The match ignores case, so "Not supported" hides a non-connectable row; the row keeps
        // its previous label and unit, which reappear if it becomes visible again without a new
        // value.
        if (display.toUpperCase(Locale.US).contains("NOT SUPPORTED")) {
            item.visible = false;
        } else {
            item.visible = true;
            item.label = display;
            item.address = value.unit != null ? value.unit : "";
        }

        // Redraws at most once per 1000 ms. With a redraw at t and values at t+400 and t+900, both
        // are stored and drawn at t+1000.
        long now = System.currentTimeMillis();
        // Dropping the queued redraw first keeps at most one pending at a time.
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
            // Because this subscriber is sticky, EventBus also delivers the last posted status to
            // it at registration.
            evConnected = event.status == 5 || event.status == 4;

            if (evConnected) {
                warningShown = false;
            } else {
                showWarningScreen();
            }

            // Status changes share the value throttle, so the title suffix updates within one
            // second of a change.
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
            // Nothing clears proVersion, and rows already showing "*" keep it until their next
            // value event.
            proVersion = true;
        }
    }

    @NonNull
    @Override
    public final Template onGetTemplate() {
        ItemList.Builder itemListBuilder = new ItemList.Builder();

        boolean hasVisibleRows = false;
        // Hidden rows are skipped; if every row is hidden, the list shows the connect-to-ECU
        // message instead of rows.
        for (DeviceItem item : rows) {
            if (!item.visible) {
                continue;
            }

            // An empty label shows as "--", and a non-empty unit is appended after the value.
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

        String titleLabel = getCarContext().getString(R.string.oil);
        // While evConnected is false the title gets the not-connected text added.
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
        // Runs on every start, so this call repeats each time the screen becomes visible again;
        // onStop makes the same call with 1 instead of 6.
        androidx.activity.result.d_2.y(6, EventBus.getDefault());
    }

    @Override
    public final void onStop(@NonNull LifecycleOwner owner) {
        androidx.activity.result.d_2.y(1, EventBus.getDefault());
    }

}
