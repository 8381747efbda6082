package it.gmg.android.alfadpf;

import com.heinrichreimersoftware.materialintro.app.IntroActivity;
import com.heinrichreimersoftware.materialintro.app.NavigationPolicy;

/**
 * Navigation rule of the slide activities; kind tells which one: 16 TelemetrySlideActivity, 17
 * PerformanceActivity, 18 PtAccActivity, 19 PtBrakeActivity. The choice slide (2) is left forwards
 * only once a choice is made.
 */
public final class SlideNavigationPolicy implements NavigationPolicy {
    public final int kind;
    public final IntroActivity target;

    public SlideNavigationPolicy(int kind, IntroActivity target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean canGoForward(int position) {
        switch (kind) {
            case 16:
                return position != 2 || ((TelemetrySlideActivity) target).selectedOptions != null;
            case 17:
                return position != 2 || ((PerformanceActivity) target).selectedType != 1;
            default:
                return true;
        }
    }

    @Override
    public boolean canGoBackward(int position) {
        return true;
    }
}
