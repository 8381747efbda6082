// Stand-in for MaterialIntroView (not served here): told when the user has dismissed an intro.
package co.mobiwise.materialintro.animation;

/** Receives the usage id of the intro the user touched away. */
public interface MaterialIntroListener {
    void onUserClicked(String materialIntroViewId);
}
