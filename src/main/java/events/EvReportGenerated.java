package events;

/** The vehicle report text, ready to be sent. */
public class EvReportGenerated {
    public String report;
}
