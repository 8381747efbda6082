/*
 * Runs a three-slide intro flow that ends with a type choice and returns that choice in its result
 * intent. PtTypeFragment on the last slide posts a PtTypeSelectedEvent on the EventBus, and
 * onEvPtTypeSelected stores it in selectedType and reveals the next button. onCreateResultIntent
 * then maps the stored value through ConnectionStateMapper. The activity is registered on the bus
 * only between onStart and onStop, so events posted while it is stopped never reach these
 * handlers. Immersive mode is reapplied on create, on resume and on each focus gain, and pause and
 * resume post ChartEnabledEvent false and true.
 */
package it.gmg.android.alfadpf;

import android.content.Intent;
import android.os.Bundle;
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
import events.EvShowOkMsg;
import events.PtTypeSelectedEvent;
import state.ConnectionStateMapper;

public class PerformanceActivity extends IntroActivity {
    public static final int DEFAULT_INDEX = 0x0;

    /**
     * Starts at 1 (no type) and is overwritten by every PtTypeSelectedEvent. The type slide cannot
     * be finished while it is still 1.
     */
    public int selectedType = 1;

    /**
     * Reads the immersive setting and applies it to the window in steps. Decor fitting and the
     * target view's fitsSystemWindows are both set to the inverse of the flag, then an
     * InsetsListener is installed and an insets pass requested. After that the system bars are
     * hidden or shown, and the legacy visibility listener is set or cleared. Any exception is
     * swallowed, so a failing step leaves the earlier steps in place instead of crashing the
     * activity.
     */
    public final void applyImmersiveMode() {
        try {
            boolean enabled = AppUtil.isImmersiveModeEnabled(this);
            WindowCompat.setDecorFitsSystemWindows(getWindow(), !enabled);

            View decorView = getWindow().getDecorView();
            View content = findViewById(android.R.id.content);
            // Falls back to the decor view when the content view is not found, so the fitting flag
            // and insets listener always land on some view.
            View target = content != null ? content : decorView;
            target.setFitsSystemWindows(!enabled);

            InsetsListener insetsListener = new InsetsListener(1, enabled);
            ViewCompat.setOnApplyWindowInsetsListener(target, insetsListener);
            ViewCompat.requestApplyInsets(target);

            Window controllerWindow = getWindow();
            // The compat controller picks the calls for the running API level.
            WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(controllerWindow, decorView);
            // The two branches mirror each other, so switching the setting off and reapplying
            // undoes what the enabled branch did.
            if (enabled) {
                controller.hide(7);
                controller.setSystemBarsBehavior(2);
            } else {
                controller.show(7);
                controller.setSystemBarsBehavior(0);
            }

            // Passing null when immersive mode is off removes a listener left by an earlier
            // enabled call.
            decorView.setOnSystemUiVisibilityChangeListener(enabled ? new ImmersiveUiVisibilityListener(this, decorView, 2) : null);
        } catch (Exception ignored) {
        }
    }

    /**
     * Slide order matters: indices 0 and 1 are the simple slides and index 2 is the type slide
     * holding PtTypeFragment.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyImmersiveMode();
        SimpleSlide.Builder firstSlide = new SimpleSlide.Builder();
        firstSlide.title(2131823896);
        firstSlide.description(2131823895);
        firstSlide.image(2131230962);
        firstSlide.background(2131099727);
        firstSlide.backgroundDark(2131099729);
        // One layout value is shared by both simple slides, so they render alike.
        int slideLayout = com.heinrichreimersoftware.materialintro.R.layout.mi_fragment_simple_slide;
        firstSlide.layout(slideLayout);
        addSlide(firstSlide.build());
        SimpleSlide.Builder secondSlide = new SimpleSlide.Builder();
        secondSlide.title(2131824062);
        secondSlide.description(2131823924);
        secondSlide.image(2131231098);
        secondSlide.background(2131099727);
        secondSlide.backgroundDark(2131099729);
        secondSlide.layout(slideLayout);
        addSlide(secondSlide.build());
        FragmentSlide.Builder typeSlide = new FragmentSlide.Builder();
        typeSlide.background(2131099727);
        typeSlide.backgroundDark(2131099729);
        typeSlide.fragment(new PtTypeFragment());
        addSlide(typeSlide.build());
        setButtonBackFunction(BUTTON_BACK_FUNCTION_BACK);
        setNavigationPolicy(new SlideNavigationPolicy(17, this));
        SlideStepListener stepListener = new SlideStepListener(this, 1);
        addOnPageChangeListener(stepListener);
    }

    @Override
    public final Intent onCreateResultIntent() {
        // selectedType is read only when the result is built, so an untouched type slide yields
        // toState(1).
        Intent result = new Intent();
        result.putExtra("type", ConnectionStateMapper.toState(selectedType));
        return result;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // EventBus throws when the same subscriber registers twice, so the check keeps a repeated
        // onStart from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onStop() {
        try {
            EventBus.getDefault().unregister(this);
        } catch (IllegalStateException ignored) {
        }
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvMessageEvent(EvShowOkMsg event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvPtTypeSelected(PtTypeSelectedEvent event) {
        // Each selection, including a switch from one option to the other, overwrites the previous
        // value, and the next button is shown because a type now exists.
        selectedType = event.type;
        setButtonNextVisible(true);
    }

    @Override
    public final void onPause() {
        // Charts are turned off whenever the activity leaves the foreground, and onResume turns
        // them back on after immersive mode is reapplied.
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
        // Losing focus does nothing; only regaining it triggers a reapply.
        if (hasFocus) {
            applyImmersiveMode();
        }
    }


}
