package errors;

/** Thrown for a connection kind the service does not offer (Wi-Fi, USB). */
public class NotImplementedException extends RuntimeException {
    public NotImplementedException(String feature) {
        super(feature);
    }
}
