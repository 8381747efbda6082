package events;

/** The telemetry pack has been purchased (sticky). */
public class TelemetryPurchasedEvent {
}
