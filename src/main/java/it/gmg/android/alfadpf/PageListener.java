/*
 * Implements ViewPager.OnPageChangeListener without any effect. Whatever index it was built with,
 * registering it ignores scroll, selection and state changes, so adding it to a pager changes no
 * behaviour.
 */
package it.gmg.android.alfadpf;

import androidx.viewpager.widget.ViewPager;

public final class PageListener implements ViewPager.OnPageChangeListener {
    public final int index;

    public PageListener(int index) {
        this.index = index;
    }

    private void skipInt(int i) {
    }

    private void skipIntB(int i) {
    }

    private void skipIntC(int i) {
    }

    private void skipScrollA(float f, int i, int i2) {
    }

    private void skipScrollB(float f, int i, int i2) {
    }

    private void skipScrollC(float f, int i, int i2) {
    }

    private void skipIntD(int i) {
    }

    private void skipIntE(int i) {
    }

    private void skipIntF(int i) {
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        // No action for any index.
    }

    @Override
    public final void onPageSelected(int i) {
        // No action for any index.
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
        // No action for any index.
    }
}
