/*
 * Runs the first-launch intro as five slides: two hint slides, a EULA fragment, a privacy fragment
 * and a closing slide. Acceptance arrives as EulaStatusEvent and PrivacyStatusEvent on the default
 * EventBus. Each handler stores its flag in the default preferences and shows or hides the Next
 * button. The navigation policy reads the same two flags to block moving forward from the EULA and
 * privacy slides. The bus is registered in onStart and dropped in onStop, so status events are
 * handled only while the activity is started. The system bar style is reapplied at create, resume,
 * focus gain and each fragment attach.
 */
package it.gmg.android.alfadpf;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;

import com.heinrichreimersoftware.materialintro.app.IntroActivity;
import com.heinrichreimersoftware.materialintro.app.NavigationPolicy;
import com.heinrichreimersoftware.materialintro.slide.FragmentSlide;
import com.heinrichreimersoftware.materialintro.slide.SimpleSlide;

import events.EulaStatusEvent;
import events.EvShowOkMsg;
import events.PrivacyStatusEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public class MainIntroActivity extends IntroActivity

{


   public static final int START_PAGE = 0;

    @Override
    public final void onAttachFragment(Fragment currentFragment) {

        // Reapplies the bar style whenever a slide fragment attaches. Failures are ignored so
        // styling never interrupts the attach.
        try {

            applySystemBarStyle();

        } catch (Exception ignored) {

        }

    }

    /**
     * Both flags start false each time the activity is created. They change only through the two
     * status handlers and are read by the navigation policy.
     */
    public boolean eulaAccepted = false;
    public boolean privacyAccepted = false;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvEulaStatus(EulaStatusEvent s) {

        eulaAccepted = s.accepted;

        // Both branches write the same default preferences file. The newer branch names it through
        // getDefaultSharedPreferencesName, which exists only from API 24.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("eula_status", eulaAccepted)
                    .apply();
        } else {
            PreferenceManager.getDefaultSharedPreferences(this)
                    .edit()
                    .putBoolean("eula_status", eulaAccepted)
                    .apply();
        }

        // Next follows the latest EULA answer whichever slide is current: true shows it, false
        // hides it.
        setButtonNextVisible(eulaAccepted);


    }


    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvMessageEvent(EvShowOkMsg messaggio) {


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvPrivacyStatus(PrivacyStatusEvent s) {

        privacyAccepted = s.accepted;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("privacy_status", privacyAccepted)
                    .apply();
        } else {
            PreferenceManager.getDefaultSharedPreferences(this)
                    .edit()
                    .putBoolean("privacy_status", privacyAccepted)
                    .apply();
        }

        // Works like the EULA handler but with the privacy key. Whichever status event arrives
        // last decides whether Next is visible.
        setButtonNextVisible(privacyAccepted);


    }


    /**
     * Chooses between edge-to-edge and fitted layout from AppUtil.isImmersiveModeEnabled. The insets
     * controller picks the calls for the SDK level. This runs many times (create,
     * resume, focus, page change). Each call replaces the decor visibility listener rather than
     * adding another one.
     */
    public final void applySystemBarStyle() {
        // Best-effort: any failure is ignored.
        try {
            // Read on every call, so a change to the immersive setting takes effect at the next
            // call.
            final boolean usesEdgeToEdge = AppUtil.isImmersiveModeEnabled(this);

            final android.view.Window window = getWindow();
            WindowCompat.setDecorFitsSystemWindows(window, !usesEdgeToEdge);

            final View decorView = window.getDecorView();
            final View contentView = findViewById(android.R.id.content);
            // The content view may not exist yet on early calls, so the decor view takes the fit
            // flag and insets listener instead.
            final View targetView = contentView != null ? contentView : decorView;
            targetView.setFitsSystemWindows(!usesEdgeToEdge);
            // Setting a listener replaces any earlier one on the same view, so repeated calls do
            // not stack listeners.
            ViewCompat.setOnApplyWindowInsetsListener(targetView,
                    new InsetsListener(0, usesEdgeToEdge));

            WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, decorView);
            if (usesEdgeToEdge) {
                insetsController.hide(7);
                insetsController.setSystemBarsBehavior(2);
                decorView.setOnSystemUiVisibilityChangeListener(
                        new ImmersiveUiVisibilityListener(this, decorView, 1));
            } else {
                insetsController.show(7);
                insetsController.setSystemBarsBehavior(0);
                // Null removes the immersive visibility listener when edge-to-edge is off.
                decorView.setOnSystemUiVisibilityChangeListener(null);
            }
            // Asks for insets to be dispatched again so the new listener and fit flag apply now
            // rather than at a later layout.
            ViewCompat.requestApplyInsets(targetView);
        } catch (Exception ignored) {
            // no-op
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        applySystemBarStyle();

        AppUtil.initLogging(this);

        try {
            applySystemBarStyle();
        } catch (Exception ignored) {

        }


        // Slides appear in the order of the addSlide calls below.
        SimpleSlide.Builder eulaPreSlide = new SimpleSlide.Builder();
        // Slide indices: 0 EULA hint, 1 privacy hint (it reuses the EULA hint title), 2 EULA
        // fragment, 3 privacy fragment, 4 closing slide. The navigation policy depends on
        // positions 2 and 3.
        eulaPreSlide.title(R.string.eula_hint_caption);
        eulaPreSlide.description(R.string.eula_hint_description);
        eulaPreSlide.image(R.drawable.window_lock_line_variable_font_standard);
        eulaPreSlide.background(R.color.colorPrimary);
        eulaPreSlide.backgroundDark(R.color.colorPrimaryDark);
        eulaPreSlide.layout(com.heinrichreimersoftware.materialintro.R.layout.mi_fragment_simple_slide);
        addSlide(eulaPreSlide.build());

        SimpleSlide.Builder privacyPreSlide = new SimpleSlide.Builder();
        privacyPreSlide.title(R.string.eula_hint_caption);
        privacyPreSlide.description(R.string.privacy_hint_description);
        privacyPreSlide.image(R.drawable.window_lock_line_variable_font_standard);
        privacyPreSlide.background(R.color.colorPrimary);
        privacyPreSlide.backgroundDark(R.color.colorPrimaryDark);
        privacyPreSlide.layout(com.heinrichreimersoftware.materialintro.R.layout.mi_fragment_simple_slide);
        addSlide(privacyPreSlide.build());

        FragmentSlide.Builder eulaslide = new FragmentSlide.Builder();
        eulaslide.background(R.color.colorPrimary);
        eulaslide.backgroundDark(R.color.colorPrimaryDark);
        // Each run of onCreate builds new instances of the two acceptance fragments.
        eulaslide.fragment(new EulaIntroFragment());
        addSlide(eulaslide.build());

        FragmentSlide.Builder sps = new FragmentSlide.Builder();
        sps.background(R.color.colorPrimary);
        sps.backgroundDark(R.color.colorPrimaryDark);
        sps.fragment(new PrivacyIntroFragment());
        addSlide(sps.build());


        SimpleSlide.Builder endIntroSlide = new SimpleSlide.Builder();
        endIntroSlide.title(R.string.intro_footer_caption);
        endIntroSlide.description(R.string.intro_footer_text);
        endIntroSlide.image(R.drawable.info_line_variable_font_standard);
        endIntroSlide.background(R.color.colorPrimary);
        endIntroSlide.backgroundDark(R.color.colorPrimaryDark);
        endIntroSlide.layout(com.heinrichreimersoftware.materialintro.R.layout.mi_fragment_simple_slide);
        addSlide(endIntroSlide.build());


        setButtonBackFunction(BUTTON_BACK_FUNCTION_BACK);
        // The EULA (slide 2) and privacy (slide 3) slides are left forwards only once accepted.
        setNavigationPolicy(new NavigationPolicy() {
            @Override
            public boolean canGoForward(int position) {
                // Traced: at 2 the result is eulaAccepted. At 3, the test 3 != 3 is false, so
                // privacyAccepted decides. At 0, 1 or 4 the != test is true and moving forward is
                // allowed.
                return position == 2 ? eulaAccepted : position != 3 || privacyAccepted;
            }

            @Override
            public boolean canGoBackward(int position) {
                // Going back is never blocked, so earlier slides stay reachable after accepting.
                return true;
            }
        });

        addOnPageChangeListener(new SlideStepListener(this, 0));

    }
    @Override
    public final void onResume() {
        super.onResume();
        try { applySystemBarStyle(); } catch (Exception ignored) {}
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Only gaining focus reapplies the style; losing focus leaves the bars as they are.
            try { applySystemBarStyle(); } catch (Exception ignored) {}
        }
    }
    @Override
    public final void onStart() {
        super.onStart();

        // Guarded because EventBus throws on a second register of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public final void onStop() {
        try {
            // Status events posted while the activity is stopped are not received. An
            // IllegalStateException here is ignored so super.onStop still runs.
            EventBus.getDefault().unregister(this);
        } catch (IllegalStateException ignored) {
        }
        super.onStop();
    }
}
