/*
 * Two-slide intro: an explanatory slide followed by a slide hosting AccFragment. While the second
 * slide is current, the two volume key codes are consumed and posted as KeyDownEvents for bus
 * subscribers. The activity is registered on the EventBus from onStart to onStop. It reapplies
 * immersive mode on create, on resume and on each focus gain, and it posts ChartEnabledEvent false
 * on pause and true on resume.
 */
package it.gmg.android.alfadpf;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import org.greenrobot.eventbus.ThreadMode;

import com.heinrichreimersoftware.materialintro.app.IntroActivity;
import com.heinrichreimersoftware.materialintro.slide.FragmentSlide;
import com.heinrichreimersoftware.materialintro.slide.SimpleSlide;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import events.ChartEnabledEvent;
import events.KeyDownEvent;
import events.EvShowOkMsg;

public class PtAccActivity extends IntroActivity {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Applies the immersive setting by setting decor fitting and the target view's
     * fitsSystemWindows to the inverse of the flag, then installing an InsetsListener. It then
     * hides or shows the bars and sets or clears the legacy visibility listener. Exceptions are
     * swallowed, so a failing step leaves the earlier ones applied.
     */
    public final void applyImmersiveMode() {
        try {
            boolean enabled = AppUtil.isImmersiveModeEnabled(this);
            WindowCompat.setDecorFitsSystemWindows(getWindow(), !enabled);

            View decorView = getWindow().getDecorView();
            View content = findViewById(android.R.id.content);
            // Uses the decor view when no content view exists yet, so the later calls never
            // receive null.
            View target = content != null ? content : decorView;
            target.setFitsSystemWindows(!enabled);

            InsetsListener insetsListener = new InsetsListener(2, enabled);
            ViewCompat.setOnApplyWindowInsetsListener(target, insetsListener);
            ViewCompat.requestApplyInsets(target);

            Window controllerWindow = getWindow();
            WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(controllerWindow, decorView);
            if (enabled) {
                controller.hide(7);
                controller.setSystemBarsBehavior(2);
            } else {
                controller.show(7);
                controller.setSystemBarsBehavior(0);
            }

            // null clears a listener left from a call made while immersive mode was on.
            decorView.setOnSystemUiVisibilityChangeListener(enabled ? new ImmersiveUiVisibilityListener(this, decorView, 3) : null);
            // A second insets pass runs after bar visibility has changed, so the listener sees the
            // updated state.
            ViewCompat.requestApplyInsets(target);
        } catch (Exception ignored) {
        }
    }

    /**
     * The test slide must stay at index 1, because onKeyDown captures volume keys only at that
     * position.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyImmersiveMode();
        SimpleSlide.Builder introSlide = new SimpleSlide.Builder();
        introSlide.title(2131820584);
        introSlide.description(2131820585);
        introSlide.image(2131231076);
        introSlide.background(2131099727);
        introSlide.backgroundDark(2131099729);
        introSlide.layout(com.heinrichreimersoftware.materialintro.R.layout.mi_fragment_simple_slide);
        addSlide(introSlide.build());
        FragmentSlide.Builder testSlide = new FragmentSlide.Builder();
        testSlide.background(2131100606);
        testSlide.backgroundDark(2131099727);
        testSlide.fragment(new AccFragment());
        addSlide(testSlide.build());
        setButtonBackFunction(BUTTON_BACK_FUNCTION_BACK);
        setNavigationPolicy(new SlideNavigationPolicy(18, this));
        PageListener slideListener = new PageListener(1);
        addOnPageChangeListener(slideListener);
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onStop() {
        // Swallowing the exception lets super.onStop run even if unregistering fails.
        try {
            EventBus.getDefault().unregister(this);
        } catch (IllegalStateException ignored) {
        }
        super.onStop();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys on the second slide are posted on the bus instead of changing the volume.
        if (getCurrentSlidePosition() == 1) {
            // Both branches post the same event type carrying the raw code, so subscribers tell
            // the keys apart by that code. Returning true keeps super.onKeyDown from handling the
            // key.
            if (keyCode == 24) {
                EventBus.getDefault().post(new KeyDownEvent(keyCode));
                return true;
            } else if (keyCode == 25) {
                EventBus.getDefault().post(new KeyDownEvent(keyCode));
                return true;
            }
        }
        // Other keys, and volume keys on the first slide, get the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvMessageEvent(EvShowOkMsg event) {
    }


    @Override
    public final void onPause() {
        // Charts are switched off on every pause, and onResume switches them back on once
        // immersive mode is reapplied.
        EventBus.getDefault().post(new ChartEnabledEvent(false));
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        applyImmersiveMode();
        EventBus.getDefault().post(new ChartEnabledEvent(true));
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Regaining focus reapplies immersive mode; losing it changes nothing.
            applyImmersiveMode();
        }
    }


}
