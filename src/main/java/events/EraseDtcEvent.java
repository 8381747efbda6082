package events;

/** Asks the service to clear the fault codes. */
public class EraseDtcEvent {
}
