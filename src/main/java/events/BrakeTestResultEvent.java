package events;

/** The 50-0 km/h braking time in ms. */
public class BrakeTestResultEvent {
    public long durationMillis;

    public BrakeTestResultEvent(long durationMillis) {
        this.durationMillis = durationMillis;
    }
}
