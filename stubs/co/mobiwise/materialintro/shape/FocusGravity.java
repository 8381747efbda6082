// Stand-in for MaterialIntroView (not served here): where on the target the focus circle sits.
package co.mobiwise.materialintro.shape;

/** CENTER: the circle is centred on the target. */
public enum FocusGravity {
    CENTER
}
