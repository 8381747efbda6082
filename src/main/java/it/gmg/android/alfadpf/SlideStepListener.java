package it.gmg.android.alfadpf;

import intro.IntroBaseActivity;
import pager.PageChangeCallback;

public final class SlideStepListener implements PageChangeCallback {

    public final int kind;
    public final IntroBaseActivity target;

    public SlideStepListener(IntroBaseActivity target, int kind) {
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
    public final void onPageStateChanged(final int state) {}

    @Override
    public final void onPageSelected(final int position) {
        switch (this.kind) {
            case 0: {
                if (position == 0) {
                    ((MainIntroActivity) this.target).setBackEnabled(false);
                    ((MainIntroActivity) this.target).setNextEnabled(true);
                } else if (position == 1) {
                    ((MainIntroActivity) this.target).setBackEnabled(false);
                    ((MainIntroActivity) this.target).setNextEnabled(true);
                } else if (position == 2) {
                    if (((MainIntroActivity) this.target).eulaAccepted) {
                        ((MainIntroActivity) this.target).setBackEnabled(true);
                        ((MainIntroActivity) this.target).setNextEnabled(true);
                    } else {
                        ((MainIntroActivity) this.target).setBackEnabled(true);
                        ((MainIntroActivity) this.target).setNextEnabled(false);
                    }
                } else if (position == 3) {
                    if (((MainIntroActivity) this.target).privacyAccepted) {
                        ((MainIntroActivity) this.target).setBackEnabled(true);
                        ((MainIntroActivity) this.target).setNextEnabled(true);
                    } else {
                        ((MainIntroActivity) this.target).setBackEnabled(true);
                        ((MainIntroActivity) this.target).setNextEnabled(false);
                    }
                }
                break;
            }
            case 1: {
                if (position == 0) {
                    ((PerformanceActivity) this.target).setBackEnabled(false);
                    ((PerformanceActivity) this.target).setNextEnabled(true);
                } else if (position == 1) {
                    ((PerformanceActivity) this.target).setBackEnabled(true);
                    ((PerformanceActivity) this.target).setNextEnabled(true);
                } else if (position == 2) {
                    ((PerformanceActivity) this.target).setBackEnabled(true);
                    // Check if a type is selected
                    boolean canProceed = (((PerformanceActivity) this.target).selectedType != 0);
                    ((PerformanceActivity) this.target).setNextEnabled(canProceed);
                }
                break;
            }
            default: {
                if (position == 0) {
                    ((TelemetrySlideActivity) this.target).setBackEnabled(false);
                    ((TelemetrySlideActivity) this.target).setNextEnabled(true);
                } else if (position == 1) {
                    ((TelemetrySlideActivity) this.target).setBackEnabled(true);
                    ((TelemetrySlideActivity) this.target).setNextEnabled(true);
                } else if (position == 2) {
                    ((TelemetrySlideActivity) this.target).setBackEnabled(true);
                    // Check if telemetry options are configured
                    boolean canProceed = (((TelemetrySlideActivity) this.target).selectedOptions != null);
                    ((TelemetrySlideActivity) this.target).setNextEnabled(canProceed);
                }
                break;
            }
        }
    }

    @Override
    public final void onPageScrolled(final float v, final int colorOld, final int colorNew) {}
}
