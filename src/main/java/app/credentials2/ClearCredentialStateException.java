/*
 * Exception whose one-argument form fills in an unknown type string; the type argument is not
 * kept, only the message text.
 */
package app.credentials2;

public final class ClearCredentialStateException extends Exception {

   public ClearCredentialStateException( String message) {
      this("android.credentials.ClearCredentialStateException.TYPE_UNKNOWN", message);
   }

   public ClearCredentialStateException( String type,  CharSequence message) {
      super(message != null ? message.toString() : null);
   }
}
