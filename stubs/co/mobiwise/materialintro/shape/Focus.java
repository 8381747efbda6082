// Stand-in for MaterialIntroView (not served here): how much of the target the focus circle covers.
package co.mobiwise.materialintro.shape;

/** ALL: the circle covers the whole target. */
public enum Focus {
    ALL
}
