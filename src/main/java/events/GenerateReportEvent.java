package events;

/** Asks the service to build a vehicle report. */
public class GenerateReportEvent {
}
