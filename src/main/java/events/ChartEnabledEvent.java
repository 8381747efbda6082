package events;

/** The app became visible (true) or hidden (false). */
public class ChartEnabledEvent {
    public boolean visible;

    public ChartEnabledEvent(boolean visible) {
        this.visible = visible;
    }
}
