/*
 * Draws an animated engine-speed dial with a 0–6000 RPM scale, needle, centre readouts and
 * optional DPF and warning indicators. Each setter stores one value and calls invalidate. onDraw
 * uses setRpm's clamped target to ease displayedRpm forward with a per-frame velocity, then paints
 * every layer from the view's size. onDraw calls invalidate again at its end, so frames keep
 * coming; the easing and the 1.5 s RPM timeout both depend on this. onMeasure forces the view to
 * be square, so the dial fills the smaller side.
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

public class ModernRpmGauge extends View {
    /**
     * How long after the last setRpm call onDraw resets the target to zero; e.g. if updates stop
     * at time t, the needle starts falling from the first frame after t + 1500 ms.
     */
    public final int rpmTimeoutMillis = 1500;
    /**
     * Sizes are multiplied by arcRadius, and the value and speed offsets by valueRadius (arcRadius
     * × valueRadiusFactor); e.g. with arcRadius 160 the scale digits are 160 × 0.11 = 17.6 px
     * tall.
     */
    public float scaleTextSizeFactor = 0.11f;
    public float scaleLabelRadiusFactor = 1.0f;
    public float valueTextSizeFactor = 0.35f;
    public int valueTextColor = colorText;
    public float valueTextYOffsetFactor = 0.55f;
    public float valueRadiusFactor = 1.0f;
    public float speedTextYOffsetFactor = 0.35f;

    // Indicator parameters
    public float warningTriangleXPercent = 50.0f;
    /**
     * The indicator positions are percentages of the whole view's width and height, not of the
     * dial radius.
     */
    public float warningTriangleYPercent = 30.0f;
    public float dpfXPercent = 50.0f;
    public float dpfYPercent = 70.0f;
    public float dpfTextSizeFactor = 0.08f;

    // --- Modern Color Palette ---
    public static final int colorBackground = Color.parseColor("#0A0E1A"); // Deep dark navy
    public static final int colorCyan = Color.parseColor("#00E5FF"); // Neon cyan
    public static final int colorGreen = Color.parseColor("#00FF88"); // Bright green
    public static final int colorYellow = Color.parseColor("#FFD600"); // Gold yellow
    public static final int colorRed = Color.parseColor("#FF1744"); // Neon red
    public static final int colorWhite = Color.WHITE;
    public static final int colorNeedleGlow = Color.parseColor("#00E5FF"); // Cyan glow for needle
    public static final int colorText = Color.WHITE;
    public static final int colorMuted = Color.parseColor("#80FFFFFF");
    public static final int colorDpf = Color.parseColor("#FF6D00"); // Orange for DPF

    // Data variables
    public String speed = "0";
    public boolean imperial;
    public String gear = "N";
    public boolean dpfVisible = false;
    public String dpfText = "0%";
    public int dpfStatus = 0; // > 0 shows the DPF indicator

    /**
     * The warning glyph is drawn only when both this and checkEngineVisible are true.
     */
    public boolean dtcPresent = false;
    public boolean checkEngineVisible = false;

    public final Paint backgroundPaint;
    public final Paint arcPaint;
    public final Paint needlePaint;
    public final Paint glowPaint;
    public final Paint labelPaint;
    public final Paint valuePaint;
    public final Paint progressPaint;
    public final RectF arcBounds;

    /**
     * displayedRpm is the value actually drawn and targetRpm is the last clamped input;
     * lastFrameTime 0 means no frame has been timed yet.
     */
    public float displayedRpm = 0f;
    public float targetRpm = 0f;
    public long lastFrameTime = 0;

     // Variabili aggiuntive per smorzamento dinamico
    public float smoothedTarget = 0f;
    /**
     * Both persist between frames; onDraw updates them and the timeout also clears rpmVelocity.
     */
    public float rpmVelocity = 0f;

    public long lastRpmUpdateTime = 0;

    public ModernRpmGauge(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        if (attrs != null) {
            // The view can be built from layout XML; with null attrs every field keeps its
            // initializer.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GaugeView);
            a.getInt(R.styleable.GaugeView_gmg_rpm, 0);
            gear = a.getString(R.styleable.GaugeView_gmg_gear);
            // getString returns null when the attribute is absent, so string fields get their
            // defaults back here.
            if (gear == null) gear = "N";
            speed = String.valueOf(a.getInt(R.styleable.GaugeView_gmg_speed, 0));
            dpfVisible = a.getBoolean(R.styleable.GaugeView_gmg_dpf_visible, false);
            dpfStatus = a.getInt(R.styleable.GaugeView_gmg_dpf_status, 0);
            dpfText = a.getString(R.styleable.GaugeView_gmg_dpf_text);
            if (dpfText == null) dpfText = "0%";
            valueTextSizeFactor = a.getFloat(R.styleable.GaugeView_gmg_valueTextSizeFactor, 0.35f);
            scaleTextSizeFactor = a.getFloat(R.styleable.GaugeView_gmg_scaleTextSizeFactor, 0.11f);
            scaleLabelRadiusFactor = a.getFloat(R.styleable.GaugeView_gmg_scaleLabelRadiusFactor, 1.0f);
            valueTextColor = a.getColor(R.styleable.GaugeView_gmg_valueTextColor, colorText);
            valueRadiusFactor = a.getFloat(R.styleable.GaugeView_gmg_valueRadiusFactor, 1.0f);
            valueTextYOffsetFactor = a.getFloat(R.styleable.GaugeView_gmg_valueTextYOffsetFactor, 0.55f);
            speedTextYOffsetFactor = a.getFloat(R.styleable.GaugeView_gmg_speedTextYOffsetFactor, 0.35f);

            // Read indicator parameters
            warningTriangleXPercent = a.getFloat(R.styleable.GaugeView_gmg_warningTriangleXPercent, 50.0f);
            warningTriangleYPercent = a.getFloat(R.styleable.GaugeView_gmg_warningTriangleYPercent, 30.0f);
            dpfXPercent = a.getFloat(R.styleable.GaugeView_gmg_dpfXPercent, 50.0f);
            dpfYPercent = a.getFloat(R.styleable.GaugeView_gmg_dpfYPercent, 70.0f);
            dpfTextSizeFactor = a.getFloat(R.styleable.GaugeView_gmg_dpfTextSizeFactor, 0.08f);

            // The TypedArray must be released only after every attribute has been read.
            a.recycle();
        }

        // Paints are created once and their size, color and shader are reset in onDraw on each
        // frame.
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(colorBackground);
        backgroundPaint.setStyle(Paint.Style.FILL);

        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);

        needlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        needlePaint.setColor(colorWhite);
        needlePaint.setStyle(Paint.Style.FILL);
        needlePaint.setShadowLayer(10f, 0, 0, colorNeedleGlow);

        glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        glowPaint.setColor(colorNeedleGlow);
        glowPaint.setStyle(Paint.Style.FILL);
        glowPaint.setAlpha(100);

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(colorText);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setColor(colorText);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);

        // Software rendering makes the shadow layers on the needle and text paints show up.
        setLayerType(LAYER_TYPE_SOFTWARE, null); // Enable proper shadows
        // Reused for every frame by onDraw rather than reallocated.
        arcBounds = new RectF();
    }

    public void setDpfVisible(boolean visible) {
        this.dpfVisible = visible;
        invalidate();
    }

    /**
     * The status is used only as a "> 0" gate, together with dpfVisible, for drawing the DPF text.
     */
    public void setmDpfStatus(int status) {
        this.dpfStatus = status;
        invalidate();
    }

    public void setDpfText(String percentage) {
        this.dpfText = percentage;
        invalidate();
    }

    public void setRpm(int value) {
        // Clamped to the scale range, so 7200 becomes 6000 and -50 becomes 0; the timestamp feeds
        // the timeout check in onDraw.
        targetRpm = Math.max(0, Math.min(value, 6000));
        lastRpmUpdateTime = System.currentTimeMillis();
        invalidate();
    }

    public void setSpeed(String value) {
        speed = value;
        invalidate();
    }

    public void setGear(String g) {
        gear = g;
        invalidate();
    }

    public void setDtcPresent(boolean present) {
        this.dtcPresent = present;
        invalidate();
    }

    public void setCheckEngineVisible(boolean visible) {
        this.checkEngineVisible = visible;
        invalidate();
    }

    public void setImperial(boolean imperial) {
        this.imperial = imperial;
        invalidate();
    }

     @Override
