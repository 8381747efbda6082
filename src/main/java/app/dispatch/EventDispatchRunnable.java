/*
 * A single Runnable that stores three untyped slots plus a kind and, when run, casts the slots to
 * the types its branch needs. Kind 0 hands an event to a transport backend and then writes it
 * inside the scheduler's synchronization guard. Kinds 1, 2 and the default pass the slots straight
 * to remote or analytics helpers. Kind 3 starts emoji metadata loading on a given thread pool and
 * reports any failure to a callback. The slot order differs per kind, so constructor arguments
 * must be laid out the way the matching branch reads them.
 */
package app.dispatch;

import android.content.Context;
import android.os.Bundle;

import androidx.car.app.IOnDoneCallback;
import androidx.car.app.b_2;
import androidx.car.app.mediaextensions.analytics.client.AnalyticsCallback;
import androidx.car.app.mediaextensions.analytics.client.AnalyticsParser;
import androidx.car.app.utils.RemoteUtils;
import androidx.emoji2.text.g_2;
import androidx.emoji2.text.k_2;
import androidx.emoji2.text.m_2;
import androidx.emoji2.text.n_2;
import androidx.emoji2.text.v_2;
import androidx.lifecycle.o;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

public final class EventDispatchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Convenience constructor for kind 0. It fills the slots as scheduler, transport context and
     * event.
     */
    public EventDispatchRunnable(DefaultScheduler scheduler, TransportContext transportContext,
                                 b_2 voidCallback, EventInternal eventInternal) {
        this(scheduler, transportContext, eventInternal, 0);
    }

    public EventDispatchRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                DefaultScheduler scheduler = (DefaultScheduler) first;
                TransportContext transportContext = (TransportContext) second;
                EventInternal eventInternal = (EventInternal) third;
                Logger logger = DefaultScheduler.f;
                try {
                    // The backend is looked up by the key from transportContext.b(), the same
                    // value used in the warning text below. If no backend is found, the method
                    // returns after logging, and the event goes no further.
                    TransportBackend transportBackend = scheduler.c.get(transportContext.b());
                    if (transportBackend == null) {
                        String format = String.format("Transport backend '%s' is not registered", transportContext.b());
                        logger.warning(format);
                        new IllegalArgumentException(format);
                        return;
                    }
                    // The backend may return a different event object. That returned event, not
                    // the original, is what gets written.
                    EventInternal decorated = transportBackend.a(eventInternal);
                    SynchronizationGuard synchronizationGuard = scheduler.e;
                    // The write runs as the guard's critical section through a TaskCallback. Its
                    // execute stores the event and then calls a.a on the scheduler with the
                    // context and 1.
                    synchronizationGuard.a(new TaskCallback(scheduler, transportContext, decorated, 0));
                    return;
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    return;
                }
            case 1:
                // Kind 1 slots are read as an o, a HostCall and a String, in that order.
                RemoteUtils.c((o) first, (RemoteUtils.HostCall) second, (String) third);
                return;
            case 2:
                // Kind 2 uses a different slot order: callback, then String, then HostCall.
                RemoteUtils.d((IOnDoneCallback) first, (String) second, (RemoteUtils.HostCall) third);
                return;
            case 3:
                n_2 backgroundLoader = (n_2) first;
                android.support.v4.media.session.b_2 loaderCallback = (android.support.v4.media.session.b_2) second;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) third;
                try {
                    // The config is built from the loader's context field i. A null config means
                    // no font provider and becomes an exception handled by the catch below.
                    g_2 config = android.support.v4.media.session.b_2.q((Context) backgroundLoader.i);
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    v_2 metadataLoader = (v_2) (k_2) config.b;
                    // The pool is assigned to m while holding the metadata loader's lock k.
                    synchronized (metadataLoader.k) {
                        metadataLoader.m = threadPoolExecutor;
                    }
                    ((k_2) config.b).a(new m_2(loaderCallback, threadPoolExecutor));
                    return;
                } catch (Throwable t) {
                    loaderCallback.g0(t);
                    threadPoolExecutor.shutdown();
                    return;
                }
            default:
                // Default slots are read as AnalyticsCallback, String and Bundle.
                AnalyticsParser.b((AnalyticsCallback) first, (String) second, (Bundle) third);
        }
    }
}
