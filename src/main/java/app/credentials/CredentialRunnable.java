/*
 * Runnable that passes a completion source and a result callback to one of two controller helpers,
 * picked by the kind given to the constructor. It does nothing beyond that dispatch.
 */
package app.credentials;

import androidx.credentials.playservices.controllers.blockstore.createrestorecredential.CredentialProviderCreateRestoreCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController;

import callbacks.CompletionSource;
import callbacks.ResultCallback;

public final class CredentialRunnable implements Runnable {
    public final int kind;
    public final CompletionSource target;
    public final ResultCallback callback;

    public CredentialRunnable(CompletionSource completionSource, ResultCallback resultCallback, int kind) {
        this.kind = kind;
        this.target = completionSource;
        this.callback = resultCallback;
    }

    @Override
    public final void run() {
        // Only kind 0 selects the first helper. Every other value, not just 1, falls to the
        // default branch.
        switch (this.kind) {
            case 0:
                CredentialProviderCreateRestoreCredentialController.$r8$lambda$NExOG_t2uBwhqjdU2JbtsRitZMU(this.target, this.callback);
                return;
            default:
                CreatePublicKeyCredentialController.$r8$lambda$ZxA4XUaVneeT9O9flSi4_X8CIcU(this.target, this.callback);
                return;
        }
    }
}
