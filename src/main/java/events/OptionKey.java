package events;

/** The telemetry channels; the ordinal indexes TelemetryOptions.flags. */
public enum OptionKey {
    LOG, GPS, ACCELEROMETER, RPM, SPEED, ACCELERATOR, BRAKE, GEAR, WATER_TEMP, TURBO, DPF_TEMP, DPF_CLOG
}
