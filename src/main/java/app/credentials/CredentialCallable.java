/*
 * Packs an executor, a completion source and one extra value into a Computable. When compute runs,
 * it forwards them to one of three controller helpers, chosen by the integer kind fixed at
 * construction. The extra value is cast to the type the chosen helper takes, so kind and value
 * must agree when the object is built.
 */
package app.credentials;

import androidx.credentials.playservices.controllers.CredentialProviderController;
import androidx.credentials.playservices.controllers.blockstore.createrestorecredential.CredentialProviderCreateRestoreCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController;

import java.util.concurrent.Executor;

import callbacks.CompletionSource;
import callbacks.ResultCallback;
import callbacks.ResultHolder;
import compute.Computable;

public final class CredentialCallable implements Computable {
    /**
     * Kind 0 casts value to ResultCallback and kind 1 casts it to ResultHolder. Any other number,
     * negatives included, passes value on uncast.
     */
    public final int kind;
    public final Executor executor;
    public final CompletionSource owner;
    public final Object value;

    public CredentialCallable(Executor executor, CompletionSource owner, Object value, int kind) {
        this.kind = kind;
        this.executor = executor;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public Object compute() {
        switch (kind) {
            case 0:
                return CredentialProviderCreateRestoreCredentialController.$r8$lambda$vELkWBLTYqdLilMTMkIdhJe71ug(executor, owner, (ResultCallback) value);
            case 1:
                return CreatePublicKeyCredentialController.$r8$lambda$IPLVZqHlSmNyl_gf_Zx7pGb8mrc(executor, owner, (ResultHolder) value);
            default:
                // Every kind other than 0 and 1 reaches this helper.
                return CredentialProviderController.$r8$lambda$n47xgMiG50_l3R9Et58_9VYKO94(executor, owner, value);
        }
    }
}
