// Stand-in for MaterialIntroView (not served here): the shape cut out of the mask around the target.
package co.mobiwise.materialintro.shape;

/** CIRCLE: a round hole around the target. */
public enum ShapeType {
    CIRCLE
}
