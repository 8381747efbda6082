package it.gmg.android.alfadpf;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import java.util.WeakHashMap;

import org.greenrobot.eventbus.ThreadMode;

import intro.IntroActivity;
import simpleslide.SimpleSlideBuilder;
import eventbus.EventBus;
import eventbus.Subscribe;
import compat.WindowCompat;
import viewcompat.SoftwareKeyboardControllerCompat;
import viewcompat.ViewCompatHelper;
import viewcompat.ViewCompatRefresh;
import viewcompat.ViewCompatStore;
import viewcompat.WindowInsetsControllerApi26;
import viewcompat.WindowInsetsControllerApi30;
import viewcompat.WindowInsetsControllerApi35;
import viewcompat.WindowInsetsControllerBase;
import events.ChartEnabledEvent;
import events.KeyDownEvent;
import events.MessageEvent;
import fragmentslide.FragmentSlideBuilder;
import text.TextSpec;

/**
 * Two slides: an intro, then the AccFragment test slide. Volume keys are forwarded on the bus
 * while the test slide is showing.
 */
public class PtAccActivity extends IntroActivity {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Same steps as in the other intro activities, with different listener arguments. Insets are
     * requested a second time after the bars change.
     */
    public final void applyImmersiveMode() {
        try {
            boolean enabled = AppUtil.isImmersiveModeEnabled(this);
            WindowCompat.setDecorFitsSystemWindows(getWindow(), !enabled);

            View decorView = getWindow().getDecorView();
            View content = findViewById(android.R.id.content);
            View target = content != null ? content : decorView;
            target.setFitsSystemWindows(!enabled);

            // Each activity passes its own first argument. This one uses 2.
            EdgeToEdgeInsetsListener insetsListener = new EdgeToEdgeInsetsListener(2, enabled);
            WeakHashMap viewMap = ViewCompatStore.viewMap;
            ViewCompatHelper.setOnApplyWindowInsetsListener(target, insetsListener);
            ViewCompatRefresh.requestApplyInsets(target);

            Window controllerWindow = getWindow();
            SoftwareKeyboardControllerCompat keyboardController = new SoftwareKeyboardControllerCompat(decorView);
            int sdkInt = Build.VERSION.SDK_INT;
            // Choose the insets controller for the running API level.
            WindowCompat controller;
            if (sdkInt >= 35) {
                controller = new WindowInsetsControllerApi35(controllerWindow, keyboardController);
            } else if (sdkInt >= 30) {
                controller = new WindowInsetsControllerApi30(controllerWindow, keyboardController);
            } else if (sdkInt >= 26) {
                controller = new WindowInsetsControllerApi26(controllerWindow, keyboardController);
            } else {
                controller = new WindowInsetsControllerBase(controllerWindow, keyboardController);
            }
            if (enabled) {
                controller.hide(7);
                controller.setSystemBarsBehavior(2);
            } else {
                controller.show(7);
                controller.setSystemBarsBehavior(0);
            }

            decorView.setOnSystemUiVisibilityChangeListener(enabled ? new SystemUiVisibilityListener(this, decorView, 3) : null);
            // Requesting insets again lets the target see the bar state just set by hide/show.
            ViewCompatRefresh.requestApplyInsets(target);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyImmersiveMode();
        SimpleSlideBuilder introSlide = new SimpleSlideBuilder();
        introSlide.title = 2131820584;
        introSlide.description = 2131820585;
        introSlide.image = 2131231076;
        introSlide.background = 2131099727;
        introSlide.backgroundDark = 2131099729;
        introSlide.layout = com.heinrichreimersoftware.materialintro.R.layout.mi_fragment_simple_slide;
        addSlide(introSlide.build());
        FragmentSlideBuilder testSlide = new FragmentSlideBuilder(1);
        // The test slide uses a different background from the intro slide.
        testSlide.background = 2131100606;
        testSlide.backgroundDark = 2131099727;
        testSlide.fragment = new AccFragment();
        addSlide(testSlide.build());
        finishSetup();
        textSpec = new TextSpec(18);
        SlideChangeListener slideListener = new SlideChangeListener(1);
        pager.addListener(slideListener);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The guard keeps repeated onStart calls from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onStop() {
        try {
            // An unregister failure is ignored so onStop still completes.
            EventBus.getDefault().unregister(this);
        } catch (IllegalStateException ignored) {
        }
        super.onStop();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys on the second slide are posted on the bus instead of changing the volume.
        if (pager.getCurrentItem() == 1) {
            if (keyCode == 24) {
                EventBus.getDefault().post(new KeyDownEvent(keyCode));
                return true;
            } else if (keyCode == 25) {
                EventBus.getDefault().post(new KeyDownEvent(keyCode));
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvMessageEvent(MessageEvent event) {
    }


    @Override
    public final void onPause() {
        // Charts are disabled before pausing and enabled again in onResume after the window setup.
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
        // Reapplied on focus gain, since the bars may have reappeared while focus was away.
        if (hasFocus) {
            applyImmersiveMode();
        }
    }


}
