package events;

/** The page on screen, which picks the parameters the service polls. */
public class ServiceStateEvent {
    public int fragment;

    public ServiceStateEvent(int fragment) {
        this.fragment = fragment;
    }
}
