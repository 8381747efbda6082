/*
 * Draws a round coolant-temperature dial with a 270-degree track, colored ticks and labels, a
 * filled progress arc, a needle with a glow wedge, the numeric reading, the unit, a title and a
 * status word. Callers push readings through setTemperature and pick Celsius or Fahrenheit with
 * setImperial; both only store the value and request a redraw. Each onDraw first advances the
 * needle animation by the time since the previous frame, then paints, then invalidates itself, so
 * frames keep coming and both the animation and the one-second stale reset run even without new
 * readings. Color bands are chosen on the Celsius equivalent, while positions on the dial use the
 * value in the selected unit.
 */
package it.gmg.android.dashboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.activity.result.d_2;
import androidx.annotation.NonNull;

import it.gmg.android.alfadpf.StringUtils;

/**
 * Temperatures are held in the selected unit; the scale runs from 0 to 120 in Celsius or to 248 in
 * Fahrenheit.
 */
public class ModernWaterGauge extends View {

    // Professional dark theme colors
    public static final int COLOR_BACKGROUND = android.graphics.Color.parseColor("#0A0E1A");
    public static final int COLOR_BLUE = android.graphics.Color.parseColor("#2979FF");
    public static final int COLOR_CYAN = android.graphics.Color.parseColor("#00E5FF");
    public static final int COLOR_GREEN = android.graphics.Color.parseColor("#00FF88");
    public static final int COLOR_YELLOW = android.graphics.Color.parseColor("#FFD600");
    public static final int COLOR_ORANGE = android.graphics.Color.parseColor("#FF6D00");
    public static final int COLOR_RED = android.graphics.Color.parseColor("#FF1744");
    public static final int COLOR_WHITE = android.graphics.Color.parseColor("#FFFFFF");
    public static final int COLOR_ACCENT = android.graphics.Color.parseColor("#00E5FF");
    public static final int COLOR_TEXT = android.graphics.Color.parseColor("#FFFFFF");
    public static final int COLOR_TEXT_DIM = android.graphics.Color.parseColor("#80FFFFFF");
    /**
     * When true, readings, scale labels and the dial maximum are in Fahrenheit; changing it does
     * not convert values already stored.
     */
    public boolean imperial = false;
    /**
     * Value that the needle, fill arc and number show this frame; it trails targetValue through
     * the easing in onDraw.
     */
    public float currentValue = 0;
    /**
     * Latest reading from setTemperature, or 0 once the reading has gone stale.
     */
    public float targetValue = 0;
    /**
     * Wall-clock millis of the previous frame; 0 means no frame yet, so the first frame gets a
     * zero time step and does not move the needle.
     */
    public long lastFrameTime = 0;

    /**
     * First easing stage, which moves 15% of the remaining gap toward targetValue each frame
     * regardless of frame time.
     */
    public float smoothedTarget = 0;
    /**
     * Signed needle speed in units per second; reset to 0 when the needle lands or the reading
     * goes stale.
     */
    public float velocity = 0;

    // Auto-reset
    public long lastUpdateTime = 0;
    /**
     * If lastUpdateTime is more than this many milliseconds old, onDraw drops the target to 0 and
     * the needle falls back to the bottom of the scale.
     */
    public final int staleTimeoutMs = 1000;

    public final Paint backgroundPaint;
    public final Paint arcPaint;
    public final Paint needlePaint;
    public final Paint glowPaint;
    public final Paint labelPaint;
    public final Paint valuePaint;
    public final Paint progressPaint;
    /**
     * Reused each frame as the square that bounds the track and progress arcs.
     */
    public final RectF arcBounds;

    // XML attrs
    public float valueTextSizeFactor = 0.35f;
    /**
     * Text sizes are gaugeRadius times their size factor; the value baseline sits gaugeRadius ×
     * valueRadiusFactor × valueTextYOffsetFactor below center, and scaleLabelRadiusFactor
     * multiplies the tick-label radius.
     */
    public float valueRadiusFactor = 1.0f;
    public float scaleTextSizeFactor = 0.13f;
    public float scaleLabelRadiusFactor = 1.0f;
    public float valueTextYOffsetFactor = 0.55f;

