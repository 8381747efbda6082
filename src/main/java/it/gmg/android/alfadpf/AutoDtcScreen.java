/*
 * Android Auto list screen of diagnostic trouble codes, rebuilt from EventBus events. Registering
 * in onCreate replays the sticky connection-status and DTC events, which fill connected and
 * dtcLines. Each handler then asks the host to redraw through a shared one-second throttle, and
 * onGetTemplate turns the current state into a ListTemplate. All handlers run on the main thread,
 * so the fields and the refresh Handler are only touched there.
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

import events.DtcEvent;
import events.EvConnectStatusEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 🔵 Android Auto: schermata DTC con ItemList ricostruita a ogni evento EventBus.
public class AutoDtcScreen extends Screen implements DefaultLifecycleObserver {

    /**
     * One display line per code; each DtcEvent replaces the whole list.
     */
    public final ArrayList<String> dtcLines = new ArrayList<>();
    public boolean connected = false;
    /**
     * Time of the last invalidate, which the throttle in both handlers measures against.
     */
    public long lastInvalidateTime = 0L;
    private final Handler refreshHandler = new Handler(Looper.getMainLooper());
    /**
     * Trailing refresh posted when events arrive inside the one-second window, so the latest state
     * still gets drawn.
     */
    private final Runnable pendingRefresh = () -> {
        lastInvalidateTime = System.currentTimeMillis();
        invalidate();
    };

    public AutoDtcScreen(@NonNull CarContext carContext) {
        super(carContext);
        // Observing its own lifecycle makes the onCreate and onDestroy callbacks below run
        // together with the screen.
        getLifecycle().addObserver(this);
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        // Dropping the pending refresh keeps invalidate from running after the screen is
        // destroyed.
        refreshHandler.removeCallbacks(pendingRefresh);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        getLifecycle().removeObserver(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvConnectStatus(final EvConnectStatusEvent event) {
        if (event == null) return;
        // Status 4 or 5 counts as connected; any other value shows the disconnected texts.
        connected = event.status == 5 || event.status == 4;
        long now = System.currentTimeMillis();
        refreshHandler.removeCallbacks(pendingRefresh);
        // Example: last redraw at 1000 ms and an event at 1400 ms posts the refresh for 600 ms
        // later, at 2000. Removing the earlier callback first keeps at most one refresh pending.
        if (now - lastInvalidateTime >= 1000L) {
            lastInvalidateTime = now;
            invalidate();
        } else {
            refreshHandler.postDelayed(pendingRefresh, 1000L - (now - lastInvalidateTime));
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvDtc(final DtcEvent event) {
        if (event == null || event.dtcs == null) return;

        dtcLines.clear();
        // Unchecked cast: every element is expected to be a DtcCode. Entries with a null code are
        // skipped. An empty or null description leaves only the code; otherwise the line reads
        // code: description.
        for (final DtcCode dtc : (List<DtcCode>) event.dtcs) {
            final String code = dtc.code;
            final String description = dtc.description;
            if (code == null) continue;
            if (description != null && !description.isEmpty()) {
                dtcLines.add(code + ": " + description);
            } else {
                dtcLines.add(code);
            }
        }

        long now = System.currentTimeMillis();
        refreshHandler.removeCallbacks(pendingRefresh);
        if (now - lastInvalidateTime >= 1000L) {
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

        // The empty-list message tells apart "no stored codes" from "no connection".
        if (dtcLines.isEmpty()) {
            // Messaggio diverso a seconda dello stato di connessione
            if (connected) {
                builder.setNoItemsMessage(getCarContext().getString(R.string.auto_dtc_empty));
            } else {
                builder.setNoItemsMessage(getCarContext().getString(R.string.auto_no_ecu_connected));
            }
        } else {
            for (final String line : dtcLines) {
                builder.addItem(
                        new Row.Builder()
                                .setTitle(line)
                                .build()
                );
            }
        }

        // Titolo con stato di connessione
        String title = getCarContext().getString(R.string.auto_dtc_title);
        // When disconnected, the title, a space and the disconnected label are passed to
        // StringUtils.joinThree.
        if (!connected) {
            title = StringUtils.joinThree(title, " ",
                    getCarContext().getString(R.string.auto_status_disconnected));
        }

        return new ListTemplate.Builder()
                .setTitle(title)
                .setSingleList(builder.build())
                .setHeaderAction(Action.BACK)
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
        androidx.activity.result.d_2.y(9, EventBus.getDefault());
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        androidx.activity.result.d_2.y(1, EventBus.getDefault());
    }
}
