// Stand-in for MPAndroidChart (not served here): the touch gestures a chart reports to its OnChartGestureListener.
package com.github.mikephil.charting.listener;

/** Holds the kinds of gesture a chart tells its gesture listener about. */
public abstract class ChartTouchListener {
    public enum ChartGesture { NONE, DRAG, X_ZOOM, Y_ZOOM, PINCH_ZOOM, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING }
}
