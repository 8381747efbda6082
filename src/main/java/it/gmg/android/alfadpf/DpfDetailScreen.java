/*
 * Android Auto screen listing six particulate-filter values that arrive as sticky EventBus events
 * on the main thread. A connection-status event sets the connected flag, which adds a suffix to
 * the title. When disconnected, it pushes a warning screen at most once per disconnection. Both
 * handlers store their data and then ask for a redraw through a one-second throttle. That throttle
 * shares lastRefreshMillis with a single pending Runnable on a main-looper Handler. onGetTemplate
 * rebuilds the pane from the stored fields each time the screen is invalidated.
 */
package it.gmg.android.alfadpf;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.car.app.CarContext;
import androidx.car.app.Screen;
import androidx.car.app.model.Action;
import androidx.car.app.model.Pane;
import androidx.car.app.model.PaneTemplate;
import androidx.car.app.model.Row;
import androidx.car.app.model.Template;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;
import events.EcuValueEvent;
import events.EvConnectStatusEvent;

public final class DpfDetailScreen extends Screen {
    /**
     * The six value fields stay null until a matching EcuValueEvent arrives.
     */
    public String particulateClogging;
    public String regeneration;
    public String particulateTemperature;
    public String differentialPressure;
    public String filterStatus;
    public String forcedRegeneration;
    public boolean connected;
    public boolean connectWarningShown;
    /**
     * Wall-clock time of the last redraw. It starts at 0, so the first event always redraws at
     * once.
     */
    public long lastRefreshMillis = 0;
    private static final long REFRESH_INTERVAL_MS = 1000L;

    /**
     * Runs the deferred redraw on the main thread, the same thread the subscribers use, so the
     * fields are not touched from two threads.
     */
    private final Handler refreshHandler = new Handler(Looper.getMainLooper());
    /**
     * Deferred redraw. It stamps the time before invalidate so that the next event measures its
     * window from this redraw.
     */
    private final Runnable pendingRefresh = () -> {
        lastRefreshMillis = System.currentTimeMillis();
        invalidate();
    };

    /**
     * Mostra un messaggio di avviso per riconnettere il dongle OBD
     * se non già esposto.
     */
    public void showConnectWarning() {
        // connectWarningShown is cleared only when a connected status arrives, so repeated
        // disconnected events push one MessageScreen.
        if (connectWarningShown) return;
        connectWarningShown = true;
        MessageScreen ms = new MessageScreen(
                getCarContext(),
                getCarContext().getString(R.string.auto_warning_obd_not_connected)
        );
        getScreenManager().push(ms);
    }

    /**
     * Aggiorna lo stato di connessione e mostra l'avviso se disconnesso.
     *
     * @param ev evento di stato della connessione
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvConnectStatus(EvConnectStatusEvent ev) {
        if (ev == null) {
            return;
        }
        // Only status codes 5 and 4 count as connected; any other value shows the warning.
        connected = ev.status == 5
                || ev.status == 4;
        if (connected) connectWarningShown = false;
        if (!connected) showConnectWarning();
        // The pending Runnable is cancelled first, so at most one deferred redraw is ever queued
        // and a newer event replaces an older one.
        long now = System.currentTimeMillis();
        // A status inside the 1000 ms window is stored and redrawn when the window ends. For
        // example, events at 0 and 400 ms redraw at 0 and 1000.
        refreshHandler.removeCallbacks(pendingRefresh);
        if (now - lastRefreshMillis >= REFRESH_INTERVAL_MS) {
            lastRefreshMillis = now;
            invalidate();
        } else {
            // The delay is what is left of the window: last redraw at 0 and event at 400 gives 600
            // ms.
            refreshHandler.postDelayed(pendingRefresh, REFRESH_INTERVAL_MS - (now - lastRefreshMillis));
        }
    }

    /**
     * Aggiorna il parametro dpf corrispondente.
     *
     * @param ev evento con il nuovo valore ECU
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvEcuValueChanged(EcuValueEvent ev) {
        if (ev == null
                || ev.parameter == null) return;
        String paramName = ev.parameter.toString();
        // A parameter without a value shows as "--".
        String value = ev.value.value != null ? ev.value.value : "--";
        // Matches on the parameter's toString() name. Names outside the six cases change no field
        // but still go through the redraw throttle below.
        switch (paramName) {
            case "PARTICLE_FILTER_TEMPERATURE":
                particulateTemperature = value;
                break;
            case "PARTICULATE_FILTER_CLOGGING":
                particulateClogging = value;
                break;
            case "REGENERATION_PROCESS":
                regeneration = value;
                break;
            case "DIFFERENTIAL_PRESSURE_SENSOR":
                differentialPressure = value;
                break;
            case "PARTICLE_FILTER_STATUS":
                filterStatus = value;
                break;
            case "FORCED_REGENERATION_STATE":
                forcedRegeneration = value;
                break;
            default:
            // ignora altri parametri
            break;
        }
        long now = System.currentTimeMillis();
        // Same one-second throttle as for status. Values that arrive in between show when the
        // window ends.
        refreshHandler.removeCallbacks(pendingRefresh);
        if (now - lastRefreshMillis >= REFRESH_INTERVAL_MS) {
            lastRefreshMillis = now;
            invalidate();
        } else {
            refreshHandler.postDelayed(pendingRefresh, REFRESH_INTERVAL_MS - (now - lastRefreshMillis));
        }
    }

    @NonNull
    @Override
    public Template onGetTemplate() {
        // Rows are added in a fixed order, each pairing a string-resource title with its stored
        // value.
        Pane.Builder builder = new Pane.Builder();

        builder.addRow(new Row.Builder().setTitle(getCarContext().getString(R.string.param_particulate_clogging))
                .addText(particulateClogging)
                .build()
        );
        builder.addRow(new Row.Builder().setTitle(getCarContext().getString(R.string.param_regeneration))
                .addText(regeneration)
                .build()
        );
        builder.addRow(new Row.Builder().setTitle(getCarContext().getString(R.string.param_particulate_temperature))
                .addText(particulateTemperature)
                .build()
        );
        builder.addRow(new Row.Builder().setTitle(getCarContext().getString(R.string.param_differential_pressure))
                .addText(differentialPressure)
                .build()
        );
        builder.addRow(new Row.Builder().setTitle(getCarContext().getString(R.string.param_particle_filter_status))
                .addText(filterStatus)
                .build()
        );
        builder.addRow(new Row.Builder().setTitle(getCarContext().getString(R.string.param_forced_regeneration))
                .addText(forcedRegeneration)
                .build()
        );

        String title = getCarContext().getString(R.string.categories_particulate);
        // When not connected, the title becomes the category name, a space, and the disconnected
        // suffix.
        if (!connected) {
            String suffix = getCarContext().getString(R.string.auto_disconnected_suffix);
            title = StringUtils.joinThree(title, " ", suffix);
        }

        return new PaneTemplate.Builder(builder.build())
                .setTitle(title)
                .setHeaderAction(Action.BACK)
                .build();
    }

    public DpfDetailScreen(@NonNull CarContext carContext) {
        super(carContext);
    }
}
