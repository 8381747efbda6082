/*
 * Draws a round turbo-boost gauge and animates its needle toward the latest reading. Callers push
 * readings through setPressure, which stores a target and a timestamp. Each onDraw call then eases
 * a smoothed target and a velocity-driven displayed value toward that target. It paints the track,
 * scale, gradient arc, needle, digital readout and status text from the displayed value, then
 * calls invalidate so the next frame follows. Values are held internally in thousandths of the
 * shown unit, and the imperial flag selects the PSI or BAR range and labels.
 */
package it.gmg.android.dashboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.activity.result.d_2;

import it.gmg.android.alfadpf.StringUtils;

public class ModernTurboGauge extends View {

    /**
     * Value actually drawn; it moves toward smoothedTarget a little each frame, so it lags
     * setPressure.
     */
    public float displayedPressure = 0f;
    /**
     * Last reading passed to setPressure, in thousandths of the shown unit (1500 is 1.50); onDraw
     * forces it to 0 when readings stop arriving.
     */
    public float targetPressure = 0f;
    public boolean imperial = false;

    /**
     * Zero means no frame has been timed yet, so the first frame gets a dt of 0 and does not
     * animate.
     */
    public long lastFrameTime = 0L;
    public float smoothedTarget = 0f;

    /**
     * Rate of change of displayedPressure in internal units per second; it is reset to 0 whenever
     * the value snaps or the reading goes stale.
     */
    public float pressureVelocity = 0f;

    public long lastPressureTime = 0L;
    /**
     * If no reading arrives within this many milliseconds, onDraw drops the target to 0 so the
     * gauge falls back to rest.
     */
    public final int staleTimeoutMillis = 1000;

    /**
     * Multiplied by arcRadius to size the digital readout, so the text scales with the view.
     */
    public float valueTextSizeFactor = 0.35f;
    public float valueRadiusFactor = 1.0f;

    public float scaleTextSizeFactor = 0.13f;
    /**
     * Scales the radius of the scale labels after the 25 px inset from the tick ends; 1.0 leaves
     * it unchanged.
     */
    public float scaleLabelRadiusFactor = 1.0f;

    /**
     * Fraction of the value radius placed below the centre as the readout baseline.
     */
    public float valueTextYOffsetFactor = 0.55f;
    // Sport car style colors
    public static final int backgroundColor = Color.parseColor("#0A0E1A"); // Dark blue-black
    public static final int cyanColor = Color.parseColor("#00E5FF"); // Cyan accent

    /**
     * Paints are built once and reused; onDraw changes their shader, colour, style and shadow per
     * frame, so each draw sets what it needs before use.
     */
    public final Paint arcPaint, backgroundPaint, needlePaint, glowPaint;
    public final Paint scaleTextPaint, valueTextPaint, trackPaint;
    public final RectF arcRect;