public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // For a 400 × 400 view: centre (200, 200), radius 200, arcRadius 160, background disc radius
    // 190.
    int width = getWidth();
    int height = getHeight();
    int centerX = width / 2;
    int centerY = height / 2;
    int radius = Math.min(width, height) / 2;
    int arcRadius = radius - 40;

    // Timeout logica
    long now = System.currentTimeMillis();
    // lastRpmUpdateTime starts at 0, but targetRpm also starts at 0, so nothing is reset before
    // the first setRpm.
    if ((now - lastRpmUpdateTime > rpmTimeoutMillis) && (targetRpm != 0)) {
        targetRpm = 0;
        rpmVelocity = 0;
    }

    // === ANIMAZIONE ===
long nowTime = System.currentTimeMillis();
// Al primo frame il delta è zero e non si anima
if (lastFrameTime == 0) {
    lastFrameTime = nowTime;
}
// Frame time in seconds; the first frame gives 0, and a 300 ms pause is cut to 0.1 below, so the
// needle can't jump after a stall.
float deltaSeconds = (nowTime - lastFrameTime) / 1000f;
lastFrameTime = nowTime;

// Limitiamo il delta time a max 100ms per evitare salti enormi se l'app va in pausa
if (deltaSeconds > 0.1f) deltaSeconds = 0.1f;

