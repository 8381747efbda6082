package it.gmg.android.alfadpf;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;

import events.EulaStatusEvent;
import events.MessageEvent;
import events.PrivacyStatusEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import p0.t1_2;
import p0.u1_2;
import p0.v1_2;
import p0.w1_2;

/**
 * Intro with five slides: EULA hint, privacy hint, EULA, privacy, and a closing slide. EULA and
 * privacy answers arrive as events and are saved in the default preferences.
 */
public class MainIntroActivity extends e3.f

{


   public static final int START_PAGE = 0;

    @Override
    public final void e(Fragment currentFragment) {

        try {

            applySystemBarStyle();

        } catch (Exception ignored) {

        }

    }

    public boolean eulaAccepted = false;
    public boolean privacyAccepted = false;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvEulaStatus(EulaStatusEvent s) {

        eulaAccepted = s.accepted;

        // Both branches write the same key to the same default preferences file.
        // getDefaultSharedPreferencesName exists only from API 24, so older devices use the helper
        // instead.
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

        v(eulaAccepted);


    }


    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvMessageEvent(MessageEvent messaggio) {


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

        v(privacyAccepted);


    }


    /**
     * Chooses between edge-to-edge and fitted layout from AppUtil.isImmersiveMode. The insets
     * controller is picked by SDK level: 35+, 30+, 26+, or older. This runs many times (create,
     * resume, focus, page change). Each call replaces the decor visibility listener rather than
     * adding another one.
     */
    public final void applySystemBarStyle() {
        // Best-effort: any failure is ignored.
        try {
            final boolean usesEdgeToEdge = AppUtil.isImmersiveMode(this);

            final android.view.Window window = getWindow();
            j5.d_2.d0(window, !usesEdgeToEdge);

            final View decorView = window.getDecorView();
            final View contentView = findViewById(android.R.id.content);
            // Falls back to the decor view when the content view is not found.
            final View targetView = contentView != null ? contentView : decorView;
            targetView.setFitsSystemWindows(!usesEdgeToEdge);
            p0.i0_2.k(targetView,
                    new InsetsListener(0, usesEdgeToEdge));

            p0.x_2 decorViewWrapper = new p0.x_2(decorView);
            final int sdk = Build.VERSION.SDK_INT;
            j5.d_2 insetsController;
            if (sdk >= 35) {
                insetsController = new w1_2(window, decorViewWrapper);
            } else if (sdk >= 30) {
                insetsController = new v1_2(window, decorViewWrapper);
            } else if (sdk >= 26) {
                insetsController = new u1_2(window, decorViewWrapper);
            } else {
                insetsController = new t1_2(window, decorViewWrapper);
            }
            if (usesEdgeToEdge) {
                insetsController.H(7);
                insetsController.f0(2);
                decorView.setOnSystemUiVisibilityChangeListener(
                        new ImmersiveUiVisibilityListener(this, decorView, 1));
            } else {
                insetsController.k0(7);
                insetsController.f0(0);
                // Leaving edge-to-edge clears the listener so it stops reacting to visibility
                // changes.
                decorView.setOnSystemUiVisibilityChangeListener(null);
            }
            p0.g0_2.c(targetView);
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


        // Slides appear in the order of the j calls below.
        f3.d_2 eulaPreSlide = new f3.d_2();
        eulaPreSlide.c = R.string.eula_hint_caption;
        eulaPreSlide.d = R.string.eula_hint_description;
        eulaPreSlide.e = R.drawable.window_lock_line_variable_font_standard;
        eulaPreSlide.a = R.color.colorPrimary;
        eulaPreSlide.b = R.color.colorPrimaryDark;
        eulaPreSlide.f = com.heinrichreimersoftware.materialintro.R.layout.mi_fragment_simple_slide;
        j(eulaPreSlide.a());

        f3.d_2 privacyPreSlide = new f3.d_2();
        // The privacy hint reuses the EULA hint caption; only the description differs.
        privacyPreSlide.c = R.string.eula_hint_caption;
        privacyPreSlide.d = R.string.privacy_hint_description;
        privacyPreSlide.e = R.drawable.window_lock_line_variable_font_standard;
        privacyPreSlide.a = R.color.colorPrimary;
        privacyPreSlide.b = R.color.colorPrimaryDark;
        privacyPreSlide.f = com.heinrichreimersoftware.materialintro.R.layout.mi_fragment_simple_slide;
        j(privacyPreSlide.a());

        b0.g_2 eulaslide = new b0.g_2(1);
        eulaslide.e = R.color.colorPrimary;
        eulaslide.i = R.color.colorPrimaryDark;
        eulaslide.j = new EulaIntroFragment();
        j(eulaslide.a());

        b0.g_2 sps = new b0.g_2(1);
        sps.e = R.color.colorPrimary;
        sps.i = R.color.colorPrimaryDark;
        sps.j = new PrivacyIntroFragment();
        j(sps.a());


        f3.d_2 endIntroSlide = new f3.d_2();
        endIntroSlide.c = R.string.intro_footer_caption;
        endIntroSlide.d = R.string.intro_footer_text;
        endIntroSlide.e = R.drawable.info_line_variable_font_standard;
        endIntroSlide.a = R.color.colorPrimary;
        endIntroSlide.b = R.color.colorPrimaryDark;
        endIntroSlide.f = com.heinrichreimersoftware.materialintro.R.layout.mi_fragment_simple_slide;
        j(endIntroSlide.a());


        t();
        E = new androidx.emoji2.text.n_2( 14, this);

        p.b(new IntroCallback(this, 0));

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
            try { applySystemBarStyle(); } catch (Exception ignored) {}
        }
    }
    @Override
    public final void onStart() {
        super.onStart();

        // Registered only between onStart and onStop. These subscribers are not sticky, so status
        // events posted while stopped are never received.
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
}
