// Stand-in for material-intro (not served here): the rule that allows or blocks moving on from a slide.
package com.heinrichreimersoftware.materialintro.app;

/** Decides, per slide position, whether the intro may move forward or backward from it. */
public interface NavigationPolicy {
    boolean canGoForward(int position);

    boolean canGoBackward(int position);
}
