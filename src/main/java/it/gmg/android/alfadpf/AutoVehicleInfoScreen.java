/*
 * Builds an Android for Cars list screen of ECU values delivered as EventBus events. The
 * constructor fixes the row order and registers each row both in the ordered list and in a map
 * keyed by parameter, so value events update the same objects that the template later reads.
 * onCreate registers with EventBus and reads the sticky connection and pro-version events.
 * Connection events keep isEvReady current and push one warning screen while not ready. Value
 * events store text and unit at once but redraw at most once per second through a delayed
 * main-thread runnable, which onDestroy cancels before unregistering.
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

import app.pid.EcuParameter;
import events.EcuValueEvent;
import events.EvConnectStatusEvent;
import events.ProVersionEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AutoVehicleInfoScreen extends Screen implements DefaultLifecycleObserver {
    /**
     * Rows in display order; onGetTemplate walks this list, so the order of the addInfoItem calls
     * is the order on screen.
     */
    public final ArrayList<SyncState> items = new ArrayList<>();
    /**
     * Holds the same SyncState objects as items, keyed by parameter; a second addInfoItem for one
     * parameter would replace the map entry but leave both rows in items.
     */
    public final EnumMap<EcuParameter, SyncState> infoItemsByParameter = new EnumMap<>(EcuParameter.class);
    public boolean isEvReady = false;
    public boolean isProVersion = false;
    /**
     * Set when the warning screen is pushed and cleared when a ready status arrives, so at most
     * one warning is pushed per period of not being ready.
     */
    public boolean warningShown = false;
    /**
     * Time of the last invalidate in milliseconds; starting at 0 makes the first event redraw at
     * once.
     */
    public long lastInvalidateTime = 0L;

    /**
     * Uses the main looper, so the delayed refresh runs on the same thread as the MAIN-mode
     * subscribers that change the shared fields.
     */
    private final Handler refreshHandler = new Handler(Looper.getMainLooper());
    /**
     * Deferred redraw posted by onEcuValueChanged; it records its own run time, so the next
     * one-second window starts from it.
     */
    private final Runnable pendingRefresh = () -> {
        lastInvalidateTime = System.currentTimeMillis();
        invalidate();
    };

    public AutoVehicleInfoScreen(@NonNull CarContext carContext) {
        super(carContext);
        // Adding the observer here is what routes this screen's lifecycle to the onCreate,
        // onStart, onStop and onDestroy overrides below.
        getLifecycle().addObserver(this);

        addInfoItem(EcuParameter.ISO_CODE, R.string.EuroCodeLabel, false);
        addInfoItem(EcuParameter.ECU_HARDWARE_NUMBER, R.string.CalibrationIdLabel, false);
        addInfoItem(EcuParameter.ECU_SOFTWARE_NUMBER, R.string.CalibrationVerLabel, false);
        addInfoItem(EcuParameter.ODOMETER_AT_LAST_DPF_REPLACEMENT, R.string.LastDPFReplacementLabel, true);
        addInfoItem(EcuParameter.ODOMETER_AT_LAST_REGENERATION, R.string.LastRegenerationLabel, true);
        addInfoItem(EcuParameter.AVERAGE_DISTANCE_LAST_5_REGENERATIONS, R.string.MeanDistance5RegenerationsLabel, true);
        addInfoItem(EcuParameter.LAST_5_REGENERATIONS_AVERAGE_DURATION, R.string.MeanDuration5RegenerationsLabel, true);
        addInfoItem(EcuParameter.AVERAGE_TEMPERATURE_OF_LAST_5_REGENERATIONS, R.string.MeanTemp5RegenerationsLabel, true);
        addInfoItem(EcuParameter.TOTAL_NUMBER_OF_REGENERATIONS, R.string.TotalNumberLabel, true);
        addInfoItem(EcuParameter.ODOMETER_AT_LAST_OIL_CHANGE, R.string.LastOilChangeDistanceLabel, true);
        addInfoItem(EcuParameter.VIN, R.string.VinLabel, false);
    }

    /**
     * The level argument is used as a string resource id for the row title when onGetTemplate
     * builds the rows.
     */
    public final void addInfoItem(EcuParameter parameter, int level, boolean isProOnly) {
        SyncState infoItem = new SyncState(level, isProOnly);
        items.add(infoItem);
        infoItemsByParameter.put(parameter, infoItem);
    }

    /**
     * Pushes the message screen at most once until a ready status clears warningShown.
     */
    public final void showWarningScreen() {
        if (warningShown) {
            return;
        }
        warningShown = true;
        getScreenManager().push(new MessageScreen(getCarContext(), getCarContext().getString(R.string.warning_ev_connection_required)));
    }

    @Override
    public final void onCreate(@NonNull LifecycleOwner owner) {
        // The isRegistered check avoids the exception EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            // Registering also hands the latest sticky connection and pro-version events to the
            // sticky subscribers below.
            EventBus.getDefault().register(this);
        }

        EvConnectStatusEvent connectStatus = EventBus.getDefault().getStickyEvent(EvConnectStatusEvent.class);
        if (connectStatus != null) {
            // Status 4 or 5 counts as ready and any other value counts as not ready;
            // onEvConnectStatus uses the same test.
            boolean isConnected = connectStatus.status == 5 || connectStatus.status == 4;
            isEvReady = isConnected;
            if (isConnected) {
                warningShown = false;
            } else {
                showWarningScreen();
            }
        }

        // Only the presence of a sticky ProVersionEvent matters; its contents are not read, and
        // nothing here sets the flag back to false.
        ProVersionEvent isProVersion = EventBus.getDefault().getStickyEvent(ProVersionEvent.class);
        if (isProVersion != null) {
            this.isProVersion = true;
        }

        // Covers the case with no sticky connection event: isEvReady is still false, so the
        // warning is pushed, and warningShown keeps a second screen from stacking on one pushed
        // above.
        if (!this.isEvReady) {
            showWarningScreen();
        }
    }

    @Override
    public final void onDestroy(@NonNull LifecycleOwner owner) {
        // Drops a queued refresh so that invalidate does not run after the screen is destroyed.
        refreshHandler.removeCallbacks(pendingRefresh);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        getLifecycle().removeObserver(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEcuValueChanged(EcuValueEvent event) {
        // Events without a parameter, or for parameters never added in the constructor, change
        // nothing and do not redraw.
        if (event == null || event.parameter == null) {
            return;
        }

        ParameterValue ecuValue = event.value;
        SyncState infoItem = infoItemsByParameter.get(event.parameter);
        if (infoItem == null) {
            return;
        }

        // A null value is shown as --.
        String label = ecuValue.value == null ? "--" : ecuValue.value;
        // Rows with active set show * until the pro flag is set; since the mask replaces the label
        // before the check below, a masked row is never hidden as unsupported.
        if (infoItem.active && !isProVersion) {
            label = "*";
        }
        // The check ignores case, so any casing of not supported hides the row and leaves its
        // previous label and unit in place.
        if (label.toUpperCase(Locale.US).contains("NOT SUPPORTED")) {
            infoItem.visible = false;
        } else {
            infoItem.visible = true;
            infoItem.label = label;
            infoItem.text = ecuValue.unit == null ? "" : ecuValue.unit;
        }

        // Values are stored on every event, but redraws are throttled. With events at 0 and 400 ms,
        // redraws happen at 0 and 1000, and the 400 ms value first appears at 1000.
        long now = System.currentTimeMillis();
        // Cancelling first keeps at most one refresh queued; each event inside the window reposts
        // it with the remaining time.
        refreshHandler.removeCallbacks(pendingRefresh);
        if (now - lastInvalidateTime < 1_000L) {
            refreshHandler.postDelayed(pendingRefresh, 1_000L - (now - lastInvalidateTime));
            return;
        }
        lastInvalidateTime = now;
        invalidate();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvConnectStatus(EvConnectStatusEvent event) {
        if (event == null) {
            return;
        }
        boolean isConnected = event.status == 5 || event.status == 4;
        // A change of readiness redraws at once, so the title warning appears or clears without
        // waiting out the throttle.
        boolean readinessChanged = this.isEvReady != isConnected;
        this.isEvReady = isConnected;
        if (isConnected) {
            warningShown = false;
        } else {
            showWarningScreen();
        }
        // Shares the one-second throttle with value events, unless readiness changed.
        long now = System.currentTimeMillis();
        // This path neither cancels nor posts the delayed refresh, so a refresh already queued by
        // a value event still runs.
        if (!readinessChanged && now - lastInvalidateTime < 1_000L) {
            return;
        }
        lastInvalidateTime = now;
        invalidate();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvIsProVersion(ProVersionEvent event) {
        if (event == null) {
            return;
        }
        isProVersion = true;
    }

    @NonNull
    @Override
    public final Template onGetTemplate() {
        ItemList.Builder itemListBuilder = new ItemList.Builder();
        // Stays false when no row is visible, and then the list shows the no-data message instead
        // of rows.
        boolean hasValidItem = false;

        for (SyncState infoItem : items) {
            if (!infoItem.visible) {
                continue;
            }
            hasValidItem = true;
            // An empty label shows as --; the unit follows after a space only when it is
            // non-empty, e.g. label 12 and unit km give 12 km.
            String valueText = infoItem.label.isEmpty() ? "--" : infoItem.label;
            if (!infoItem.text.isEmpty()) {
                valueText += " " + infoItem.text;
            }
            Row row = new Row.Builder()
                    .setTitle(getCarContext().getString(infoItem.level))
                    .addText(valueText)
                    .build();
            itemListBuilder.addItem(row);
        }

        if (!hasValidItem) {
            itemListBuilder.setNoItemsMessage(getCarContext().getString(R.string.no_data_available));
        }

        String title = getCarContext().getString(R.string.vehicleinfo_title);
        // While not ready, the disconnection warning text follows the title after a space.
        if (!isEvReady) {
            title = title + " " + getCarContext().getString(R.string.warning_ev_disconnection);
        }
        return new ListTemplate.Builder()
                .setTitle(title)
                .setHeaderAction(Action.BACK)
                .setSingleList(itemListBuilder.build())
                .build();
    }

    @Override
    public final void onPause(@NonNull LifecycleOwner owner) {
    }

    @Override
    public final void onResume(@NonNull LifecycleOwner owner) {
    }

    @Override
    public final void onStart(@NonNull LifecycleOwner owner) {
        androidx.activity.result.d_2.y(7, EventBus.getDefault());
    }

    @Override
    public final void onStop(@NonNull LifecycleOwner owner) {
        androidx.activity.result.d_2.y(1, EventBus.getDefault());
    }
}
