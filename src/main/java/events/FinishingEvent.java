package events;

/** The app is closing. */
public class FinishingEvent {
}
