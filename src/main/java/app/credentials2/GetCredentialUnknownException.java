/*
 * Lookup error fixed to the unknown type, with the caller's message.
 */
package app.credentials2;

public final class GetCredentialUnknownException extends CredentialLookupException {
   public GetCredentialUnknownException( CharSequence message) {
      super("android.credentials.GetCredentialException.TYPE_UNKNOWN", message);
   }
}
