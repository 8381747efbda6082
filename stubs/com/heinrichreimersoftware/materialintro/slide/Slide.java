// Stand-in for material-intro (not served here): one page of an IntroActivity.
package com.heinrichreimersoftware.materialintro.slide;

import androidx.fragment.app.Fragment;

/** One page of an intro: its fragment, its colours (colour resources) and whether it may be left. */
public interface Slide {
    Fragment getFragment();

    int getBackground();

    int getBackgroundDark();

    boolean canGoForward();

    boolean canGoBackward();
}
