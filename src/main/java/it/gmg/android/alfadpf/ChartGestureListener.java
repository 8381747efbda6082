package it.gmg.android.alfadpf;

import android.view.MotionEvent;

import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

/**
 * Gestures on the live telemetry chart: dragging or zooming stops the auto-scroll so the user keeps
 * the view chosen; a double tap turns the auto-scroll (latest 120 s) back on.
 */
public final class ChartGestureListener implements OnChartGestureListener {
    public final TelemetryLiveFragment fragment;

    public ChartGestureListener(TelemetryLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
        TelemetryLiveFragment.setAutoScroll(fragment, true);
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
        TelemetryLiveFragment.setAutoScroll(fragment, false);
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
        TelemetryLiveFragment.setAutoScroll(fragment, false);
    }
}
