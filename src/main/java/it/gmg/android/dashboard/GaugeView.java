/*
 * Draws a dial from styled attributes and public fields. The constructor reads the attributes;
 * readRanges followed by initRangePaints sets up the coloured bands. setTargetValue starts an
 * animation in which each onDraw moves currentValue toward targetValue and schedules another frame
 * until they meet. valueToAngle is the single value-to-angle mapping shared by the bands, ticks
 * and needle. All sizes scale with the smaller of width and height, so the dial stays round and
 * centred in a non-square view.
 */
package it.gmg.android.dashboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

/**
 * Round needle gauge of the Minimal dashboard: coloured ranges, a scale with divisions, a needle
 * easing toward the target value, value and unit texts and an optional icon in the middle. The
 * scale starts scaleStartAngle degrees clockwise from the bottom and ends scaleEndAngle degrees
 * before it, so the defaults (30, 30) sweep 300 degrees.
 */
public class GaugeView extends View {

    public float scaleStartValue;
    public float scaleEndValue;
    public float scaleStartAngle;
    public float scaleEndAngle;
    public int divisions;
    public int subdivisions;

    public boolean showOuterRim;
    public boolean showRanges;
    public boolean showScale;
    public boolean showNeedle;
    public boolean showText;

    // Sizes are fractions of the dial's diameter.
    public float outerRimWidth;
    public float needleWidth;
    public float needleHeight;
    public float scaleFontSize;
    public float textValueSize;
    public float textUnitSize;

    public String textValue;
    public String textUnit;
    public int textValueColor;
    public int textUnitColor;

    /**
     * This is optional; when it is null, onDraw skips the icon.
     */
    public Drawable gaugeIcon;

    // Ranges: rangeValues[i] is the upper end of the band drawn in rangeColors[i].
    public float[] rangeValues = new float[0];
    /**
     * After readRanges, rangeValues and rangeColors have the same length, but rangePaints follows
     * rangeColors only after initRangePaints. onDraw walks rangePaints and indexes rangeValues
     * with the same index.
     */
    public int[] rangeColors = new int[0];
    public Paint[] rangePaints = new Paint[0];

    /**
     * currentValue is where the needle is drawn and targetValue is where it is heading. Both start
     * at 0, so the first target eases in from 0.
     */
    public float currentValue = 0f;
    public float targetValue = 0f;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF oval = new RectF();

