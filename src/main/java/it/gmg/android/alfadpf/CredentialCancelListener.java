/*
 * Logs, through the activity's logContext, that a credential request's CancellationSignal was
 * cancelled; nothing is undone or retried.
 */
package it.gmg.android.alfadpf;

import android.os.CancellationSignal;

public final class CredentialCancelListener implements CancellationSignal.OnCancelListener {
    public final MainActivity activity;

    public CredentialCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        AppUtil.log(1, 1, activity.logContext, "[LOGIN] Credential request cancelled by user or system");
    }
}