    /**
     * When attributes are given, reads the five layout factors from the GaugeView styleable,
     * falling back to the field defaults for any not set, then builds the paints whose colors and
     * sizes onDraw adjusts per frame.
     */
    public ModernWaterGauge(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GaugeView);
            float temperature = a.getFloat(R.styleable.GaugeView_gmg_temperature, 0f);
            valueTextSizeFactor = a.getFloat(R.styleable.GaugeView_gmg_valueTextSizeFactor, 0.35f);
            valueRadiusFactor = a.getFloat(R.styleable.GaugeView_gmg_valueRadiusFactor, 1.0f);
            scaleTextSizeFactor = a.getFloat(R.styleable.GaugeView_gmg_scaleTextSizeFactor, 0.13f);
            scaleLabelRadiusFactor = a.getFloat(R.styleable.GaugeView_gmg_scaleLabelRadiusFactor, 1.0f);
            valueTextYOffsetFactor = a.getFloat(R.styleable.GaugeView_gmg_valueTextYOffsetFactor, 0.55f);
            float warningTriangleXPercent = a.getFloat(R.styleable.GaugeView_gmg_warningTriangleXPercent, 50f);
            float warningTriangleYPercent = a.getFloat(R.styleable.GaugeView_gmg_warningTriangleYPercent, 30f);
            float dpfXPercent = a.getFloat(R.styleable.GaugeView_gmg_dpfXPercent, 50f);
            float dpfYPercent = a.getFloat(R.styleable.GaugeView_gmg_dpfYPercent, 70f);
            float dpfTextSizeFactor = a.getFloat(R.styleable.GaugeView_gmg_dpfTextSizeFactor, 0.08f);
            // Releases the TypedArray; every value must be read before this call.
            a.recycle();
        }

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(COLOR_BACKGROUND);
        backgroundPaint.setStyle(Paint.Style.FILL);

        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);

        needlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        needlePaint.setColor(COLOR_WHITE);
        needlePaint.setStyle(Paint.Style.FILL);
        needlePaint.setShadowLayer(10, 0, 0, COLOR_ACCENT);

        glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        glowPaint.setColor(COLOR_ACCENT);
        glowPaint.setStyle(Paint.Style.FILL);
        glowPaint.setAlpha(100);

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(COLOR_TEXT);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setColor(COLOR_TEXT);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);

        // Software rendering lets the shadow layers on the needle and text paints show, since
        // hardware-accelerated canvases do not draw shadows on shapes on every platform level.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        arcBounds = new RectF();
    }

    @Override
    @SuppressLint("DefaultLocale")
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        // For a 400×400 view: center (200,200), radius 200, gaugeRadius 160, so the track's square
        // runs from 40 to 360 on each axis.
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        int radius = Math.min(getWidth(), getHeight()) / 2;
        int gaugeRadius = radius - 40;

        // Stale check: once no reading has arrived for over a second, the target drops to 0 and
        // any speed is discarded so the fall starts from rest.
        if (System.currentTimeMillis() - lastUpdateTime > staleTimeoutMs && targetValue != 0f) {
            targetValue = 0f;
            velocity = 0f;
        }

        // Needle inertia: smoothed target followed at a limited velocity
        long currentTime = System.currentTimeMillis();
        // On the first frame dt becomes 0, so the easing block is skipped.
        if (lastFrameTime == 0) lastFrameTime = currentTime;
        float dt = (currentTime - lastFrameTime) / 1000f;
        lastFrameTime = currentTime;
        // Caps the step at 0.1 s so a long pause between frames moves the needle at most about 9
        // units at full speed instead of jumping.
        if (dt > 0.1f) dt = 0.1f;

        if (dt > 0) {
            // From 0 toward a target of 90, the smoothed target becomes 13.5, then 25.0, and
            // closes in geometrically.
            smoothedTarget = smoothedTarget + (targetValue - smoothedTarget) * 0.15f;

            float diff = smoothedTarget - currentValue;
            // Within half a unit the needle snaps onto the smoothed target and stops, ending the
            // approach instead of creeping forever.
            if (Math.abs(diff) < 0.5f) {
                currentValue = smoothedTarget;
                velocity = 0f;
            } else {
                float desiredVel = diff > 0.0f ? 90.0f : -90.0f;
                // Speed approaches ±90 units per second, closing 85% of the gap each frame: from
                // rest toward a higher value it becomes 76.5, then about 88.0.
                velocity = velocity + (desiredVel - velocity) * 0.85f;
                currentValue = currentValue + velocity * dt;

                // If the step carried the needle past the smoothed target, it is pinned there and
                // stopped, so it never overshoots.
                if (diff > 0.0f && currentValue > smoothedTarget) {
                    currentValue = smoothedTarget;
                    velocity = 0.0f;
                } else if (diff < 0.0f && currentValue < smoothedTarget) {
                    currentValue = smoothedTarget;
                    velocity = 0.0f;
                }
            }
        }

        // Background
        canvas.drawCircle(centerX, centerY, radius - 10, backgroundPaint);

        // Gauge arc (270 degrees: cold=bottom-left, hot=bottom-right)
        float left = centerX - gaugeRadius;
        float top = centerY - gaugeRadius;
        float right = centerX + gaugeRadius;
        float bottom = centerY + gaugeRadius;

        arcBounds.set(left, top, right, bottom);

        arcPaint.setStrokeWidth(25);
        // Clears the shader left by the previous frame's fill arc, since a shader overrides the
        // paint color.
        arcPaint.setShader(null);
        arcPaint.setColor(android.graphics.Color.parseColor("#1A2332"));
        // Angles run clockwise from the positive x axis, so a 270-degree sweep from 135 starts
        // bottom-left, passes straight up at 270 and ends bottom-right at 45; this dim track goes
        // first so later arcs cover it.
        canvas.drawArc(arcBounds, 135, 270, false, arcPaint);

        // Scale marks
        Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        markPaint.setStrokeWidth(3);
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(gaugeRadius * scaleTextSizeFactor);
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        float minTemp = getMinTemp();
        float maxTemp = getMaxTemp();
        // With a minimum of 0 the range equals the maximum, 120 or 248.
        float tempRange = maxTemp - minTemp;

        float[] degrees;
        if (imperial) {
            degrees = new float[]{0f, 50f, 100f, 150f, 200f, 250f};
        } else {
            degrees = new float[]{0f, 20f, 40f, 60f, 80f, 100f, 120f};
        }

        for (float degree : degrees) {
            // The 60°C tick gives 60/120 = 0.5 and an angle of 270, the top; the 100°F tick gives
            // 100/248 ≈ 0.403 and about 244 degrees.
            float percent = (degree - minTemp) / tempRange;
            float angle = 135 + (percent * 270);
            double rad = Math.toRadians(angle);

            // Ticks start at radius − 52, the inner edge of the 25-wide track stroked at
            // gaugeRadius, and run 20 inward.
            float innerMarkRadius = radius - 52;
            float markLength = 20;
            float outerMarkRadius = innerMarkRadius - markLength;

            // Tick colors use the Celsius equivalent: below 40 blue, below 80 green, below 100
            // yellow, otherwise red, so the 200°F tick (≈93.3) is yellow and 250°F (≈121) is red.
            float degreeInCelsius = imperial ? (degree - 32) * 5/9 : degree;
            if (degreeInCelsius < 40) {
                markPaint.setColor(COLOR_BLUE);
                textPaint.setColor(COLOR_BLUE);
            } else if (degreeInCelsius < 80) {
                markPaint.setColor(COLOR_GREEN);
                textPaint.setColor(COLOR_GREEN);
            } else if (degreeInCelsius < 100) {
                markPaint.setColor(COLOR_YELLOW);
                textPaint.setColor(COLOR_YELLOW);
            } else {
                markPaint.setColor(COLOR_RED);
                textPaint.setColor(COLOR_RED);
            }

            markPaint.setStrokeWidth(3);

            // Both ends of a tick use the same angle and differ only in radius.
            float x1 = (float) StringUtils.cosineScaled(rad, innerMarkRadius, centerX);
            float y1 = (float) d_2.i(rad, innerMarkRadius, centerY);
            float x2 = (float) StringUtils.cosineScaled(rad, outerMarkRadius, centerX);
            float y2 = (float) d_2.i(rad, outerMarkRadius, centerY);

            canvas.drawLine(x1, y1, x2, y2, markPaint);

            // Scale label positioned on the inner side of the ticks
            float labelRadius = outerMarkRadius - 25;
            // The label radius is 25 inside the tick's inner end, radius − 97 before
            // scaleLabelRadiusFactor multiplies it.
            labelRadius *= scaleLabelRadiusFactor;
            float labelX = (float) StringUtils.cosineScaled(rad, labelRadius, centerX);
            float labelY = (float) d_2.i(rad, labelRadius, centerY);
            // drawText places the baseline at y, so lowering it by a third of the text size puts
            // the glyphs roughly centered on the computed point.
            labelY += textPaint.getTextSize() / 3;

            canvas.drawText(String.valueOf((int)degree), labelX, labelY, textPaint);
        }

        // Gauge gradient arc (only filled portion)
        float actualTemp = imperial ? (currentValue - 32) * 5/9 : currentValue;
        float coolantRange = getMaxTemp() - getMinTemp();
        // The fill sweep is the value's fraction of the range, clamped to 0..1, times 270; 90°C
        // gives 0.75 × 270 = 202.5 degrees.
        float clamped = Math.max(0, Math.min(1, (currentValue - getMinTemp()) / coolantRange));
        float progressAngle = 270 * clamped;

        arcPaint.setStrokeWidth(25);
        // The gradient runs horizontally across the track's bounds, not along the arc, with its
        // two colors picked from the Celsius band; from 100 up the fill is solid red, which needs
        // setColor because the shader is cleared.
        if (actualTemp < 40) {
            arcPaint.setShader(new android.graphics.LinearGradient(
                left, centerY, right, centerY,
                COLOR_BLUE, COLOR_CYAN, Shader.TileMode.CLAMP));
        } else if (actualTemp < 80) {
            arcPaint.setShader(new android.graphics.LinearGradient(
                left, centerY, right, centerY,
                COLOR_CYAN, COLOR_GREEN, Shader.TileMode.CLAMP));
        } else if (actualTemp < 90) {
            arcPaint.setShader(new android.graphics.LinearGradient(
                left, centerY, right, centerY,
                COLOR_GREEN, COLOR_YELLOW, Shader.TileMode.CLAMP));
        } else if (actualTemp < 100) {
            arcPaint.setShader(new android.graphics.LinearGradient(
                left, centerY, right, centerY,
                COLOR_YELLOW, COLOR_ORANGE, Shader.TileMode.CLAMP));
        } else {
            arcPaint.setShader(null);
            arcPaint.setColor(COLOR_RED);
        }

        progressPaint.setStrokeWidth(35);
        // Exactly 100 falls through to the green branch; only values strictly above 100 turn the
        // halo red.
        if (actualTemp > 100) {
            progressPaint.setColor(COLOR_RED);
        } else if (actualTemp < 40) {
            progressPaint.setColor(COLOR_BLUE);
        } else {
            progressPaint.setColor(COLOR_GREEN);
        }
        // Alpha is applied after setColor because setColor replaces the alpha as well.
        progressPaint.setAlpha(50);
        // The wider translucent halo is drawn first so the 25-wide gradient arc lies on top of it.
        canvas.drawArc(arcBounds, 135, progressAngle, false, progressPaint);
        canvas.drawArc(arcBounds, 135, progressAngle, false, arcPaint);

        // Needle
        float needleTemp = currentValue;
        float needleRange = getMaxTemp() - getMinTemp();
        // Same mapping and clamp as the fill arc, so the needle tip and the arc's end share one
        // angle.
        float needlePercent = (needleTemp - getMinTemp()) / needleRange;
        needlePercent = Math.max(0, Math.min(1, needlePercent));

        float needleAngle = 135 + (needlePercent * 270);
        double needleRad = Math.toRadians(needleAngle);

        // The glow turns red only above 100°C, such as 213°F (≈100.6).
        float actualTempForGlow = imperial ? (needleTemp - 32) * 5/9 : needleTemp;
        if (actualTempForGlow > 100) {
            glowPaint.setColor(COLOR_RED);
        } else {
            glowPaint.setColor(COLOR_ACCENT);
        }

        // The glow is a thin triangle from the center to two points at 0.8 × gaugeRadius, 0.05 rad
        // (about 2.9 degrees) either side of the needle angle.
        Path glowNeedle = new Path();
        glowNeedle.moveTo(centerX, centerY);
        double glowRad1 = needleRad - 0.05;
        double glowRad2 = needleRad + 0.05;
        glowNeedle.lineTo(
            (float) StringUtils.cosineScaled(glowRad1, gaugeRadius * 0.8f, centerX),
            (float) d_2.i(glowRad1, gaugeRadius * 0.8f, centerY)
        );
        glowNeedle.lineTo(
            (float) StringUtils.cosineScaled(glowRad2, gaugeRadius * 0.8f, centerX),
            (float) d_2.i(glowRad2, gaugeRadius * 0.8f, centerY)
        );
        glowNeedle.close();

        // Set after setColor, which reset the alpha; the glow is then translucent under the white
        // needle.
        glowPaint.setAlpha(140);
        canvas.drawPath(glowNeedle, glowPaint);

        Path needle = new Path();
        needle.moveTo(centerX, centerY);
        needle.lineTo(
            (float) StringUtils.cosineScaled(needleRad, gaugeRadius * 0.82f, centerX),
            (float) d_2.i(needleRad, gaugeRadius * 0.82f, centerY)
        );

        // needlePaint is switched to a stroke for the line and back to fill for the hub, so it
        // always leaves onDraw in FILL style.
        needlePaint.setStrokeWidth(10);
        needlePaint.setStyle(Paint.Style.STROKE);
        needlePaint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawPath(needle, needlePaint);

        needlePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, 20, needlePaint);

        // The translucent ring of radius 24 is drawn over the white hub of radius 20, tinting it
        // and extending 4 pixels past it.
        glowPaint.setAlpha(150);
        canvas.drawCircle(centerX, centerY, 24, glowPaint);

        // Center display: Large temperature value
        String unit = imperial ? "°F" : "°C";

        valuePaint.setTextSize(gaugeRadius * valueTextSizeFactor);
        valuePaint.setColor(COLOR_TEXT);
        valuePaint.setShadowLayer(10, 0, 0, COLOR_ACCENT);

        float valueTextY = centerY + gaugeRadius * valueRadiusFactor * valueTextYOffsetFactor;
        // Rounds to whole units with the default locale; the number shown is the animated value,
        // not the latest reading.
        canvas.drawText(String.format("%.0f", currentValue), centerX, valueTextY, valuePaint);

        // Unit label
        labelPaint.setTextSize(gaugeRadius * 0.12f);
        labelPaint.setColor(COLOR_TEXT_DIM);
        // Removes any shadow labelPaint still carries from the previous frame's title or overheat
        // text.
        labelPaint.setShadowLayer(0, 0, 0, android.graphics.Color.TRANSPARENT);
        canvas.drawText(unit, centerX, valueTextY + gaugeRadius * 0.13f, labelPaint);

        // Title at top
        labelPaint.setTextSize(gaugeRadius * 0.13f);
        labelPaint.setColor(COLOR_CYAN);
        labelPaint.setShadowLayer(8, 0, 0, COLOR_CYAN);
        // The title sits a quarter of gaugeRadius above center.
        canvas.drawText("COOLANT", centerX, centerY - gaugeRadius * 0.25f, labelPaint);

        // Temperature status at bottom
        float actualTempForStatus = imperial ? (currentValue - 32) * 5/9 : currentValue;
        labelPaint.setTextSize(gaugeRadius * 0.1f);
        labelPaint.setShadowLayer(0, 0, 0, android.graphics.Color.TRANSPARENT);

        // Status bands in Celsius: below 40 COLD, below 80 WARMING UP, below 90 NORMAL, below 100
        // WARM, otherwise OVERHEAT!; for example 194°F converts to exactly 90 and shows WARM.
        if (actualTempForStatus < 40) {
            labelPaint.setColor(COLOR_BLUE);
            canvas.drawText("COLD", centerX, centerY + gaugeRadius * 0.6f, labelPaint);
        } else if (actualTempForStatus < 80) {
            labelPaint.setColor(COLOR_GREEN);
            canvas.drawText("WARMING UP", centerX, centerY + gaugeRadius * 0.6f, labelPaint);
        } else if (actualTempForStatus < 90) {
            labelPaint.setColor(COLOR_GREEN);
            canvas.drawText("NORMAL", centerX, centerY + gaugeRadius * 0.6f, labelPaint);
        } else if (actualTempForStatus < 100) {
            labelPaint.setColor(COLOR_YELLOW);
            canvas.drawText("WARM", centerX, centerY + gaugeRadius * 0.6f, labelPaint);
        } else {
            labelPaint.setColor(COLOR_RED);
            labelPaint.setShadowLayer(8, 0, 0, COLOR_RED);
            canvas.drawText("OVERHEAT!", centerX, centerY + gaugeRadius * 0.6f, labelPaint);
        }

        // Requesting the next frame here keeps the needle easing and the stale check running
        // without further calls.
        invalidate();
    }

    /**
     * Stores the raw reading, in the current unit, as the new target and stamps the time the stale
     * timeout is measured from; the needle reaches it over the following frames.
     */
    public void setTemperature(float temp) {
        this.targetValue = temp;
        this.lastUpdateTime = System.currentTimeMillis();
        invalidate();
    }

    /**
     * Only swaps the unit flag; stored values are read in the new unit unconverted, so a reading
     * of 90 becomes 90°F.
     */
    public void setImperial(boolean imperial) {
        this.imperial = imperial;
        invalidate();
    }

    private float getMinTemp() {
        return 0;
    }

    /**
     * 120°C and 248°F are the same temperature, so a given physical temperature lands at the same
     * angle in either unit.
     */
    private float getMaxTemp() {
        return imperial ? 248 : 120; // 120°C ≈ 248°F
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the smaller offered size for both sides, ignoring the spec modes, so the dial is
        // always square.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }
}
