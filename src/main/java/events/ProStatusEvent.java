package events;

/** Posted by the car screen's OBD row. */
public class ProStatusEvent {
}
