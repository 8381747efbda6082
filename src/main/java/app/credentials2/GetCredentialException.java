/*
 * Credential-lookup error whose type string comes from a numeric kind.
 */
package app.credentials2;

public final class GetCredentialException extends CredentialLookupException {
   public GetCredentialException( CharSequence message, int kind) {
      // Kind 1 is interrupted, 2 provider configuration, any other value user canceled.
      super(kind == 1 ? "android.credentials.GetCredentialException.TYPE_INTERRUPTED" : (kind == 2 ? "androidx.credentials.TYPE_GET_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION" : "android.credentials.GetCredentialException.TYPE_USER_CANCELED"), message);
   }
}
