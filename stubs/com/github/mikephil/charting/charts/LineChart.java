// Stand-in for MPAndroidChart (not served here): a View that draws the lines of its LineData, with axes, drag and zoom.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture;
import com.github.mikephil.charting.listener.OnChartGestureListener;

import java.util.Locale;

/**
 * Draws each data set of its LineData as a line over the visible part of the axes' ranges, with grid
 * lines and labels. The visible x range follows setVisibleXRangeMaximum/Minimum and moveViewToX; a
 * drag moves and a pinch zooms the view, and the gesture listener is told of each gesture.
 */
public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    /**
     * The legend and the description exist only for their setters; this stub draws neither, unlike
     * the library.
     */
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final float density = getResources().getDisplayMetrics().density;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF content = new RectF();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private OnChartGestureListener gestureListener;
    private ChartGesture lastGesture = ChartGesture.NONE;
    private MotionEvent currentEvent;
    private LineData data;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom;
    private boolean doubleTapToZoomEnabled = true;
    /**
     * Starts true here, where the library's default is false.
     */
    private boolean drawGridBackground = true;
    private float extraTopOffset;
    private float extraBottomOffset;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float visibleXRangeMinimum;
    // The view: zoom factors over the whole ranges, and the lowest visible values.
    private float zoomX = 1f;
    private float zoomY = 1f;
    private float lowestVisibleX = -Float.MAX_VALUE;
    private float lowestVisibleY = -Float.MAX_VALUE;
    private float visibleWidth;
    private float visibleHeight;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(density);
        textPaint.setTextSize(10 * density);
        gestureDetector = new GestureDetector(context, new Gestures());
        scaleDetector = new ScaleGestureDetector(context, new Gestures());
    }

    public void setData(LineData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public LineData getData() {
        return data;
    }

    /** Takes the axes' ranges from the data again. */
    public void notifyDataSetChanged() {
        if (data == null) {
            return;
        }
        data.calcMinMax();
        xAxis.calculate(data.getXMin(), data.getXMax());
        axisLeft.calculate(data.getYMin(), data.getYMax());
        axisRight.calculate(data.getYMin(), data.getYMax());
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        gestureListener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    /** With pinch zoom both axes zoom together, else each by the fingers' spread along it. */
    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /** Extra space in dp above the chart. */
    public void setExtraTopOffset(float offset) {
        extraTopOffset = offset * density;
    }

    /** Extra space in dp below the chart. */
    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = offset * density;
    }

    /** The widest x range shown at once: no zooming out beyond it. */
    public void setVisibleXRangeMaximum(float range) {
        visibleXRangeMaximum = range;
    }

    /** The narrowest x range shown at once: no zooming in beyond it. */
    public void setVisibleXRangeMinimum(float range) {
        visibleXRangeMinimum = range;
    }

    /** Moves the left edge of the view to this x value. */
    public void moveViewToX(float xValue) {
        lowestVisibleX = xValue;
        invalidate();
    }

    /** Zooms by these factors around the point (x, y) in pixels, which keeps its values. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        float valueX = lowestVisibleX + (x - content.left) / content.width() * visibleWidth;
        float valueY = lowestVisibleY + (content.bottom - y) / content.height() * visibleHeight;
        zoomX *= scaleX;
        zoomY *= scaleY;
        updateViewport();
        lowestVisibleX = valueX - (x - content.left) / content.width() * visibleWidth;
        lowestVisibleY = valueY - (content.bottom - y) / content.height() * visibleHeight;
        invalidate();
    }

    /** Fits the zoom into its limits and the view into the axes' ranges. */
    private void updateViewport() {
        float rangeX = xAxis.getAxisMaximum() - xAxis.getAxisMinimum();
        float rangeY = axisLeft.getAxisMaximum() - axisLeft.getAxisMinimum();
        visibleWidth = Math.max(Math.min(Math.min(rangeX / zoomX, rangeX), visibleXRangeMaximum), visibleXRangeMinimum);
        visibleHeight = Math.min(rangeY / zoomY, rangeY);
        zoomX = rangeX / visibleWidth;
        zoomY = rangeY / visibleHeight;
        lowestVisibleX = Math.max(Math.min(lowestVisibleX, xAxis.getAxisMaximum() - visibleWidth), xAxis.getAxisMinimum());
        lowestVisibleY = Math.max(Math.min(lowestVisibleY, axisLeft.getAxisMaximum() - visibleHeight), axisLeft.getAxisMinimum());
    }

    private float pixelX(float x) {
        return content.left + (x - lowestVisibleX) / visibleWidth * content.width();
    }

    private float pixelY(float y) {
        return content.bottom - (y - lowestVisibleY) / visibleHeight * content.height();
    }

    /** A round step that gives about six labels over the range. */
    private static float step(float range) {
        double raw = range / 6.0;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double factor = raw / magnitude;
        return (float) (magnitude * (factor > 5 ? 10 : factor > 2 ? 5 : factor > 1 ? 2 : 1));
    }

    private static String label(float value, float step) {
        int decimals = Math.max(0, (int) Math.ceil(-Math.log10(step)));
        return String.format(Locale.getDefault(), "%." + decimals + "f", value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub draws nothing, where the library writes its no-data text.
        if (data == null || data.getEntryCount() == 0) {
            return;
        }
        float offset = 8 * density;
        float textHeight = textPaint.getTextSize();
        float yStep = step(axisLeft.getAxisMaximum() - axisLeft.getAxisMinimum());
        float labelWidth = offset + Math.max(textPaint.measureText(label(axisLeft.getAxisMinimum(), yStep)),
                textPaint.measureText(label(axisLeft.getAxisMaximum(), yStep)));
        boolean xLabelsTop = xAxis.isEnabled() && xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        boolean xLabelsBottom = xAxis.isEnabled() && xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        content.set(getPaddingLeft() + offset + (axisLeft.isEnabled() ? labelWidth : 0),
                getPaddingTop() + offset + extraTopOffset + (xLabelsTop ? textHeight + offset : 0),
                getWidth() - getPaddingRight() - offset - (axisRight.isEnabled() ? labelWidth : 0),
                getHeight() - getPaddingBottom() - offset - extraBottomOffset - (xLabelsBottom ? textHeight + offset : 0));
        updateViewport();
        if (drawGridBackground) {
            fillPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, fillPaint);
        }
        if (xAxis.isEnabled()) {
            float step = step(visibleWidth);
            float labelY = xLabelsTop ? content.top - offset : content.bottom + offset + textHeight;
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(xAxis.getTextColor());
            double first = Math.ceil(lowestVisibleX / step) * step;
            for (int i = 0; i < 20 && first + i * step <= lowestVisibleX + visibleWidth + step / 1000; i++) {
                float x = pixelX((float) (first + i * step));
                drawGridLine(canvas, xAxis, x, content.top, x, content.bottom);
                canvas.drawText(label((float) (first + i * step), step), x, labelY, textPaint);
            }
        }
        drawYAxis(canvas, axisLeft, true, offset);
        // The right axis takes its labels from the left axis's visible range here; the library
        // scales each axis by its own range.
        drawYAxis(canvas, axisRight, false, offset);
        canvas.save();
        canvas.clipRect(content);
        for (ILineDataSet set : data.getDataSets()) {
            drawDataSet(canvas, set, offset);
        }
        canvas.restore();
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left, float offset) {
        if (!axis.isEnabled()) {
            return;
        }
        float step = step(visibleHeight);
        float labelX = left ? content.left - offset : content.right + offset;
        textPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        textPaint.setColor(axis.getTextColor());
        double first = Math.ceil(lowestVisibleY / step) * step;
        for (int i = 0; i < 20 && first + i * step <= lowestVisibleY + visibleHeight + step / 1000; i++) {
            float y = pixelY((float) (first + i * step));
            drawGridLine(canvas, axis, content.left, y, content.right, y);
            canvas.drawText(label((float) (first + i * step), step), labelX, y + textPaint.getTextSize() / 3, textPaint);
        }
    }

    /**
     * Only grid lines are drawn; the axis lines that the library draws by default never appear in
     * this stub.
     */
    private void drawGridLine(Canvas canvas, AxisBase axis, float x0, float y0, float x1, float y1) {
        if (!axis.isDrawGridLinesEnabled()) {
            return;
        }
        gridPaint.setColor(axis.getGridColor());
        gridPaint.setPathEffect(axis.getGridDashPathEffect());
        path.reset();
        path.moveTo(x0, y0);
        path.lineTo(x1, y1);
        canvas.drawPath(path, gridPaint);
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set, float offset) {
        int count = set.getEntryCount();
        if (count == 0) {
            return;
        }
        path.reset();
        for (int i = 0; i < count; i++) {
            Entry entry = set.getEntryForIndex(i);
            if (i == 0) {
                path.moveTo(pixelX(entry.getX()), pixelY(entry.getY()));
            } else {
                path.lineTo(pixelX(entry.getX()), pixelY(entry.getY()));
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            fill.lineTo(pixelX(set.getEntryForIndex(count - 1).getX()), content.bottom);
            fill.lineTo(pixelX(set.getEntryForIndex(0).getX()), content.bottom);
            fill.close();
            fillPaint.setColor(set.getFillColor());
            fillPaint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, fillPaint);
        }
        linePaint.setColor(set.getColor());
        linePaint.setStrokeWidth(set.getLineWidth());
        canvas.drawPath(path, linePaint);
        fillPaint.setColor(set.getColor());
        textPaint.setColor(set.getColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        float valueStep = step(visibleHeight);
        for (int i = 0; i < count; i++) {
            Entry entry = set.getEntryForIndex(i);
            if (set.isDrawCirclesEnabled()) {
                canvas.drawCircle(pixelX(entry.getX()), pixelY(entry.getY()), 4 * density, fillPaint);
            }
            if (set.isDrawValuesEnabled()) {
                canvas.drawText(label(entry.getY(), valueStep), pixelX(entry.getX()), pixelY(entry.getY()) - offset, textPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null || content.isEmpty()) {
            return false;
        }
        currentEvent = event;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            lastGesture = ChartGesture.NONE;
            // A zoomed-in chart keeps its drags from the scrolling parent (e.g. a ViewPager).
            if (dragEnabled && (zoomX > 1f || zoomY > 1f)) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            if (gestureListener != null) {
                gestureListener.onChartGestureStart(event, lastGesture);
            }
        } else if (action == MotionEvent.ACTION_POINTER_DOWN && (scaleXEnabled || scaleYEnabled)) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (scaleXEnabled || scaleYEnabled) {
            scaleDetector.onTouchEvent(event);
        }
        gestureDetector.onTouchEvent(event);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            getParent().requestDisallowInterceptTouchEvent(false);
            if (gestureListener != null) {
                gestureListener.onChartGestureEnd(event, lastGesture);
            }
        }
        return true;
    }

    /** Turns taps, drags, flings and pinches into view changes and gesture-listener calls. */
    private class Gestures extends GestureDetector.SimpleOnGestureListener
            implements ScaleGestureDetector.OnScaleGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (!dragEnabled || scaleDetector.isInProgress() || e2.getPointerCount() > 1) {
                return false;
            }
            lastGesture = ChartGesture.DRAG;
            lowestVisibleX += distanceX / content.width() * visibleWidth;
            lowestVisibleY -= distanceY / content.height() * visibleHeight;
            invalidate();
            if (gestureListener != null) {
                gestureListener.onChartTranslate(e2, -distanceX, -distanceY);
            }
            return true;
        }

        /**
         * A tap highlights no value here, unlike the library, which highlights the tapped value by
         * default.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            lastGesture = ChartGesture.SINGLE_TAP;
            if (gestureListener != null) {
                gestureListener.onChartSingleTapped(e);
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            lastGesture = ChartGesture.DOUBLE_TAP;
            if (gestureListener != null) {
                gestureListener.onChartDoubleTapped(e);
            }
            if (doubleTapToZoomEnabled) {
                zoom(scaleXEnabled ? 1.4f : 1f, scaleYEnabled ? 1.4f : 1f, e.getX(), e.getY());
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            lastGesture = ChartGesture.LONG_PRESS;
            if (gestureListener != null) {
                gestureListener.onChartLongPressed(e);
            }
        }

        /**
         * A fling only tells the listener; the view stops at once, where the library's drag
         * deceleration keeps it moving.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            lastGesture = ChartGesture.FLING;
            if (gestureListener != null) {
                gestureListener.onChartFling(e1, e2, velocityX, velocityY);
            }
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float factorX = pinchZoom ? detector.getScaleFactor() : spread(detector.getCurrentSpanX(), detector.getPreviousSpanX());
            float factorY = pinchZoom ? detector.getScaleFactor() : spread(detector.getCurrentSpanY(), detector.getPreviousSpanY());
            factorX = scaleXEnabled ? factorX : 1f;
            factorY = scaleYEnabled ? factorY : 1f;
            lastGesture = pinchZoom ? ChartGesture.PINCH_ZOOM
                    : Math.abs(factorX - 1f) >= Math.abs(factorY - 1f) ? ChartGesture.X_ZOOM : ChartGesture.Y_ZOOM;
            zoom(factorX, factorY, detector.getFocusX(), detector.getFocusY());
            if (gestureListener != null) {
                gestureListener.onChartScale(currentEvent, factorX, factorY);
            }
            return true;
        }

        /** The change of the fingers' spread along one axis; none while they are too close along it. */
        private float spread(float current, float previous) {
            return previous > 10 * density && current > 10 * density ? current / previous : 1f;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
        }
    }
}
