/*
 * Lookup error fixed to the no-credential type, carrying only the caller's message.
 */
package app.credentials2;

public final class GetCredentialNoCredentialException extends CredentialLookupException {
   public GetCredentialNoCredentialException( CharSequence message) {
      super("android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL", message);
   }
}
