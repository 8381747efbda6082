/*
 * Android Auto list screen for EGR valve readings. The constructor fixes six rows in display order
 * and indexes the same DisplayValue objects by EcuParameter. Value events update a row through the
 * map, and onGetTemplate reads it through the list. Connection status, Pro status and values
 * arrive as EventBus events on the main thread. Redraws share a one-second throttle, and losing
 * the connection pushes a MessageScreen once until the link returns. Until a Pro event is seen,
 * every value is shown masked.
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

import events.EcuValueEvent;
import events.EvConnectStatusEvent;
import events.ProVersionEvent;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.pid.EcuParameter;

// 🔵 Android Auto: schermata EGR; i valori ECU arrivano via EventBus e la lista
// viene ricostruita a ogni invalidate.
public class AutoEgrScreen extends Screen implements DefaultLifecycleObserver {

    /**
     * Display order of the rows; rowsByEcuValue holds the same instances, so an update through
     * either one is seen by both.
     */
    public final ArrayList<DisplayValue> rows = new ArrayList<>();
    public final EnumMap<EcuParameter, DisplayValue> rowsByEcuValue = new EnumMap<>(EcuParameter.class);
    public boolean connected = false;
    public boolean proVersion = false;
    /**
     * Set once the no-connection MessageScreen is pushed and cleared when a connected status
     * arrives, so a later drop pushes it again.
     */
    public boolean noDataShown = false;
    public long lastInvalidateTime = 0L;

    private final Handler refreshHandler = new Handler(Looper.getMainLooper());
    private final Runnable pendingRefresh = () -> {
        lastInvalidateTime = System.currentTimeMillis();
        invalidate();
    };

    public AutoEgrScreen(@NonNull CarContext carContext) {
        super(carContext);
        getLifecycle().addObserver(this);

        addRow(EcuParameter.EGR_VALVE_MEASURED_POSITION, R.string.auto_egr_measured);
        addRow(EcuParameter.EGR_VALVE_TARGET_POSITION, R.string.auto_egr_target);
        addRow(EcuParameter.EGR_VALVE_CONTROL_STATUS, R.string.auto_egr_control_status);
        addRow(EcuParameter.EGR_VALVE_DUTY_CYCLE_COMMAND, R.string.auto_egr_duty_cycle);
        addRow(EcuParameter.EGR_VALVE_LAST_OFFSET_LEARNT, R.string.auto_egr_last_offset_learnt);
        addRow(EcuParameter.EGR_COOLER_BYPASS_COMMAND, R.string.auto_egr_cooler_bypass);
    }

    /**
     * The title resource goes to DisplayValue and is later read back from its index field as the
     * row title. Adding the same parameter twice keeps both rows in the list but only the second
     * in the map.
     */
    public final void addRow(EcuParameter ecuValue, int titleRes) {

        DisplayValue row = new DisplayValue(titleRes);
        rows.add(row);
        this.rowsByEcuValue.put(ecuValue, row);
    }

    public final void showNoDataScreen() {

        // Guards against pushing the message more than once, since onCreate and the sticky status
        // handler can both call this for the same state.
        if(noDataShown) return;

        noDataShown = true;
        getScreenManager().push(
                new MessageScreen(getCarContext(), getCarContext().getString(R.string.auto_no_ecu_connected))
        );
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {

        // Registering replays the sticky status and Pro events into the handlers below before the
        // explicit reads that follow.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // 🔵 Android Auto: legge l'ultimo stato di connessione già pubblicato.
        EvConnectStatusEvent lastEvent = (EvConnectStatusEvent) EventBus.getDefault().getStickyEvent(EvConnectStatusEvent.class);
        // With no stored status, connected stays false and the check below pushes the message
        // screen.
        if(lastEvent != null) {
            connected = lastEvent.status == 5 || lastEvent.status == 4;
            if(connected) noDataShown = false;
            else showNoDataScreen();
        }

        // proVersion is only ever set to true in this class and never goes back to false.
        if((ProVersionEvent) EventBus.getDefault().getStickyEvent(ProVersionEvent.class) != null) {
            proVersion = true;
        }

        if(!connected) {
            showNoDataScreen();
        }
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {

        refreshHandler.removeCallbacks(pendingRefresh);
        if(EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

        getLifecycle().removeObserver(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvConnectStatus(final EvConnectStatusEvent event) {

        if(event == null) return;

        // Status 4 or 5 counts as connected.
        connected = event.status == 5 || event.status == 4;
        if(connected) noDataShown = false;
        else showNoDataScreen();

        long now = System.currentTimeMillis();
        refreshHandler.removeCallbacks(pendingRefresh);
        // Example: last redraw at 5000 ms and an event at 5300 ms posts the refresh 700 ms later.
        // Removing the earlier callback first keeps at most one refresh pending.
        if(now - lastInvalidateTime >= 1000L) {
            lastInvalidateTime = now;
            invalidate();
        } else {
            refreshHandler.postDelayed(pendingRefresh, 1000L - (now - lastInvalidateTime));
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvIsProVersion(final ProVersionEvent event) {

        if(event == null) return;
        // Only values that arrive after this are unmasked; rows already showing * keep it until
        // their next value event.
        proVersion = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEcuValueChanged(final EcuValueEvent event) {

        if(event == null || event.parameter == null) return;

        ParameterValue ecuValue = event.value;
        DisplayValue row = rowsByEcuValue.get(event.parameter);
        // Parameters without a row are ignored.
        if(row == null) return;

        // A null value becomes "--". Without Pro it becomes "*", so the not-supported check below
        // can never hide a row.
        String value = ecuValue.value != null ? ecuValue.value : "--";
        // senza versione Pro i valori sono mascherati
        if(!proVersion) value = "*";
        // The match ignores case, so "Not supported" hides the row. Any other value makes the row
        // visible again with its unit, and a null unit is stored as empty.
        if(value.toUpperCase(Locale.US).contains("NOT SUPPORTED")) {
            row.visible = false;
        } else {
            row.visible = true;
            row.value = value;
            row.unit = (ecuValue.unit != null) ? ecuValue.unit : "";
        }

        long now = System.currentTimeMillis();
        refreshHandler.removeCallbacks(pendingRefresh);
        if(now - lastInvalidateTime >= 1000L) {
            lastInvalidateTime = now;
            invalidate();
        } else {
            refreshHandler.postDelayed(pendingRefresh, 1000L - (now - lastInvalidateTime));
        }
    }

    @NonNull
    @Override
    public final Template onGetTemplate() {

        final ItemList.Builder builder = new ItemList.Builder();
        boolean hasVisibleItems = false;

        // Example: value "42" with unit "%" reads "42 %". An empty value shows "--", and an empty
        // unit adds nothing.
        for(DisplayValue row : rows) {
            if(!row.visible) continue;

            hasVisibleItems = true;
            String text = !row.value.isEmpty() ? row.value : "--";
            if(!row.unit.isEmpty()) text += " " + row.unit;

            builder.addItem(
                    new Row.Builder()
                            .setTitle(getCarContext().getString(row.index))
                            .addText(text)
                            .build()
            );
        }

        // Shown when every row is hidden as not supported.
        if(!hasVisibleItems) {
            builder.setNoItemsMessage(getCarContext().getString(R.string.auto_egr_no_supported_data));
        }

        String title = getCarContext().getString(R.string.auto_egr_title);
        if(!connected) {
            title += " " + getCarContext().getString(R.string.auto_status_disconnected);
        }

        return new ListTemplate.Builder()
                .setTitle(title)
                .setHeaderAction(Action.BACK)
                .setSingleList(builder.build())
                .build();
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        androidx.activity.result.d_2.y(5, EventBus.getDefault());
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        androidx.activity.result.d_2.y(1, EventBus.getDefault());
    }
}
