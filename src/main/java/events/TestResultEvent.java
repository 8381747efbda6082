package events;

/** The 0-100, 100-150 and 150-200 km/h split times in ms. */
public class TestResultEvent {
    public long[] times;

    public TestResultEvent(long[] times) {
        this.times = times;
    }
}
