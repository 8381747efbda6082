package androidx.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Build;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzjd;

import app.dialog.CountdownDialog;

import broadcast.p0_2;

import elm327.AdapterException;

import events.BrakeTestResultEvent;
import events.DtcEvent;
import events.EvConnectStatusEvent;
import events.EvShowIndeterminateMsg;
import events.EvShowOkMsg;
import events.TestResultEvent;

import it.gmg.android.alfadpf.AppUtil;
import it.gmg.android.alfadpf.CountdownCallback;
import it.gmg.android.alfadpf.DtcCode;
import it.gmg.android.alfadpf.MainActivity;
import it.gmg.android.alfadpf.MainService;
import it.gmg.android.alfadpf.ObdUtils;
import it.gmg.android.alfadpf.ParameterValue;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.WeakHashMap;

import l.r1_2;

import license.LicenseUtils;

import p0.r0_2;

import app.pid.DiagProtocols;
import app.pid.EcuParameter;
import app.pid.GearEngagedSession;
import app.pid.PidDecoder;

/**
 * Not built (see README): the library runnables that R8 merged into JobRunnable beside the app's own
 * kinds 5 and 14. Nothing in the app constructs these kinds; they reach private members of
 * appcompat, customview, drawerlayout, core, recyclerview, viewpager, Play Billing, OkHttp and
 * MaterialDrawer, whose real libraries keep their own copies. Moved aside from JobRunnable.java.
 *
 * Runnable that performs one of several actions, selected by e. The object i must be of the type
 * that its case casts to, or the cast throws ClassCastException.
 */
public final class JobRunnableLibrary implements Runnable {
    public final int e;
    public final Object i;

