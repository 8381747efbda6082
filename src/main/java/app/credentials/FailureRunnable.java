/*
 * Runnable counterpart of the failure dispatch. It keeps a completion source and an exception and,
 * when run, passes both to one of four helpers chosen by kind, with no executor involved. Its kind
 * numbering matches the callable version: 0 through 2 are named, and every other value falls to
 * the last helper.
 */
package app.credentials;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.credentials.playservices.controllers.blockstore.createrestorecredential.CredentialProviderCreateRestoreCredentialController;
import androidx.credentials.playservices.controllers.blockstore.getrestorecredential.CredentialProviderGetRestoreCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController;

import callbacks.CompletionSource;

public final class FailureRunnable implements Runnable {
    public final int kind;
    public final CompletionSource target;
    public final Exception exception;

    /**
     * There is no shortcut constructor here, so kind must always be passed explicitly.
     */
    public FailureRunnable(CompletionSource target, Exception exception, int kind) {
        this.kind = kind;
        this.target = target;
        this.exception = exception;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                CredentialProviderCreateRestoreCredentialController.$r8$lambda$Fg0cuLMlKiGXI3HJF0PSASZ0whs(target, exception);
                return;
            case 1:
                CredentialProviderPlayServicesImpl.$r8$lambda$YStfLpvTYNV4aBlhmDn_sDCQbtg(target, exception);
                return;
            case 2:
                CreateDigitalCredentialController.$r8$lambda$09xW80s2drjns2SKSL7Qh_V2Pco(target, exception);
                return;
            // Any kind outside 0 to 2 reaches this call; it is the last branch, so no return is
            // needed.
            default:
                CredentialProviderGetRestoreCredentialController.$r8$lambda$ih_X3NAClyuVfhni5ZajlfAFCzk(target, exception);
        }
    }
}
