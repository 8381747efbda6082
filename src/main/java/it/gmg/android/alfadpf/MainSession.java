/*
 * Creates the session's root car screen, sets its connection and version flags to false,
 * initialises logging, and makes the screen observe its own lifecycle. It then subscribes the
 * screen to EventBus and attaches a ConnectionController whose billing setup is started before the
 * screen is returned.
 */
package it.gmg.android.alfadpf;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.car.app.Screen;
import androidx.car.app.Session;

import org.greenrobot.eventbus.EventBus;

public final class MainSession extends Session {

    @NonNull
    @Override
    public final Screen onCreateScreen(@NonNull Intent intent) {
        AutoMainScreen screen = new AutoMainScreen(getCarContext());

        // inizializza stato connessione e logging
        screen.connecting = false;
        screen.engineRunning = false;
        screen.connectionAvailable = false;
        screen.proVersion = false;
        AppUtil.initLogging(screen.getCarContext());
        // registra lo screen come observer del proprio Lifecycle
        screen.getLifecycle().addObserver(screen);

        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(screen)) {
            EventBus.getDefault().register(screen);
        }

        screen.eventSubscription = new ConnectionController(screen.getCarContext());
        screen.eventSubscription.listener = new androidx.emoji2.text.n_2(11, screen);
        screen.eventSubscription.setupBillingClient();

        return screen;
    }
}
