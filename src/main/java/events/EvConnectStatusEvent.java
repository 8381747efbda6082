package events;

/** The connection status of the adapter link (sticky). */
public class EvConnectStatusEvent {
    public int status;

    public EvConnectStatusEvent(int status) {
        this.status = status;
    }
}
