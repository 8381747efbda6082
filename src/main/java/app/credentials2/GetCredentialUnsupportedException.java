/*
 * Lookup error fixed to the unsupported type, with the caller's message.
 */
package app.credentials2;

public final class GetCredentialUnsupportedException extends CredentialLookupException {
   public GetCredentialUnsupportedException( CharSequence message) {
      super("androidx.credentials.TYPE_GET_CREDENTIAL_UNSUPPORTED_EXCEPTION", message);
   }
}
