/*
 * Credential-creation error that builds its type string from a numeric kind or takes it directly,
 * passing type and message to the parent.
 */
package app.credentials2;

public final class CreateCredentialException extends CredentialCreationException {
   public CreateCredentialException( CharSequence message, int kind) {
      // Kinds 2 to 6 pick interrupted, no create options, provider configuration, unknown and
      // unsupported; any other kind, such as 1, becomes user canceled.
      super(kind == 2 ? "android.credentials.CreateCredentialException.TYPE_INTERRUPTED" : (kind == 3 ? "android.credentials.CreateCredentialException.TYPE_NO_CREATE_OPTIONS" : (kind == 4 ? "androidx.credentials.TYPE_CREATE_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION" : (kind == 5 ? "android.credentials.CreateCredentialException.TYPE_UNKNOWN" : (kind == 6 ? "androidx.credentials.TYPE_CREATE_CREDENTIAL_UNSUPPORTED_EXCEPTION" : "android.credentials.CreateCredentialException.TYPE_USER_CANCELED")))), message);
   }

   public CreateCredentialException(String type,  CharSequence message) {
      super(type, message);
      // Rejects an empty type only after the parent constructor has run.
      if (type.length() <= 0) {
         throw new IllegalArgumentException("type must not be empty");
      }
   }

   // Same as the two-argument form but without the empty-type check.
   public CreateCredentialException(String type,  CharSequence message, int variant) {
      super(type, message);
   }
}
