/*
 * Shows five turbocharger readings from the ECU on a car screen, fed by EventBus events. The
 * constructor observes the screen's own lifecycle and adds the rows; onCreate subscribes to the
 * bus and reads sticky connection and pro-version events, pushing one not-connected MessageScreen
 * while no connected status is known. Each value event edits the matching DeviceItem, and a redraw
 * is requested only when at least 100 ms have passed since the last one, with nothing scheduled
 * for later. onGetTemplate turns the visible items into rows, and onDestroy detaches from the bus
 * and the lifecycle.
 */
package it.gmg.android.alfadpf;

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

public class AutoTurboScreen extends Screen implements DefaultLifecycleObserver {

    /**
     * Rows in display order; onGetTemplate renders them in the sequence the constructor added
     * them.
     */
    public final ArrayList<DeviceItem> rows = new ArrayList<>();
    /**
     * Rows give the display order and the map gives lookup by parameter. Both hold the same
     * DeviceItem objects, so a map update changes what is rendered.
     */
    public final EnumMap<EcuParameter, DeviceItem> rowsByParameter =
            new EnumMap<>(EcuParameter.class);

    /**
     * False until a connected status arrives; it controls the warning push and the title suffix.
     */
    public boolean evConnected = false;
    /**
     * Turned on by any ProVersionEvent and never turned off; while false, connectable rows show
     * "*".
     */
    public boolean proVersion = false;
    /**
     * Prevents stacking warnings: set when one is pushed, cleared by a connected status.
     */
    public boolean warningShown = false;
    /**
     * Time of the last redraw in milliseconds; at 0 the first event always redraws.
     */
    public long lastRefreshMillis = 0;

    public AutoTurboScreen(@NonNull CarContext carContext) {
        super(carContext);
        // Registering as its own observer is what makes the onCreate, onStart, onStop and
        // onDestroy overrides run.
        getLifecycle().addObserver(this);
        // Measured pressure is the only non-connectable row, so without pro it is the only one
        // that can show a real value.
        addRow(EcuParameter.TURBOCHARGER_PRESSURE_MEASURED, R.string.turbocharger_measured_pressure, false);
        addRow(EcuParameter.TURBOCHARGER_PRESSURE_TARGET, R.string.turbocharger_requested_pressure, true);
        addRow(EcuParameter.TURBOCHARGER_CONTROL_STATUS, R.string.turbocharger_control_status, true);
        addRow(EcuParameter.TURBOCHARGER_PRESSURE_ACTUATOR_COMMAND, R.string.turbocharger_actuator_command, true);
        addRow(EcuParameter.INLET_TURBOCHARGER_TEMPERATURE_SENSOR, R.string.inlet_turbocharger_temperature_sensor, true);
    }

    public final void addRow(EcuParameter parameter, int idRes, boolean connectable) {
        DeviceItem item = new DeviceItem(idRes, connectable);
        rows.add(item);
        rowsByParameter.put(parameter, item);
    }

    /**
     * Pushes the not-connected MessageScreen once; calls while warningShown is true return without
     * pushing.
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
        // EventBus throws on a second registration of the same subscriber, so registration is
        // skipped if already done.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // With no sticky status this block is skipped, evConnected stays false, and the final
        // check pushes the warning.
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

        // If the block above already pushed the warning, warningShown makes this call return
        // early.
        if (!evConnected) {
            showWarningScreen();
        }
    }

    @Override
    public final void onDestroy(@NonNull LifecycleOwner owner) {
        // With no Handler here, there is no pending redraw to cancel before unregistering.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        getLifecycle().removeObserver(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEcuValueChanged(EcuValueEvent event) {
        // Events without a parameter, or for a parameter with no row here, are ignored and trigger
        // no redraw.
        if (event == null || event.parameter == null) {
            return;
        }

        ParameterValue value = event.value;
        DeviceItem item = rowsByParameter.get(event.parameter);
        if (item == null) {
            return;
        }

        // A null value becomes "--", but a connectable row without pro shows "*" whatever arrived.
        String display = value.value != null ? value.value : "--";
        if (item.connectable && !proVersion) {
            display = "*";
        }

        // Masking comes first, so only unmasked rows can be hidden: "Not supported" hides the
        // measured-pressure row, while a masked row keeps showing "*".
        if (display.toUpperCase(Locale.US).contains("NOT SUPPORTED")) {
            item.visible = false;
        } else {
            item.visible = true;
            item.label = display;
            item.address = value.unit != null ? value.unit : "";
        }

        long now = System.currentTimeMillis();
        // Updates within 100 ms of the last redraw are stored but not drawn: with a redraw at t
        // and a value at t+60, that value appears only when a later event at t+100 or after
        // triggers invalidate.
        if (now - lastRefreshMillis >= 100) {
            lastRefreshMillis = now;
            invalidate();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvConnectStatus(EvConnectStatusEvent event) {
        if (event != null) {
            // Being a sticky subscriber, this also receives the last posted status when onCreate
            // registers the screen.
            evConnected = event.status == 5 || event.status == 4;

            if (evConnected) {
                warningShown = false;
            } else {
                showWarningScreen();
            }

            // Shares the 100 ms rule with value updates, so a status change within that window
            // does not refresh the title until a later event redraws.
            long now = System.currentTimeMillis();
            if (now - lastRefreshMillis >= 100) {
                lastRefreshMillis = now;
                invalidate();
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvIsProVersion(ProVersionEvent event) {
        // Does not redraw, so masked rows keep "*" until their next value event.
        if (event != null) {
            proVersion = true;
        }
    }

    @NonNull
    @Override
    public final Template onGetTemplate() {
        ItemList.Builder itemListBuilder = new ItemList.Builder();

        boolean hasVisibleRows = false;
        // Hidden rows are skipped; with none visible, the list shows the connect-to-ECU message.
        for (DeviceItem item : rows) {
            if (!item.visible) {
                continue;
            }

            // An empty label shows "--", and a non-empty unit is appended after it.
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

        String titleLabel = getCarContext().getString(R.string.turbocharger_status);
        // The title carries the not-connected text while evConnected is false.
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
        // Runs on every start, so it repeats each time the screen becomes visible again; onStop
        // makes the same call with 1 instead of 4.
        androidx.activity.result.d_2.y(4, EventBus.getDefault());
    }

    @Override
    public final void onStop(@NonNull LifecycleOwner owner) {
        androidx.activity.result.d_2.y(1, EventBus.getDefault());
    }

}
