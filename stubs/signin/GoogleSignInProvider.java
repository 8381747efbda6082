// Stand-in for the Google sign-in credential provider of Play services (not rebuilt here): holds the device's Google accounts, none unless a test adds one.
package signin;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.CancellationSignal;
import android.os.IBinder;

import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.CreateCredentialRequest;
import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CredentialOption;
import androidx.credentials.CredentialProvider;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.ClearCredentialUnsupportedException;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.CreateCredentialUnsupportedException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.NoCredentialException;

import com.google.android.libraries.identity.googleid.GetGoogleIdOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * The provider that androidx.credentials finds through the CREDENTIAL_PROVIDER_KEY meta-data of
 * {@link Holder} in the manifest. A Google ID request gets the first account on the device; with
 * filterByAuthorizedAccounts only an account that has signed in before qualifies. Without one the
 * request ends in NoCredentialException.
 */
public final class GoogleSignInProvider implements CredentialProvider {
    private static final Map<String, String> ACCOUNTS = new LinkedHashMap<>();
    private static final Set<String> AUTHORIZED = new LinkedHashSet<>();

    public GoogleSignInProvider(Context context) {
    }

    /** Puts a Google account (mail and display name) on the device. */
    public static void addAccount(String mail, String displayName) {
        ACCOUNTS.put(mail, displayName);
    }

    /** Empties the device's accounts and authorizations. */
    public static void clearAccounts() {
        ACCOUNTS.clear();
        AUTHORIZED.clear();
    }

    @Override
    public boolean isAvailableOnDevice() {
        return true;
    }

    @Override
    public void onGetCredential(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal, Executor executor, CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
        for (CredentialOption option : request.getCredentialOptions()) {
            if (!(option instanceof GetGoogleIdOption)) {
                continue;
            }
            boolean authorizedOnly = ((GetGoogleIdOption) option).getFilterByAuthorizedAccounts();
            for (Map.Entry<String, String> account : ACCOUNTS.entrySet()) {
                if (authorizedOnly && !AUTHORIZED.contains(account.getKey())) {
                    continue;
                }
                AUTHORIZED.add(account.getKey());
                GoogleIdTokenCredential credential = new GoogleIdTokenCredential.Builder()
                        .setId(account.getKey())
                        .setDisplayName(account.getValue())
                        .setIdToken(Integer.toHexString((account.getKey() + ((GetGoogleIdOption) option).getNonce()).hashCode()))
                        .build();
                executor.execute(() -> callback.onResult(new GetCredentialResponse(credential)));
                return;
            }
        }
        executor.execute(() -> callback.onError(new NoCredentialException("No credentials available")));
    }

    @Override
    public void onCreateCredential(Context context, CreateCredentialRequest request, CancellationSignal cancellationSignal, Executor executor, CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException> callback) {
        executor.execute(() -> callback.onError(new CreateCredentialUnsupportedException("Sign-in only")));
    }

    @Override
    public void onClearCredential(ClearCredentialStateRequest request, CancellationSignal cancellationSignal, Executor executor, CredentialManagerCallback<Void, ClearCredentialException> callback) {
        executor.execute(() -> callback.onError(new ClearCredentialUnsupportedException("Sign-in only")));
    }

    /** The manifest entry that carries the provider's class name. */
    public static final class Holder extends Service {
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }
}
