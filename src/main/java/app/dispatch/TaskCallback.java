/*
 * One object serving three callback interfaces. As a guard critical section it writes an event for
 * a transport context. As a remote call it forwards to one of two RemoteUtils helpers by kind. As
 * a failure listener it hands the exception to a restore-credential helper. Each role reads the
 * three untyped slots with different casts, so an instance works only through the interface whose
 * slot layout it was built with.
 */
package app.dispatch;

import android.os.CancellationSignal;

import androidx.car.app.IOnDoneCallback;
import androidx.car.app.utils.RemoteUtils;
import androidx.credentials.playservices.controllers.blockstore.getrestorecredential.CredentialProviderGetRestoreCredentialController;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.OnFailureListener;

import java.util.concurrent.Executor;

import callbacks.CompletionSource;

public final class TaskCallback implements SynchronizationGuard.CriticalSection, RemoteUtils.RemoteCall, OnFailureListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public TaskCallback(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public Object execute() {
        DefaultScheduler scheduler = (DefaultScheduler) first;
        TransportContext transportContext = (TransportContext) second;
        EventInternal eventInternal = (EventInternal) third;
        scheduler.d.z(transportContext, eventInternal);
        scheduler.a.a(transportContext, 1);
        return null;
    }

    @Override
    public Object call() {
        switch (kind) {
            // Kind 1 treats the second slot as a result value. Any other kind casts it to
            // Throwable, so a mismatched kind ends in a ClassCastException.
            case 1:
                return RemoteUtils.e((IOnDoneCallback) first, second, (String) third);
            default:
                return RemoteUtils.b((IOnDoneCallback) first, (Throwable) second, (String) third);
        }
    }

    @Override
    public void onFailure(Exception exc) {
        // The slots are read here as cancellation signal, executor and completion source, with the
        // failure passed last.
        CredentialProviderGetRestoreCredentialController.$r8$lambda$TqbbeTb9fc__EvbSQeWDK5KUSzM((CancellationSignal) first, (Executor) second, (CompletionSource) third, exc);
    }
}
