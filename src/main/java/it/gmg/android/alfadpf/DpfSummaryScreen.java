/*
 * Android Auto screen with three particulate-filter rows, fed by sticky EventBus events on the
 * main thread. A connection-status event sets the connected flag and, when disconnected, pushes a
 * warning screen once until the next connected status. A value event fills the matching field.
 * Every accepted event calls invalidate straight away, with no throttling, so onGetTemplate
 * rebuilds the pane from the current fields.
 */
package it.gmg.android.alfadpf;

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

public final class DpfSummaryScreen extends Screen {
    public String particulateClogging;
    public String regeneration;
    public String particulateTemperature;
    public boolean connected;
    /**
     * Stops repeated disconnected events from stacking warning screens; a connected status resets
     * it.
     */
    public boolean connectWarningShown;

    /**
     * Mostra un messaggio di avviso per riconnettere il dongle OBD
     * se non già esposto.
     */
    public void showConnectWarning() {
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
        // Status codes 5 and 4 count as connected; every other code is treated as disconnected.
        connected = ev.status == 5
                || ev.status == 4;
        if (connected) connectWarningShown = false;
        if (!connected) showConnectWarning();
        // Redraws so that the title suffix follows the new connection state.
        invalidate();
    }

    /**
     * Aggiorna il parametro dpf corrispondente.
     *
     * @param ev evento con il nuovo valore ECU
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvEcuValueChanged(EcuValueEvent ev) {
        // The event, its parameter and its value wrapper must all be present; otherwise the event
        // is ignored with no redraw.
        if (ev == null
                || ev.parameter == null
                || ev.value == null) return;
        String paramName = ev.parameter.toString();
        String value = ev.value.value != null ? ev.value.value : "--";
        // Only three parameter names are stored; other names change no field but still trigger the
        // redraw below.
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
            default:
            // ignora altri parametri
            break;
        }
        invalidate();
    }

    @NonNull
    @Override
    public Template onGetTemplate() {
        // Fields that have had no event yet are still null when their row is built.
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

        String title = getCarContext().getString(R.string.categories_particulate);
        // When disconnected, the title becomes the category name, a space, and the suffix string.
        if (!connected) {
            String suffix = getCarContext().getString(R.string.auto_disconnected_suffix);
            title = StringUtils.joinThree(title, " ", suffix);
        }

        return new PaneTemplate.Builder(builder.build())
                .setTitle(title)
                .setHeaderAction(Action.BACK)
                .build();
    }

    public DpfSummaryScreen(@NonNull CarContext carContext) {
        super(carContext);
    }
}
