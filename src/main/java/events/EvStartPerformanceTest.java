package events;

/** Asks the main screen to start a performance test. */
public class EvStartPerformanceTest {
}
