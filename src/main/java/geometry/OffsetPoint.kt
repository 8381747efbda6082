/*
 * Returns the difference between CurveMath.angle taken toward a segment's end point and toward
 * points[0], points[1], wrapped by CurveMath.period.
 */
package geometry

import curve.CurveMath
import curve.CurveSegment

public class OffsetPoint(@JvmField public var originX: Float = 0f, @JvmField public var originY: Float = 0f) {

    public fun measureDeviation(c: CurveSegment): Float {
        val xDifference: Float = CurveMath.angle(c.endX() - originX, c.endY() - originY)
        val lineLength: Float = CurveMath.angle(c.points[0] - originX, c.points[1] - originY)
        // Swapping the two terms would measure the turn in the opposite direction.
        val deviation: Float = CurveMath.positiveModulo(xDifference - lineLength, CurveMath.period)

        // A value just below a full period counts as no deviation.
        if (deviation > CurveMath.period - 0.0001f) {
            return 0f
        }

        return deviation
    }
}
