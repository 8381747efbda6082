package events;

/** Whether the user accepted the licence agreement (sticky). */
public class EulaStatusEvent {
    public boolean accepted;
}