    public GaugeView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // The defaults below apply to any attribute the layout leaves out. recycle must come after
        // the last read.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GaugeView, 0, 0);
        scaleStartValue = a.getFloat(R.styleable.GaugeView_scaleStartValue, 0f);
        scaleEndValue = a.getFloat(R.styleable.GaugeView_scaleEndValue, 100f);
        scaleStartAngle = a.getFloat(R.styleable.GaugeView_scaleStartAngle, 30f);
        scaleEndAngle = a.getFloat(R.styleable.GaugeView_scaleEndAngle, 30f);
        divisions = a.getInt(R.styleable.GaugeView_divisions, 8);
        subdivisions = a.getInt(R.styleable.GaugeView_subdivisions, 5);
        showOuterRim = a.getBoolean(R.styleable.GaugeView_showOuterRim, true);
        showRanges = a.getBoolean(R.styleable.GaugeView_showRanges, true);
        showScale = a.getBoolean(R.styleable.GaugeView_showScale, true);
        showNeedle = a.getBoolean(R.styleable.GaugeView_showNeedle, true);
        showText = a.getBoolean(R.styleable.GaugeView_showText, true);
        outerRimWidth = a.getFloat(R.styleable.GaugeView_outerRimWidth, 0.04f);
        needleWidth = a.getFloat(R.styleable.GaugeView_needleWidth, 0.03f);
        needleHeight = a.getFloat(R.styleable.GaugeView_needleHeight, 0.38f);
        scaleFontSize = a.getFloat(R.styleable.GaugeView_gaugeScaleFontSize, 0.06f);
        textValueSize = a.getFloat(R.styleable.GaugeView_textValueSize, 0.12f);
        textUnitSize = a.getFloat(R.styleable.GaugeView_textUnitSize, 0.06f);
        // When this is null, onDraw prints the animated currentValue with one decimal instead.
        textValue = a.getString(R.styleable.GaugeView_textValue);
        textUnit = a.getString(R.styleable.GaugeView_textUnit);
        textValueColor = a.getColor(R.styleable.GaugeView_textValueColor, Color.WHITE);
        textUnitColor = a.getColor(R.styleable.GaugeView_textUnitColor, Color.LTGRAY);
        gaugeIcon = a.getDrawable(R.styleable.GaugeView_gaugeIcon);
        a.recycle();
    }

    /**
     * Reads the ranges: upper ends as numbers and their colours as "#RRGGBB", paired by index.
     */
    public void readRanges(CharSequence[] values, CharSequence[] colors) {
        // Both arrays are replaced and sized by values, so colors needs at least as many entries.
        // A malformed number throws NumberFormatException and a malformed colour
        // IllegalArgumentException. Nothing is redrawn here.
        rangeValues = new float[values.length];
        rangeColors = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            rangeValues[i] = Float.parseFloat(values[i].toString());
            rangeColors[i] = Color.parseColor(colors[i].toString());
        }
    }

    /**
     * Rebuilds the range paints after readRanges().
     */
    public void initRangePaints() {
        // Call this after readRanges; until then the old paints remain and the new values are
        // drawn with them.
        rangePaints = new Paint[rangeColors.length];
        for (int i = 0; i < rangeColors.length; i++) {
            rangePaints[i] = new Paint(Paint.ANTI_ALIAS_FLAG);
            rangePaints[i].setStyle(Paint.Style.STROKE);
            rangePaints[i].setColor(rangeColors[i]);
        }
        invalidate();
    }

    public void setScaleStartValue(float value) {
        scaleStartValue = value;
        invalidate();
    }

    public void setScaleEndValue(float value) {
        scaleEndValue = value;
        invalidate();
    }

    public void setDivisions(int value) {
        divisions = value;
        invalidate();
    }

    public void setGaugeIcon(Drawable icon) {
        gaugeIcon = icon;
        invalidate();
    }

    /**
     * Only the target changes here. The next frame's onDraw moves the needle toward it.
     */
    public void setTargetValue(float value) {
        targetValue = value;
        postInvalidateOnAnimation();
    }

    /**
     * Canvas angle (clockwise from 3 o'clock) of a value; values off the scale are pinned to its
     * ends. With the defaults 0..100 maps to 120..420 degrees, so 50 is straight up (270).
     */
    public final float valueToAngle(float value) {
        // This needs scaleEndValue to differ from scaleStartValue. With 0..100, a value of 25
        // gives fraction 0.25 and angle 90 + 30 + 0.25 × 300 = 195.
        float fraction = (value - scaleStartValue) / (scaleEndValue - scaleStartValue);
        fraction = Math.max(0f, Math.min(1f, fraction));
        // The 90 converts from the canvas zero at 3 o'clock to the bottom of the dial, where
        // scaleStartAngle is measured.
        return 90f + scaleStartAngle + fraction * (360f - scaleStartAngle - scaleEndAngle);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // size is the shorter side, so the dial fits, and cx, cy centre it in the whole view.
        float size = Math.min(getWidth(), getHeight());
        float r = size / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;

        // The needle closes 15% of the gap each frame and snaps on within 0.1% of the scale.
        currentValue = (targetValue - currentValue) * 0.15f + currentValue;
        // On 0..100 the snap threshold is 0.1. Going from 0 toward 80, the needle moves 12, 22.2,
        // 30.9 and so on. Without the snap this geometric approach never lands exactly, and the
        // redraw check at the end would keep requesting frames.
        if (Math.abs(targetValue - currentValue) < Math.abs(scaleEndValue - scaleStartValue) / 1000f) {
            currentValue = targetValue;
        }

        // Face and rim
        paint.setStyle(Paint.Style.FILL);
        // The face is filled first, so everything after it is drawn on top.
        paint.setColor(Color.rgb(24, 24, 24));
        canvas.drawCircle(cx, cy, r, paint);
        if (showOuterRim) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(outerRimWidth * size);
            paint.setColor(Color.GRAY);
            // The rim stroke is centred half its width inside the radius, so its outer edge meets
            // the face's edge.
            canvas.drawCircle(cx, cy, r - outerRimWidth * size / 2f, paint);
        }

        // Range bands just inside the rim
        float bandRadius = r * 0.8f;
        // The bands share this oval, and the ticks start from the same bandRadius.
        oval.set(cx - bandRadius, cy - bandRadius, cx + bandRadius, cy + bandRadius);
        if (showRanges) {
            // Each band runs from the previous upper end to its own. With ranges 60 and 100 on
            // 0..100, the first band spans 0–60 and the second 60–100; values past the scale are
            // pinned by valueToAngle.
            float from = scaleStartValue;
            for (int i = 0; i < rangePaints.length; i++) {
                rangePaints[i].setStrokeWidth(r * 0.08f);
                canvas.drawArc(oval, valueToAngle(from), valueToAngle(rangeValues[i]) - valueToAngle(from), false, rangePaints[i]);
                from = rangeValues[i];
            }
        }

        // Scale: ticks on the band, a label at every division
        if (showScale && divisions > 0) {
            // A subdivisions value below 1 counts as 1. Together with divisions > 0, this keeps
            // ticks at least 1, so the per-tick value never divides by zero.
            int sub = Math.max(1, subdivisions);
            int ticks = divisions * sub;
            paint.setStrokeWidth(r * 0.015f);
            paint.setColor(Color.WHITE);
            paint.setTextSize(scaleFontSize * size);
            paint.setTextAlign(Paint.Align.CENTER);
            // The defaults of 8 × 5 give 40 ticks, with i running 0..40 so both ends get one.
            // Every 5th tick (0, 12.5, 25 … 100) is major and labelled.
            for (int i = 0; i <= ticks; i++) {
                float value = scaleStartValue + (scaleEndValue - scaleStartValue) * i / ticks;
                double angle = Math.toRadians(valueToAngle(value));
                boolean major = i % sub == 0;
                // Major ticks reach twice as far inward from the band as minor ones.
                float inner = bandRadius - r * (major ? 0.1f : 0.05f);
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawLine(cx + (float) Math.cos(angle) * bandRadius, cy + (float) Math.sin(angle) * bandRadius,
                        cx + (float) Math.cos(angle) * inner, cy + (float) Math.sin(angle) * inner, paint);
                if (major) {
                    // Labels sit one text height inside their tick.
                    float labelRadius = inner - paint.getTextSize();
                    // Whole values drop the decimals and others keep one, with a US locale for the
                    // '.': 25 shows as "25" and 12.5 as "12.5".
                    String label = value == (int) value ? String.valueOf((int) value) : String.format(Locale.US, "%.1f", value);
                    paint.setStyle(Paint.Style.FILL);
                    // drawText places the baseline, so adding a third of the text size roughly
                    // centres the label on its point.
                    canvas.drawText(label, cx + (float) Math.cos(angle) * labelRadius,
                            cy + (float) Math.sin(angle) * labelRadius + paint.getTextSize() / 3f, paint);
                }
            }
        }

        // Icon above the middle
        if (gaugeIcon != null) {
            int half = (int) (r * 0.18f);
            // The icon is a square 0.36 r wide, centred 0.45 r above the middle.
            gaugeIcon.setBounds((int) cx - half, (int) (cy - r * 0.45f) - half, (int) cx + half, (int) (cy - r * 0.45f) + half);
            gaugeIcon.draw(canvas);
        }

        // Value and unit below the middle
        if (showText) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(textValueColor);
            paint.setTextSize(textValueSize * size);
            // A fixed textValue takes precedence over the animated reading.
            canvas.drawText(textValue != null ? textValue : String.format(Locale.US, "%.1f", currentValue), cx, cy + r * 0.45f, paint);
            if (textUnit != null) {
                paint.setColor(textUnitColor);
                paint.setTextSize(textUnitSize * size);
                canvas.drawText(textUnit, cx, cy + r * 0.62f, paint);
            }
        }

        // Needle with its hub
        if (showNeedle) {
            double angle = Math.toRadians(valueToAngle(currentValue));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(needleWidth * size);
            paint.setColor(getResources().getColor(R.color.orange, null));
            canvas.drawLine(cx, cy, cx + (float) Math.cos(angle) * needleHeight * size, cy + (float) Math.sin(angle) * needleHeight * size, paint);
            paint.setStyle(Paint.Style.FILL);
            // The hub's radius is 1.5 needle widths, in the same orange.
            canvas.drawCircle(cx, cy, needleWidth * size * 1.5f, paint);
        }

        // Frames keep coming only until the snap makes current equal target, so a settled gauge
        // stops redrawing.
        if (currentValue != targetValue) {
            postInvalidateOnAnimation();
        }
    }
}
