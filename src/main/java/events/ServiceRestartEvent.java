package events;

/** Closes the floating widget when the app is shown again. */
public class ServiceRestartEvent {
}
