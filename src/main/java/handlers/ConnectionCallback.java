package handlers;

import org.greenrobot.eventbus.EventBus;

import events.EvConnectStatusEvent;
import it.gmg.android.alfadpf.MainService;

/** Hands the Bluetooth link's state changes on to the service and, as the sticky connection status, to the screens. */
public final class ConnectionCallback {
    public final Object service;

    public ConnectionCallback(Object service) {
        this.service = service;
    }

    /** 2 or 3 connecting, 4 or 5 connected, 7 lost: the polling loop stops on 7. */
    public void onStatusChanged(int status) {
        ((MainService) service).connectionStatus = status;
        EventBus.getDefault().postSticky(new EvConnectStatusEvent(status));
    }
}
