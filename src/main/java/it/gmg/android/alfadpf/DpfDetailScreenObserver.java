/*
 * Links a DPF detail screen to the EventBus while its lifecycle is started. onStart posts page
 * state 2, subscribes the screen, sets its connected flag from the sticky connection status, and
 * warns when it is not connected. onStop posts page state 1 and unsubscribes the screen. The other
 * lifecycle callbacks do nothing.
 */
package it.gmg.android.alfadpf;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import events.EvConnectStatusEvent;
import events.ServiceStateEvent;

import org.greenrobot.eventbus.EventBus;

// 🔵 Android Auto: osservatore del ciclo di vita che registra la schermata su EventBus
// in onStart e la rimuove in onStop.
class DpfDetailScreenObserver implements DefaultLifecycleObserver {
    public final DpfDetailScreen screen;

    @Override
    public final void onStart(LifecycleOwner owner) {
        EventBus.getDefault().post(new ServiceStateEvent(2));

        // EventBus throws when one subscriber is registered twice, so a repeated start must check
        // first.
        if (!EventBus.getDefault().isRegistered(this.screen)) {
            EventBus.getDefault().register(this.screen);
        }

        // The result is null until any status has been posted sticky, and then connected keeps
        // whatever value it had.
        EvConnectStatusEvent lastEvent = (EvConnectStatusEvent) EventBus.getDefault().getStickyEvent(EvConnectStatusEvent.class);
        if (lastEvent != null) {
            // Only 4 and 5 count as connected, so 2 or 3 (connecting) and 7 (lost) all set
            // connected false.
            boolean c2 = lastEvent.status == 5 || lastEvent.status == 4;
            this.screen.connected = c2;
            if (c2) {
                // connectWarningShown is reset only on a live link, so it stays as it was while
                // the link is down.
                this.screen.connectWarningShown = false;
            }
        }

        // This also runs when no sticky status exists and connected was never set true.
        if (!this.screen.connected) {
            this.screen.showConnectWarning();
        }
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        EventBus.getDefault().post(new ServiceStateEvent(1));

        // The check makes a stop with no matching registration a no-op.
        if (EventBus.getDefault().isRegistered(this.screen)) {
            EventBus.getDefault().unregister(this.screen);
        }
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    public DpfDetailScreenObserver(DpfDetailScreen screen) {
        this.screen = screen;
    }
}
