package events;

/** The telemetry channels chosen, one flag per OptionKey (sticky). */
public class TelemetryOptions {
    public boolean[] flags = new boolean[OptionKey.values().length];
}
