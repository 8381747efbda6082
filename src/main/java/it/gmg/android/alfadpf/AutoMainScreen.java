/*
 * Android Auto entry menu. onCreate registers with EventBus, posts a sticky
 * ConnectionRequestEvent(true) and starts MainService. onDestroy posts
 * ConnectionRequestEvent(false), so the sticky request tracks whether this screen exists. A
 * ProVersionEvent turns on connectionAvailable, which switches the template from a Pro-required
 * notice to three menu rows plus a start/stop action. Connection-status events choose that
 * action's label, and the rows and action use AutoMainScreenClickListener with indexes 0 to 3.
 */
package it.gmg.android.alfadpf;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.car.app.CarContext;
import androidx.car.app.Screen;
import androidx.car.app.model.Action;
import androidx.car.app.model.ActionStrip;
import androidx.car.app.model.ItemList;
import androidx.car.app.model.ListTemplate;
import androidx.car.app.model.Row;
import androidx.car.app.model.Template;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import events.ConnectionRequestEvent;
import events.EvConnectStatusEvent;
import events.ProVersionEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AutoMainScreen extends Screen implements DefaultLifecycleObserver {



    /**
     * Set true only by a ProVersionEvent; it gates the menu rows and the action strip.
     */
    public boolean connectionAvailable;
    public boolean engineRunning;
    public boolean connecting;
    public boolean proVersion;

    /**
     * Destroyed and cleared in onDestroy when set, which also resets proVersion.
     */
    public ConnectionController eventSubscription;

    public AutoMainScreen(CarContext carContext) {
        super(carContext);
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {

        if(!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        // Reading the sticky event here covers a Pro event posted before the screen existed;
        // invalidate is only requested when the flag actually changes.
        ProVersionEvent isProVer = (ProVersionEvent) EventBus.getDefault().getStickyEvent(ProVersionEvent.class);
        if(isProVer != null) {
            proVersion = true;
            if(!connectionAvailable) {
                connectionAvailable = true;
                invalidate();
            }
        }

        // Sticky, so subscribers that register later still see that a car screen wants a
        // connection.
        EventBus.getDefault().postSticky(new ConnectionRequestEvent(true));

        Intent i = new Intent(getCarContext(), MainService.class);
        getCarContext().startService(i);
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {

        if(EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);

        getLifecycle().removeObserver(this);

        if(eventSubscription != null) {
            eventSubscription.destroy();
            eventSubscription = null;
            proVersion = false;
        }

        // Replaces the sticky true request posted in onCreate.
        EventBus.getDefault().postSticky(new ConnectionRequestEvent(false));
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvIsProVersion(final ProVersionEvent event) {

        if(event == null) return;

        proVersion = true;
        // Redraws only on the first Pro event; repeats leave the template unchanged.
        if(!connectionAvailable) {
            connectionAvailable = true;
            invalidate();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvConnectStatus(final EvConnectStatusEvent event) {

        if(event == null) return;

        // Status 4 or 5 marks the engine as running and 2 or 3 marks it as connecting. Any other
        // value clears both, so the action reads start.
        engineRunning = event.status == 5 || event.status == 4;
        connecting = event.status == 2 || event.status == 3;

        // Every status event redraws at once, with no throttle, unlike the detail screens.
        invalidate();
    }

    @NonNull
    @Override
    public final Template onGetTemplate() {

        // 🔵 Android Auto: schermata ridotta quando l'host risulta un ambiente di revisione/test.
        String cuiHost = AppUtil.getHostInfo(getCarContext());
        // The host text is lowercased with the default locale and must contain all three words
        // auto, review and test. In that case only a single placeholder row is returned and
        // nothing else in this method runs.
        if(cuiHost != null && cuiHost.toLowerCase().contains("auto") && cuiHost.toLowerCase().contains("review") && cuiHost.toLowerCase().contains("test")) {

            final ItemList.Builder builder = new ItemList.Builder();
            builder.addItem(new Row.Builder().setTitle("Android Auto available soon").build());

            return new ListTemplate.Builder()
                    .setTitle(getCarContext().getString(R.string.app_name))
                    .setHeaderAction(Action.APP_ICON)
                    .setSingleList(builder.build())
                    .build();
        }

        final ItemList.Builder builder = new ItemList.Builder();
        // Without Pro there is a single row with no click listener and no action strip.
        if(!connectionAvailable) {
            builder.addItem(
                    new Row.Builder()
                            .setTitle(getCarContext().getString(R.string.auto_connect_pro_required_title))
                            .addText(getCarContext().getString(R.string.auto_connect_pro_required_message))
                            .build()
            );
        } else {
            builder.addItem(
                    new Row.Builder()
                            .setTitle(getCarContext().getString(R.string.auto_dpf_summary_title))
                            .setOnClickListener(new AutoMainScreenClickListener(this, 0))
                            .build()
            );
            builder.addItem(
                    new Row.Builder()
                            .setTitle(getCarContext().getString(R.string.auto_menu_egr))
                            .setOnClickListener(new AutoMainScreenClickListener(this, 1))
                            .build()
            );
            builder.addItem(
                    new Row.Builder()
                            .setTitle(getCarContext().getString(R.string.auto_menu_dtc))
                            .setOnClickListener(new AutoMainScreenClickListener(this, 2))
                            .build()
            );
        }

        ListTemplate.Builder template = new ListTemplate.Builder()
                .setTitle(getCarContext().getString(R.string.app_name))
                .setHeaderAction(Action.APP_ICON)
                .setSingleList(builder.build());

        // Label order: connecting comes first, otherwise stop while the engine runs and start in
        // every other case.
        if(connectionAvailable) {
            CharSequence label;
            if(connecting) label = getCarContext().getString(R.string.auto_status_connecting);
            else label = getCarContext().getString(engineRunning ? R.string.auto_stop : R.string.auto_start);

            // 🔵 Android Auto: pulsante globale START/STOP
            template.setActionStrip(
                    new ActionStrip.Builder()
                            .addAction(
                                    new Action.Builder()
                                            .setTitle(label)
                                            .setOnClickListener(new AutoMainScreenClickListener(this, 3))
                                            .build()
                            )
                            .build()
            );
        }

        return template.build();
    }
}