    public JobRunnableLibrary(int kind, Object target) {
        e = kind;
        i = target;
    }
    @Override
    public final void run() {
        switch (e) {
            case 0:
                try {
                    // Only these two exact messages are swallowed. Any other IllegalStateException
                    // or NullPointerException is rethrown.
                    ComponentActivity.access$001((ComponentActivity) i);
                } catch (IllegalStateException exception) {
                    if (!TextUtils.equals(exception.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw exception;
                    }
                } catch (NullPointerException exception) {
                    if (!TextUtils.equals(exception.getMessage(),
                            "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw exception;
                    }
                }
                return;
            case 1:
                {
                    p0_2 actionBar = (p0_2) i;
                    Window.Callback callback = actionBar.k;
                    Menu menu = actionBar.J0();
                    k.m_2 menuBuilder;
                    if (menu instanceof k.m_2) {
                        menuBuilder = (k.m_2) menu;
                    } else {
                        menuBuilder = null;
                    }
                    if (menuBuilder != null) {
                        menuBuilder.w();
                    }
                    try {
                        menu.clear();
                        // If creating or preparing the panel returns false, the menu is cleared so
                        // no half-built menu is left.
                        if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                            menu.clear();
                        }
                    } finally {
                        // v() runs in finally, so the w()/v() pair stays balanced even when a
                        // callback throws.
                        if (menuBuilder != null) {
                            menuBuilder.v();
                        }
                    }
                    return;
                }
            case 2:
                {
                    g.e_2 drawable = (g.e_2) i;
                    drawable.a(true);
                    drawable.invalidateSelf();
                    return;
                }
            case 3:
                ((g1.e_2) i).p(0);
                return;
            case 4:
                {
                    h1.h_2 dragCallback = (h1.h_2) i;
                    DrawerLayout drawerLayout = dragCallback.m;
                    int edgeSize = dragCallback.k.o;
                    int gravity = dragCallback.j;
                    // Gravity 3 is LEFT and 5 is RIGHT. For a 300 px left drawer and an edge of
                    // 20, the target is -280. For a 1080 px layout with a right drawer, it is
                    // 1060.
                    boolean leftEdge = gravity == 3;
                    View view;
                    int targetLeft;
                    if (leftEdge) {
                        view = drawerLayout.d(3);
                        targetLeft = (view != null ? -view.getWidth() : 0) + edgeSize;
                    } else {
                        view = drawerLayout.d(5);
                        targetLeft = drawerLayout.getWidth() - edgeSize;
                    }
                    // The drawer moves only when it sits further closed than the target and
                    // f(view) returns 0.
                    if (view != null && (leftEdge && view.getLeft() < targetLeft || !leftEdge && view.getLeft() > targetLeft)
                            && drawerLayout.f(view) == 0) {
                        h1.e_2 layoutParams = (h1.e_2) view.getLayoutParams();
                        dragCallback.k.s(view, targetLeft, view.getTop());
                        layoutParams.c = true;
                        drawerLayout.invalidate();
                        View otherDrawer = drawerLayout.d(gravity == 3 ? 5 : 3);
                        if (otherDrawer != null) {
                            drawerLayout.b(otherDrawer, true);
                        }
                        // Children get a single ACTION_CANCEL. Flag y stops it from being sent
                        // again.
                        if (!drawerLayout.y) {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0F, 0.0F, 0);
                            int childCount = drawerLayout.getChildCount();
                            for (int child = 0; child < childCount; child++) {
                                drawerLayout.getChildAt(child).dispatchTouchEvent(cancelEvent);
                            }
                            cancelEvent.recycle();
                            drawerLayout.y = true;
                        }
                    }
                    return;
                }
            case 6:
                {
                    r1_2 listView = (r1_2) i;
                    // s is cleared before the drawable state is refreshed.
                    listView.s = null;
                    listView.drawableStateChanged();
                    return;
                }
            case 7:
                {
                    SearchView.SearchAutoComplete autoComplete = (SearchView.SearchAutoComplete) i;
                    // The keyboard is requested only while flag m is set, and the flag is cleared
                    // so each request is shown once.
                    if (autoComplete.m) {
                        ((InputMethodManager) autoComplete.getContext().getSystemService("input_method")).showSoftInput(autoComplete, 0);
                        autoComplete.m = false;
                    }
                    return;
                }
            case 8:
                {
                    ((Toolbar) i).v();
                    return;
                }
            case 9:
                {
                    n2.p_2 billingTask = (n2.p_2) i;
                    n2.a_2 billingClient = billingTask.d;
                    // The timeout path calls t(0) first, then s with the timeout reason and result
                    // k, and only then hands result k to the task.
                    billingClient.t(0);
                    zzjd reason = zzjd.EXECUTE_ASYNC_TIMEOUT;
                    n2.c_2 result = n2.x_2.k;
                    billingClient.s(reason, result);
                    billingTask.d(result);
                    return;
                }
            case 10:
                while (true) {
                    // a(now) returns -1 to end this worker, a positive wait in nanoseconds, or 0
                    // to loop again immediately.
                    long waitNanos = ((r5.g_2) i).a(System.nanoTime());
                    if (waitNanos == -1L) {
                        return;
                    }
                    if (waitNanos > 0L) {
                        // The wait is split into milliseconds plus leftover nanoseconds for
                        // Object.wait. For example, 2,500,000 ns becomes 2 ms and 500,000 ns.
                        long waitMillis = waitNanos / 1000000L;
                        long remainingNanos = waitNanos - 1000000L * waitMillis;
                        r5.g_2 pool = (r5.g_2) i;
                        // Object.wait needs the pool's monitor, so the lock is taken here. An
                        // interrupt is ignored and the loop asks a() again.
                        synchronized (pool) {
                            try {
                                ((r5.g_2) i).wait(waitMillis, (int) remainingNanos);
                            } catch (InterruptedException ignored) {}
                        }
                    }
                }
            case 11:
                {
                    s0.d_2 scrollHelper = (s0.d_2) i;
                    r1_2 target = scrollHelper.j;
                    s0.a_2 scroller = scrollHelper.e;
                    if (scrollHelper.v) {
                        if (scrollHelper.t) {
                            scrollHelper.t = false;
                            // Scrolling restarts from the current animation time, with g reset to
                            // -1 and h set to 0.5.
                            long startTime = scroller.e = AnimationUtils.currentAnimationTimeMillis();
                            scroller.g = -1L;
                            scroller.f = startTime;
                            scroller.h = 0.5F;
                        }
                        // Scrolling stops once the end time g plus i has passed, or when e()
                        // returns false. Otherwise the runnable reposts itself every animation
                        // frame.
                        if (scroller.g > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.g + scroller.i || !scrollHelper.e()) {
                            scrollHelper.v = false;
                        } else {
                            if (scrollHelper.u) {
                                scrollHelper.u = false;
                                long uptimeMillis = SystemClock.uptimeMillis();
                                // A cancel (action 3) is sent once so the list drops its current
                                // touch before it scrolls.
                                MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0F, 0.0F, 0);
                                target.onTouchEvent(cancelEvent);
                                cancelEvent.recycle();
                            }
                            // f is 0 only if start was never recorded, so no delta can be
                            // computed.
                            if (scroller.f == 0L) {
                                throw new RuntimeException("Cannot compute scroll delta before calling start()");
                            }
                            long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                            float value = scroller.a(currentAnimationTimeMillis);
                            long elapsed = currentAnimationTimeMillis - scroller.f;
                            scroller.f = currentAnimationTimeMillis;
                            // The factor 4v - 4v² is 0 at v = 0 and v = 1 and peaks at 1 when v =
                            // 0.5. For example, 16 ms elapsed, v = 0.5 and d = 10 give a delta of
                            // 160.
                            int delta = (int) (elapsed * (value * 4.0F + -4.0F * value * value) * scroller.d);
                            scrollHelper.x.scrollListBy(delta);
                            WeakHashMap viewCompatMap = r0_2.a;
                            target.postOnAnimation(this);
                        }
                    }
                    return;
                }
            case 12:
                {
                    s1.m_2 fastScroller = (s1.m_2) i;
                    ValueAnimator animator = fastScroller.z;
                    int animationState = fastScroller.A;
                    // State 1 cancels the running animation first, state 2 starts from where it
                    // is, and any other state does nothing. Both move to state 3 and animate to 0
                    // over 500 ms.
                    if (animationState != 1) {
                        if (animationState != 2) {
                            return;
                        }
                    } else {
                        animator.cancel();
                    }
                    fastScroller.A = 3;
                    // getAnimatedValue must be a Float, so the animator has to run on float
                    // values.
                    animator.setFloatValues((Float) animator.getAnimatedValue(), 0.0F);
                    animator.setDuration(500);
                    animator.start();
                    return;
                }
            case 13:
                {
                    ((StaggeredGridLayoutManager) i).D0();
                    return;
                }
            case 15:
                {
                    ViewPager viewPager = (ViewPager) i;
                    // State 0 is SCROLL_STATE_IDLE. It is set before t() runs.
                    viewPager.setScrollState(0);
                    viewPager.t();
                    return;
                }
            default:
                {
                    z3.c_2 target = (z3.c_2) i;
                    target.f.c(false);
                    target.getClass();
                    return;
                }
        }
    }
}
