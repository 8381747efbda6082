/*
 * Carries an exception together with an executor and a completion source. On compute it forwards
 * all three to one of four failure helpers selected by kind. The helpers take the same three
 * values in different argument orders, and each case passes them in the order its helper expects.
 * The three-argument constructor fixes kind to 1.
 */
package app.credentials;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.credentials.playservices.controllers.blockstore.createrestorecredential.CredentialProviderCreateRestoreCredentialController;
import androidx.credentials.playservices.controllers.blockstore.getrestorecredential.CredentialProviderGetRestoreCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController;

import java.util.concurrent.Executor;

import callbacks.CompletionSource;
import compute.Computable;

public final class FailureCallable implements Computable {
    public final int kind;
    public final Exception exception;
    public final Executor executor;
    public final CompletionSource callback;

    /**
     * Shortcut for kind 1 that only reorders its arguments. For example, new FailureCallable(ex,
     * exec, src) builds the same object as new FailureCallable(exec, src, ex, 1).
     */
    public FailureCallable(Exception exception, Executor executor, CompletionSource callback) {
        this(executor, callback, exception, 1);
    }

    public FailureCallable(Executor executor, CompletionSource callback, Exception exception, int kind) {
        this.kind = kind;
        this.executor = executor;
        this.callback = callback;
        this.exception = exception;
    }

    @Override
    public Object compute() {
        switch (kind) {
            case 0:
                return CredentialProviderCreateRestoreCredentialController.$r8$lambda$zpwR_bI_yeldhlG7ygJcF2M8QvI(executor, callback, exception);
            case 1:
                return CredentialProviderPlayServicesImpl.$r8$lambda$ZTOmcSIYlhRw0U7DeRTc4rOhVj0(exception, executor, callback);
            case 2:
                return CreateDigitalCredentialController.$r8$lambda$Ly__WZ_kcxZdO_AS1BlFXaLWV_s(executor, callback, exception);
            // Kinds 3 and above, and any negative kind, all reach this helper.
            default:
                return CredentialProviderGetRestoreCredentialController.$r8$lambda$BbJmZGGCaHaOn3mv1V4ahkmTNzg(executor, callback, exception);
        }
    }
}