    public ModernTurboGauge(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        if (attrs != null) {
            // The styled attributes are read into fields and then the TypedArray is recycled;
            // nothing reads it after that point.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GaugeView);

            a.getFloat(R.styleable.GaugeView_gmg_pressure, 0f);

            valueTextSizeFactor = a.getFloat(R.styleable.GaugeView_gmg_valueTextSizeFactor, 0.35f);
            valueRadiusFactor = a.getFloat(R.styleable.GaugeView_gmg_valueRadiusFactor, 1.0f);

            scaleTextSizeFactor = a.getFloat(R.styleable.GaugeView_gmg_scaleTextSizeFactor, 0.13f);
            scaleLabelRadiusFactor = a.getFloat(R.styleable.GaugeView_gmg_scaleLabelRadiusFactor, 1.0f);

            valueTextYOffsetFactor = a.getFloat(R.styleable.GaugeView_gmg_valueTextYOffsetFactor, 0.55f);

            // Remaining attributes are read but not used by this gauge
            a.getFloat(R.styleable.GaugeView_gmg_warningTriangleXPercent, 50f);
            a.getFloat(R.styleable.GaugeView_gmg_warningTriangleYPercent, 30f);
            a.getFloat(R.styleable.GaugeView_gmg_dpfXPercent, 50f);
            a.getFloat(R.styleable.GaugeView_gmg_dpfYPercent, 70f);
            a.getFloat(R.styleable.GaugeView_gmg_dpfTextSizeFactor, 0.08f);

            a.recycle();
        }


        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL);

        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);

        needlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // whiteColor and glowColor are static constants declared further down; they are set when
        // the class loads, before any instance exists.
        needlePaint.setColor(whiteColor);
        needlePaint.setStyle(Paint.Style.FILL);
        needlePaint.setShadowLayer(10f, 0f, 0f, glowColor);

        glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        glowPaint.setColor(glowColor);
        glowPaint.setStyle(Paint.Style.FILL);
        glowPaint.setAlpha(100);

        scaleTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        scaleTextPaint.setColor(textColor);
        scaleTextPaint.setTextAlign(Paint.Align.CENTER);
        scaleTextPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        valueTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valueTextPaint.setColor(textColor);
        valueTextPaint.setTextAlign(Paint.Align.CENTER);
        valueTextPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        // Background track paint for showing the full range
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.STROKE);

        // A software layer makes setShadowLayer take effect on the needle and hub shapes, not only
        // on text.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        arcRect = new RectF();
    }

    // Min/max based on unit
    private float getMinPressure() {
        return 0f;
    }

    private float getMaxPressure() {
        // Upper end of the internal range: 3000 is 3 bar, and 43500 is 43.5 psi.
        return imperial ? 43500f : 3000f;
    }

    public static final int redColor = Color.parseColor("#FF1744"); // Red for warnings
    public static final int whiteColor = Color.parseColor("#FFFFFF");
    public static final int glowColor = redColor;
    public static final int textColor = Color.parseColor("#FFFFFF");
    public static final int scaleColor = Color.parseColor("#80FFFFFF");
    public static final int yellowColor = Color.parseColor("#FFD600"); // Yellow
    public static final int greenColor = Color.parseColor("#00FF88"); // Green

    static {
        // Purple accent, parsed but not used
        Color.parseColor("#7C4DFF");
    }

    /**
     * Only records the reading and its time; the animation toward it happens over later onDraw
     * calls.
     */
    public void setPressure(float value) {
        this.targetPressure = value;
        lastPressureTime = System.currentTimeMillis();
        invalidate();
    }

    /**
     * Existing values are not converted; only the range, scale labels and unit text change.
     */
    public void setImperial(boolean imperial) {
        this.imperial = imperial;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        int centerX = width / 2;
        int centerY = height / 2;
        // The view is square after onMeasure, so with a 400 px side the radius is 200 and
        // arcRadius is 160.
        int radius = Math.min(width, height) / 2;
        int arcRadius = radius - 40;

        // Reset if stale
        long now = System.currentTimeMillis();
        // Staleness is judged against the time of the last setPressure call, so a steady stream of
        // readings keeps the target alive.
        if (now - lastPressureTime > staleTimeoutMillis && targetPressure != 0f) {
            targetPressure = 0f;
            pressureVelocity = 0f;
        }

        // Time lerp + velocity physics
        long frameTime = System.currentTimeMillis();
        if (lastFrameTime == 0L) {
            lastFrameTime = frameTime;
        }
        float dt = (frameTime - lastFrameTime) / 1000f;
        lastFrameTime = frameTime;

        // A long pause, such as 250 ms between frames, is capped to 0.1 s so the needle cannot
        // jump far in one step.
        if (dt > 0.1f) {
            dt = 0.1f;
        }

        if (dt > 0f) {
            // The target is not used directly; d_2.j with factor 0.15 produces a new
            // smoothedTarget from the raw target and the previous smoothed value, and the needle
            // chases that.
            smoothedTarget = d_2.j(targetPressure, smoothedTarget, 0.15f, smoothedTarget);

            float delta = smoothedTarget - displayedPressure;
            float absDelta = smoothedTarget - displayedPressure;

            // Within 10 internal units (0.01 bar or psi) the value snaps to the target, which
            // stops the needle from creeping forever.
            if (Math.abs(absDelta) < 10f) {
                displayedPressure = smoothedTarget;
                pressureVelocity = 0f;
            } else {
                // The acceleration sign follows the direction of the gap, and d_2.j with 0.85
                // produces the new velocity from it and the old velocity before dt moves the
                // value.
                float acceleration = delta > 0f ? 2200f : -2200f;
                pressureVelocity = d_2.j(acceleration, pressureVelocity, 0.85f, pressureVelocity);
                displayedPressure += pressureVelocity * dt;

                // If the step carried the value past the target, it is pinned there and the
                // velocity cleared so it does not oscillate.
                if ((delta > 0f && displayedPressure > smoothedTarget) ||
                        (delta < 0f && displayedPressure < smoothedTarget)) {
                    displayedPressure = smoothedTarget;
                    pressureVelocity = 0f;
                }
            }
        }

        // Background circle
        canvas.drawCircle(centerX, centerY, radius - 10, backgroundPaint);

        // Arc rectangle
        int arcLeft = centerX - arcRadius;
        int arcTop = centerY - arcRadius;
        int arcRight = centerX + arcRadius;
        int arcBottom = centerY + arcRadius;
        arcRect.set(arcLeft, arcTop, arcRight, arcBottom);

        // Background track (dark)
        arcPaint.setStrokeWidth(25);
        arcPaint.setShader(null);
        arcPaint.setColor(Color.parseColor("#1A2332"));
        // Android angles run clockwise from 3 o'clock, so starting at 135° and sweeping 270° spans
        // from lower-left over the top to lower-right.
        canvas.drawArc(arcRect, 135f, 270f, false, arcPaint);

        // Draw scale ticks and labels
        Paint scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        scalePaint.setStrokeWidth(3);
        Paint scaleLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        scaleLabelPaint.setTextAlign(Paint.Align.CENTER);
        scaleLabelPaint.setTextSize(arcRadius * scaleTextSizeFactor);
        scaleLabelPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        // Define scale values based on unit
        float minP = getMinPressure();
        float maxP = getMaxPressure();
        float range = maxP - minP;

        float[] majorScaleValues;
        if (imperial) {
            majorScaleValues = new float[]{0f, 5f, 10f, 15f, 25f, 35f, 43f}; // PSI
        } else {
            majorScaleValues = new float[]{0f, 0.5f, 1f, 1.5f, 2f, 2.5f, 3f}; // BAR
        }

        for (int i = 0; i < majorScaleValues.length; i++) {
            float displayValue = majorScaleValues[i];
            float pressure = displayValue * 1000f; // Internal pressure is in thousandths of the displayed unit
            // A label maps onto the same 270° arc; 1.5 bar becomes 1500, 1500/3000·270 + 135 =
            // 270°, which is straight up.
            float angle = (pressure - minP) / range * 270f + 135f;

            double rad1 = Math.toRadians(angle);
            float tickLength = 20f; // Major tick
            float outR = radius - 52;
            float inR = outR - tickLength;

            // Red above 25 psi / 2 bar
            float orangeThreshold = imperial ? 25f : 2f;
            // Ticks above 2 bar or 25 psi turn red; the value equal to the threshold stays white.
            if (displayValue > orangeThreshold) {
                scalePaint.setColor(Color.parseColor("#FF1744")); // Red
            } else {
                scalePaint.setColor(Color.parseColor("#80FFFFFF")); // Semi-transparent white
            }
            scalePaint.setStrokeWidth(3);
            // Each tick runs from radius−52 inward by 20 px along the angle;
            // StringUtils.cosineScaled supplies the x of each end and d_2.i the y.
            canvas.drawLine((float) StringUtils.cosineScaled(rad1, outR, centerX), (float) d_2.i(rad1, outR, centerY), (float) StringUtils.cosineScaled(rad1, inR, centerX), (float) d_2.i(rad1, inR, centerY), scalePaint);

            // Scale label (use scaleLabelRadiusFactor)
            float labelR = (inR - 25f) * scaleLabelRadiusFactor;
            // Adding a third of the text size to y moves the baseline down, so the label sits
            // roughly centred on its point.
            float tx = (float) StringUtils.cosineScaled(rad1, labelR, centerX),
                    ty = (float) d_2.i(rad1, labelR, centerY) + scaleLabelPaint.getTextSize() / 3f;

            // Set text color based on threshold
            float orangeThresholdText = imperial ? 25f : 2f;
            if (displayValue > orangeThresholdText) {
                scaleLabelPaint.setColor(redColor);
            } else {
                scaleLabelPaint.setColor(scaleColor);
            }

            // Whole values print without decimals (2 → "2"), others with one decimal (0.5 → "0.5")
            // in the default locale.
            String label = displayValue == (int) displayValue ? String.valueOf((int) displayValue) : String.format("%.1f", displayValue);
            canvas.drawText(label, tx, ty, scaleLabelPaint);
        }

        // Calculate angle for gradient drawing
        float minPressure = getMinPressure();
        float maxPressure = getMaxPressure();
        float range1 = maxPressure - minPressure;
        float clamped1 = Math.max(0f, Math.min(1f, (displayedPressure - minPressure) / range1));
        // The fraction is clamped to 0..1, so 1500 in bar gives a sweep of 135°, and readings
        // below 0 or above the maximum stop at the arc ends. The gradient chosen next switches at
        // 1000 and 1500 (bar) or 10000 and 20000 (psi) internal units.
        float sweep = 270f * clamped1;

        // Draw colored progress arc with gradient
        arcPaint.setStrokeWidth(25);

        // Create sport car gradient: cyan → green → yellow → red
        if (displayedPressure < (imperial ? 10000 : 1000)) {
            // Low boost: cyan to green
            arcPaint.setShader(new LinearGradient(arcLeft, centerY, arcRight, centerY,
                    cyanColor, greenColor, Shader.TileMode.CLAMP));
        } else if (displayedPressure < (imperial ? 20000 : 1500)) {
            // Medium boost: green to yellow
            arcPaint.setShader(new LinearGradient(arcLeft, centerY, arcRight, centerY,
                    greenColor, yellowColor, Shader.TileMode.CLAMP));
        } else {
            // High boost: yellow to red
            arcPaint.setShader(new LinearGradient(arcLeft, centerY, arcRight, centerY,
                    yellowColor, redColor, Shader.TileMode.CLAMP));
        }

        // Draw track glow
        trackPaint.setStrokeWidth(35);
        // A wider, faint copy of the arc is drawn behind the main arc as a halo; it turns red
        // above 2 bar or 20 psi.
        if (displayedPressure > (imperial ? 20000 : 2000)) {
            trackPaint.setColor(redColor);
        } else {
            trackPaint.setColor(cyanColor);
        }
        trackPaint.setAlpha(50);
        canvas.drawArc(arcRect, 135f, sweep, false, trackPaint);

        // Draw main arc
        canvas.drawArc(arcRect, 135f, sweep, false, arcPaint);

        // Calculate needle angle
        float needlePressure = Math.max(0f, Math.min(1f, (displayedPressure - minP) / (maxP - minP)));
        float needleAngle = needlePressure * 270f + 135f;
        double rad = Math.toRadians(needleAngle);

        // Draw needle with glow
        Path glowPath = new Path();
        glowPath.moveTo(centerX, centerY);
        float glowLength = arcRadius * 0.8f;
        // The glow is a thin triangle from the centre, with its far corners 0.05 rad either side
        // of the needle angle, at 0.8 of the arc radius.
        float left_x = (float) StringUtils.cosineScaled(rad - 0.05, glowLength, centerX);
        float left_y = (float) d_2.i(rad - 0.05, glowLength, centerY);
        float right_x = (float) StringUtils.cosineScaled(rad + 0.05, glowLength, centerX);
        float right_y = (float) d_2.i(rad + 0.05, glowLength, centerY);
        glowPath.lineTo(left_x, left_y);
        glowPath.lineTo(right_x, right_y);
        glowPath.close();
        glowPaint.setAlpha(140);
        canvas.drawPath(glowPath, glowPaint);

        // Draw sharp needle
        Path needlePath = new Path();
        needlePath.moveTo(centerX, centerY);
        float needleLength = arcRadius * 0.82f;
        float needle_x = (float) StringUtils.cosineScaled(rad, needleLength, centerX);
        float needle_y = (float) d_2.i(rad, needleLength, centerY);
        needlePath.lineTo(needle_x, needle_y);
        needlePaint.setStrokeWidth(10);
        // needlePaint is switched to stroke for the line and back to fill for the hub below; each
        // frame sets the style again before use.
        needlePaint.setStyle(Paint.Style.STROKE);
        needlePaint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawPath(needlePath, needlePaint);

        // Needle hub
        needlePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, 20f, needlePaint);
        glowPaint.setAlpha(150);
        canvas.drawCircle(centerX, centerY, 24f, glowPaint);

        // Draw digital readout
        float displayValue;
        String unit;

        if (imperial) {
            // PSI
            displayValue = displayedPressure / 1000.0f;
            unit = "PSI";
        } else {
            // BAR
            displayValue = displayedPressure / 1000.0f;
            unit = "BAR";
        }

        float valueTextSize = arcRadius * valueTextSizeFactor;
        valueTextPaint.setTextSize(valueTextSize);
        valueTextPaint.setColor(textColor);
        valueTextPaint.setShadowLayer(10f, 0f, 0f, glowColor);

        float effectiveRadius = arcRadius * valueRadiusFactor;
        // The readout sits below the centre; with arcRadius 160 and the default factors it is 88
        // px down.
        float digital_y = centerY + effectiveRadius * valueTextYOffsetFactor;
        canvas.drawText(String.format("%.2f", displayValue), centerX, digital_y, valueTextPaint);

        // Unit label
        scaleTextPaint.setTextSize(arcRadius * 0.12f);
        scaleTextPaint.setColor(scaleColor);
        // The shadow is cleared because scaleTextPaint is shared with the TURBO and status texts,
        // which set their own glow.
        scaleTextPaint.setShadowLayer(0f, 0f, 0f, 0);
        canvas.drawText(unit, centerX, digital_y + arcRadius * 0.13f, scaleTextPaint);

        // Large "TURBO" label in center with red glow FIRST
        scaleTextPaint.setTextSize(arcRadius * 0.15f);
        scaleTextPaint.setColor(redColor);
        scaleTextPaint.setShadowLayer(8f, 0f, 0f, redColor);
        canvas.drawText("TURBO", centerX, centerY - arcRadius * 0.25f, scaleTextPaint);

        // BOOST status text SECOND
        scaleTextPaint.setTextSize(arcRadius * 0.1f);
        scaleTextPaint.setShadowLayer(0f, 0f, 0f, 0);
        // Status text shows BOOST above 2 bar or 20 psi and SPOOLING above 100 internal units;
        // otherwise nothing is drawn there.
        if (displayedPressure > (imperial ? 20000 : 2000)) {
            scaleTextPaint.setColor(redColor);
            scaleTextPaint.setShadowLayer(5f, 0f, 0f, redColor);
            canvas.drawText("BOOST", centerX, digital_y - arcRadius * 0.20f, scaleTextPaint);
        } else if (displayedPressure > 100) {
            scaleTextPaint.setColor(greenColor);
            canvas.drawText("SPOOLING", centerX, digital_y - arcRadius * 0.20f, scaleTextPaint);
        }

        // Continuous animation
        invalidate();

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view is forced square at the smaller of the two offered sizes, such as 600×400
        // becoming 400×400, which keeps the circle inside its bounds.
        int size = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        // Only the superclass state is saved; pressure, unit and animation fields start from their
        // defaults on a recreated view until the next setPressure.
        return super.onSaveInstanceState();
    }
}