// Calcolo valore interpolato con smorzamento dinamico
if (deltaSeconds > 0) {
    // The smoothed target is refreshed from targetRpm with factor 0.15 before the needle chases
    // it; with a zero delta neither changes.
    smoothedTarget = d_2.j(targetRpm, smoothedTarget, 0.15f, smoothedTarget);
    float smoothDiff = smoothedTarget - displayedRpm;
    // Se la differenza è inferiore a 10 RPM, snap al target smorzato
    if (Math.abs(smoothDiff) < 10) {
        // Gaps under 10 RPM close at once, so the needle stops instead of creeping forever.
        displayedRpm = smoothedTarget;
        rpmVelocity = 0;
    } else {
        // Fixed acceleration whose sign points toward the smoothed target; rpmVelocity is blended
        // toward it with weight 0.85.
        float baseAcceleration = smoothDiff > 0 ? 4000f : -4000f;
        float accelerationSmoothing = 0.85f;
        rpmVelocity = d_2.j(baseAcceleration, rpmVelocity, accelerationSmoothing, rpmVelocity);
        // E.g. velocity 4000 over a 0.016 s frame moves the needle 64 RPM.
        displayedRpm += rpmVelocity * deltaSeconds;
        // If that step passed the target, it is clamped to the target and the velocity is cleared,
        // so the needle never swings past it.
        if ((smoothDiff > 0 && displayedRpm > smoothedTarget) || (smoothDiff < 0 && displayedRpm < smoothedTarget)) {
            displayedRpm = smoothedTarget;
            rpmVelocity = 0;
        }
    }
}

    // Background
    canvas.drawCircle(centerX, centerY, radius - 10, backgroundPaint);

    // Arco di fondo con track grigio
    arcBounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
    arcPaint.setStrokeWidth(30f);
    // arcPaint may still hold last frame's gradient, and a shader overrides the plain track color.
    arcPaint.setShader(null);
    arcPaint.setColor(Color.parseColor("#1A2332"));
    // Canvas angles run clockwise from 3 o'clock, so the track starts bottom-left at 135°, passes
    // through the top at 270° and ends bottom-right.
    canvas.drawArc(arcBounds, 135, 270, false, arcPaint);

    // Scala con tick marks moderni
    Paint scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    scalePaint.setColor(colorMuted);
    scalePaint.setStrokeWidth(3f);

    Paint scaleTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    scaleTextPaint.setColor(colorMuted);
    scaleTextPaint.setTextAlign(Paint.Align.CENTER);
    scaleTextPaint.setTextSize(arcRadius * scaleTextSizeFactor);
    scaleTextPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

    // 13 ticks every 500 RPM; the 7 multiples of 1000 are major.
    for (int rpm = 0; rpm <= 6000; rpm += 500) {
        // E.g. 3000 RPM gives 135 + 135 = 270°, the top of the dial.
        float angleDegrees = 135 + (270f * rpm / 6000);
        double angleRad = Math.toRadians(angleDegrees);

        boolean isMajor = (rpm % 1000 == 0);
        int tickLength = isMajor ? 24 : 10;

        // Ticks run inward from radius − 55; with radius 200 and arcRadius 160 they start at 145,
        // the inner edge of the 30 px track, and majors end at 121.
        double startX = StringUtils.cosineScaled(angleRad, (radius - 55), centerX);
        double startY = d_2.i(angleRad, (radius - 55), centerY);
        double endX = StringUtils.cosineScaled(angleRad, (radius - 55 - tickLength), centerX);
        double endY = d_2.i(angleRad, (radius - 55 - tickLength), centerY);

        if (isMajor) {
            scalePaint.setStrokeWidth(8f);
            // Majors from 5000 up are red, marking the high range.
            scalePaint.setColor(rpm >= 5000 ? colorRed : colorMuted);
        } else {
            scalePaint.setStrokeWidth(4f);
            scalePaint.setColor(Color.parseColor("#40FFFFFF"));
        }
        canvas.drawLine((float) startX, (float) startY, (float) endX, (float) endY, scalePaint);

        // Etichette numeriche (solo multipli di 1000)
        if (isMajor) {
            // E.g. radius 200: 200 − 55 − 24 − 25 = 96 before the factor is applied.
            float labelRadius = radius - 55 - tickLength - 25;
            labelRadius *= scaleLabelRadiusFactor;
            double lx = StringUtils.cosineScaled(angleRad, labelRadius, centerX);
            double ly = d_2.i(angleRad, labelRadius, centerY);
            // Moving the baseline down by a third of the text size roughly centres the digit on
            // its point.
            float textY = (float) ly + scaleTextPaint.getTextSize() / 3;
            scaleTextPaint.setColor(rpm >= 5000 ? colorRed : colorMuted);
            // Shows thousands, so 5000 is labelled "5".
            canvas.drawText(String.valueOf(rpm / 1000), (float) lx, textY, scaleTextPaint);
        }
    }

    // Arco RPM con gradiente dinamico animato
    float progressAngle = (displayedRpm / 6000f) * 270f;
    arcPaint.setStrokeWidth(30f);

    // Gradiente dinamico basato su RPM
    // Da 5000 RPM in su colore rosso fisso senza gradiente
    if (displayedRpm < 2000) {
        // The gradient spans the arc bounds from left to right; CLAMP keeps the end colors outside
        // that span.
        Shader shader = new LinearGradient(centerX - arcRadius, centerY, centerX + arcRadius, centerY,
                colorCyan, colorGreen, Shader.TileMode.CLAMP);
        arcPaint.setShader(shader);
    } else if (displayedRpm < 5000) {
        Shader shader = new LinearGradient(centerX - arcRadius, centerY, centerX + arcRadius, centerY,
                colorGreen, colorYellow, Shader.TileMode.CLAMP);
        arcPaint.setShader(shader);
    } else {
        // The shader is cleared here so the plain red color takes effect.
        arcPaint.setShader(null);
        arcPaint.setColor(colorRed);
    }

    // Progress glow
    progressPaint.setStrokeWidth(40f);
    // Glow is drawn first with a wider, faint stroke so the 30 px progress line lies on top of it.
    progressPaint.setColor(displayedRpm >= 5000 ? colorRed : colorCyan);
    progressPaint.setAlpha(50);
    canvas.drawArc(arcBounds, 135, progressAngle, false, progressPaint);

    // Progress line (sempre visibile, non pulsa)
    canvas.drawArc(arcBounds, 135, progressAngle, false, arcPaint);

    // Ago dello strumento con glow
    float angleDegrees = displayedRpm / 6000f * 270f + 135;
    double angleRad = Math.toRadians(angleDegrees);

    // Glow wedge from the centre to two points 0.05 rad either side of the needle at 0.8 ×
    // arcRadius.
    Path glowPath = new Path();
    glowPath.moveTo(centerX, centerY);
    double offset = 0.05;
    double x1 = StringUtils.cosineScaled(angleRad - offset, arcRadius * 0.8f, centerX);
    double y1 = d_2.i(angleRad - offset, arcRadius * 0.8f, centerY);
    double x2 = StringUtils.cosineScaled(angleRad + offset, arcRadius * 0.8f, centerX);
    double y2 = d_2.i(angleRad + offset, arcRadius * 0.8f, centerY);
    glowPath.lineTo((float) x1, (float) y1);
    glowPath.lineTo((float) x2, (float) y2);
    glowPath.close();
    glowPaint.setAlpha(140);
    canvas.drawPath(glowPath, glowPaint);

    // Needle thin line
    Path linePath = new Path();
    linePath.moveTo(centerX, centerY);
    linePath.lineTo((float) (StringUtils.cosineScaled(angleRad, arcRadius * 0.82f, centerX)), (float) (d_2.i(angleRad, arcRadius * 0.82f, centerY)));
    // needlePaint is switched to STROKE for the line and back to FILL for the hub; each frame sets
    // both again, so the order here matters.
    needlePaint.setStrokeWidth(12f);
    needlePaint.setStyle(Paint.Style.STROKE);
    needlePaint.setStrokeCap(Paint.Cap.ROUND);
    canvas.drawPath(linePath, needlePaint);


    // Center circle
    needlePaint.setStyle(Paint.Style.FILL);
    canvas.drawCircle(centerX, centerY, 24f, needlePaint);
    glowPaint.setAlpha(150);
    // Drawn after the white hub, the translucent ring tints it and spreads 4 px past it.
    canvas.drawCircle(centerX, centerY, 28f, glowPaint);

    // === VALORI CENTRALI ===
    // Numero RPM grande
    float rpmTextSize = arcRadius * valueTextSizeFactor;
    valuePaint.setTextSize(rpmTextSize);
    valuePaint.setColor(valueTextColor); // Colore configurabile
    // This shadow stays on valuePaint, so the gear letter drawn later glows too.
    valuePaint.setShadowLayer(10f, 0, 0, colorNeedleGlow);
    float valueRadius = arcRadius * valueRadiusFactor;
    // E.g. arcRadius 160 with the default factors puts the RPM baseline 88 px below the centre.
    float rpmY = centerY + valueRadius * valueTextYOffsetFactor;
    canvas.drawText(String.valueOf((int) displayedRpm), centerX, rpmY, valuePaint);

    // Label "RPM"
    labelPaint.setTextSize(arcRadius * 0.08f);
    labelPaint.setColor(colorMuted);
    // Clears any shadow so the unit and speed labels drawn with labelPaint stay flat.
    labelPaint.setShadowLayer(0f, 0, 0, Color.TRANSPARENT);

    float gapUnitRpm = arcRadius * 0.1f;
    canvas.drawText("RPM", centerX, rpmY + gapUnitRpm, labelPaint);

    // Gear con glow
    valuePaint.setTextSize(arcRadius * 0.40f);
    // Gear baseline sits 0.1 × arcRadius above the centre, so the gear is above the RPM number.
    valuePaint.setColor(colorCyan);
    canvas.drawText(gear, centerX, centerY - arcRadius * 0.1f, valuePaint);

    // Velocità in basso
    labelPaint.setTextSize(arcRadius * 0.14f);
    labelPaint.setColor(colorText);
    // The unit suffix follows the imperial flag; the speed string is shown as given, with no
    // conversion.
    canvas.drawText(StringUtils.appendPair(new StringBuilder(), speed , (imperial ? " mph" : " km/h")), centerX, centerY + valueRadius * speedTextYOffsetFactor, labelPaint);

    int viewWidth = getWidth();
    int viewHeight = getHeight();

    // === INDICATORI ===
    // DPF indicator
    if (dpfVisible && dpfStatus > 0) {
        Paint dpfP = new Paint(Paint.ANTI_ALIAS_FLAG);
        dpfP.setColor(colorDpf);
        dpfP.setTextAlign(Paint.Align.CENTER);
        dpfP.setTextSize(arcRadius * dpfTextSizeFactor);
        dpfP.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        dpfP.setShadowLayer(8f, 0, 0, colorDpf);

        // E.g. 50% and 70% of a 400 px view put the text at (200, 280).
        float dpfTextX = dpfXPercent / 100f * viewWidth;
        float dpfTextY = dpfYPercent / 100f * viewHeight;
        canvas.drawText("DPF " + dpfText, dpfTextX, dpfTextY, dpfP);
    }

    // DTC warning indicator
    if (checkEngineVisible && dtcPresent) {
        // A new Paint is built per frame with text size tied to arcRadius, so it scales with the
        // view.
        Paint warnP = new Paint(Paint.ANTI_ALIAS_FLAG);
        warnP.setColor(colorRed);
        warnP.setTextAlign(Paint.Align.CENTER);
        warnP.setTextSize(arcRadius * 0.15f);
        warnP.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        warnP.setShadowLayer(8f, 0, 0, colorRed);

        // Same percentage placement as the DPF text, with defaults 50% and 30%.
        float warnX = warningTriangleXPercent / 100f * viewWidth;
        float warnY = warningTriangleYPercent / 100f * viewHeight;
        canvas.drawText("⚠", warnX, warnY, warnP);
    }

    // Asks for the next frame at once, which keeps the easing and the timeout running even when no
    // setter is called.
    invalidate(); // Loop continuo per animazioni fluide
}

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // No gauge fields are written to the saved state, so only the base View state is restored.
        super.onRestoreInstanceState(state);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return superState;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Force square aspect ratio
        int size = Math.min(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec));
        // Uses the smaller of the two spec sizes whatever their modes; e.g. 600 × 400 becomes 400
        // × 400.
        setMeasuredDimension(size, size);
    }
}
