package events;

/** Whether the user accepted the privacy policy (sticky). */
public class PrivacyStatusEvent {
    public boolean accepted;
}
