package events;

/** The car screen became visible (true) or went away (false). */
public class ConnectionRequestEvent {
    public boolean visible;

    public ConnectionRequestEvent(boolean visible) {
        this.visible = visible;
    }
}
