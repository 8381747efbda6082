package events;

/** Asks the service to check the features. */
public class CheckFeaturesEvent {
}
