package events;

/** Asks the service to disconnect from the vehicle. */
public class EvDisconnectRequest {
}
