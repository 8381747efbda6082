// Stand-in for material-intro (not served here): base Fragment of a slide that can hold the intro back.
package com.heinrichreimersoftware.materialintro.app;

import androidx.fragment.app.Fragment;

/** A slide's fragment; FragmentSlide asks it whether the intro may leave it. */
public class SlideFragment extends Fragment {
    public boolean canGoForward() {
        return true;
    }

    public boolean canGoBackward() {
        return true;
    }
}
