/*
 * Page-change listener shared by three intro-style activities, chosen by kind (0 the main intro, 1
 * performance, any other value telemetry slides), that sets back and next button visibility
 * whenever a page is selected. Only onPageSelected does work; the scroll callbacks are empty. Back
 * is hidden on the first page of each flow, and next is gated by a flag read from the activity:
 * the consent flags on main intro pages 2 and 3, the selected type on performance page 2, and the
 * selected options on telemetry page 2. Positions not handled leave the buttons as they are.
 */
package it.gmg.android.alfadpf;

import androidx.viewpager.widget.ViewPager;

import com.heinrichreimersoftware.materialintro.app.IntroActivity;

public final class SlideStepListener implements ViewPager.OnPageChangeListener {

    public final int kind;
    public final IntroActivity target;

    public SlideStepListener(IntroActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private void onStepOne(int position) {}

    private void onStepTwo(int position) {}

    private void onStepThree(int position) {}

    private void onScrollStart(float offset, int color1, int color2) {}

    private void onScrollChange(float offset, int color1, int color2) {}

    private void onScrollEnd(float offset, int color1, int color2) {}

    @Override
    public final void onPageScrollStateChanged(final int state) {}

    @Override
    public final void onPageSelected(final int position) {
        // target is cast to the activity type chosen by kind, so kind and the activity class must
        // agree or a ClassCastException is thrown.
        switch (this.kind) {
            case 0: {
                // The main intro hides back on both of its first two pages.
                if (position == 0) {
                    ((MainIntroActivity) this.target).setButtonBackVisible(false);
                    ((MainIntroActivity) this.target).setButtonNextVisible(true);
                } else if (position == 1) {
                    ((MainIntroActivity) this.target).setButtonBackVisible(false);
                    ((MainIntroActivity) this.target).setButtonNextVisible(true);
                } else if (position == 2) {
                    // Read once when page 2 is selected, so next appears here only if the EULA was
                    // already accepted by then.
                    if (((MainIntroActivity) this.target).eulaAccepted) {
                        ((MainIntroActivity) this.target).setButtonBackVisible(true);
                        ((MainIntroActivity) this.target).setButtonNextVisible(true);
                    } else {
                        ((MainIntroActivity) this.target).setButtonBackVisible(true);
                        ((MainIntroActivity) this.target).setButtonNextVisible(false);
                    }
                } else if (position == 3) {
                    // Page 3 gates next on the privacy flag the same way.
                    if (((MainIntroActivity) this.target).privacyAccepted) {
                        ((MainIntroActivity) this.target).setButtonBackVisible(true);
                        ((MainIntroActivity) this.target).setButtonNextVisible(true);
                    } else {
                        ((MainIntroActivity) this.target).setButtonBackVisible(true);
                        ((MainIntroActivity) this.target).setButtonNextVisible(false);
                    }
                }
                break;
            }
            case 1: {
                // The performance flow hides back only on its first page.
                if (position == 0) {
                    ((PerformanceActivity) this.target).setButtonBackVisible(false);
                    ((PerformanceActivity) this.target).setButtonNextVisible(true);
                } else if (position == 1) {
                    ((PerformanceActivity) this.target).setButtonBackVisible(true);
                    ((PerformanceActivity) this.target).setButtonNextVisible(true);
                } else if (position == 2) {
                    ((PerformanceActivity) this.target).setButtonBackVisible(true);
                    // Check if a type is selected (1 = none yet)
                    boolean canProceed = (((PerformanceActivity) this.target).selectedType != 1);
                    ((PerformanceActivity) this.target).setButtonNextVisible(canProceed);
                }
                break;
            }
            default: {
                // The telemetry flow follows the same layout, with next on page 2 shown only when
                // selectedOptions is non-null.
                if (position == 0) {
                    ((TelemetrySlideActivity) this.target).setButtonBackVisible(false);
                    ((TelemetrySlideActivity) this.target).setButtonNextVisible(true);
                } else if (position == 1) {
                    ((TelemetrySlideActivity) this.target).setButtonBackVisible(true);
                    ((TelemetrySlideActivity) this.target).setButtonNextVisible(true);
                } else if (position == 2) {
                    ((TelemetrySlideActivity) this.target).setButtonBackVisible(true);
                    // Check if telemetry options are configured
                    boolean canProceed = (((TelemetrySlideActivity) this.target).selectedOptions != null);
                    ((TelemetrySlideActivity) this.target).setButtonNextVisible(canProceed);
                }
                break;
            }
        }
    }

    @Override
    public final void onPageScrolled(final int position, final float offset, final int offsetPixels) {}
}
