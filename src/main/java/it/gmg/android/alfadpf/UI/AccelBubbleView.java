package it.gmg.android.alfadpf.UI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayDeque;

/**
 * AccelBubbleView — draws an "air bubble" level for 2-axis accelerometer
 * data, with a fading trail of previous samples.
 */
public class AccelBubbleView extends View {

    // Current acceleration (m/s²)
    public float accelX = 0f;
    public float accelY = 0f;

    // ── Paints ───────────────────────────────────────────────────────────────
    public final Paint ringPaint    = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint crossPaint   = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint dotPaint     = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint gridPaint    = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint trailPaint   = new Paint(Paint.ANTI_ALIAS_FLAG);

    // ± range mapped to radius (m/s²). Default = 3 g ≈ 29.43 m/s²
    public float maxRange = 29.43f;

    // Trail of previous samples, oldest first.
    public final ArrayDeque<PointF> trail = new ArrayDeque<>();

    public final float dotRadius;

    public AccelBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(toPixels(2f));
        ringPaint.setColor(Color.parseColor("#4caf50"));

        crossPaint.setStyle(Paint.Style.STROKE);
        crossPaint.setStrokeWidth(toPixels(1f));
        crossPaint.setColor(Color.parseColor("#7cb342"));

        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(toPixels(1f));
        gridPaint.setColor(Color.parseColor("#9ccc65"));

        trailPaint.setStyle(Paint.Style.FILL);
        trailPaint.setColor(Color.parseColor("#cddc39"));

        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.parseColor("#C10C21"));

        dotRadius = toPixels(10f);
    }

    public final float toPixels(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Convert accelerometer values (m/s²) to pixel offset,
     * clamping so the dot stays inside the grid.
     *
     * @return float[]{px, py} — absolute position in view coordinates.
     */
    public final float[] clampPoint(float ax, float ay, float cx, float cy, float gridRadius) {
        // Pixels per m/s². A 200 px grid radius over the default 29.43 gives about 6.8 px, so 9.81
        // m/s² lands 66.7 px from the centre.
        float scale = gridRadius / maxRange;
        float px = ax * scale + cx;
        float py = cy - ay * scale; // +y is up, as the labels say

        // Clamp to grid boundary
        float dx = px - cx;
        float dy = py - cy;
        float dist = (float) Math.hypot(dx, dy);
        // Points beyond the rim are pulled back along the same direction. For example, 40 m/s²
        // maps to about 272 px and is scaled to 200. Dividing only when dist exceeds gridRadius
        // means dist is never zero here.
        if (dist > gridRadius) {
            float factor = gridRadius / dist;
            px = dx * factor + cx;
            py = dy * factor + cy;
        }
        return new float[]{px, py};
    }

    /**
     * Nothing here schedules a redraw. After changing accelX, accelY or trail, callers must call
     * invalidate().
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float cx = getWidth()  / 2f;
        float cy = getHeight() / 2f;
        // The grid spans 90% of the shorter side, leaving 5% on each side for the edge labels.
        float gridRadius = Math.min(getWidth(), getHeight()) * 0.45f;

        // Draw reference rings and cross
        canvas.drawCircle(cx, cy, gridRadius, ringPaint);
        canvas.drawLine(cx - gridRadius, cy, cx + gridRadius, cy, crossPaint);
        canvas.drawLine(cx, cy - gridRadius, cx, cy + gridRadius, crossPaint);

        // Draw inner grid circles (every 0.5 g = 4.905 m/s²)
        float gStep = 4.905f;
        // Rings sit every 0.5 g up to maxRange, with radius proportional to g.
        for (float g = gStep; g <= maxRange; g += gStep) {
            float r = (g / maxRange) * gridRadius;
            int alpha = g > maxRange ? 40 : 80;
            gridPaint.setAlpha(alpha);
            canvas.drawCircle(cx, cy, r, gridPaint);
        }

        // Draw labels — simple axis markers
        Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextSize(toPixels(10f));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTypeface(Typeface.DEFAULT_BOLD);

        float lx = gridRadius * 0.5f;
        float ly = gridRadius * 0.5f;

        // Moves each baseline down by 4 dp so the text sits roughly centred on its axis point.
        float x1 = toPixels(4f);

        // The label texts are fixed, so they match the rings only while maxRange is 3 g. Half the
        // radius stands for 1.5 g.
        canvas.drawText("-3g", cx - gridRadius, cy + x1, labelPaint);
        canvas.drawText("-1.5g", cx - lx, cy + x1, labelPaint);
        canvas.drawText("0", cx, cy + x1, labelPaint);
        canvas.drawText("+1.5g", cx + lx, cy + x1, labelPaint);
        canvas.drawText("+3g", cx + gridRadius, cy + x1, labelPaint);
        canvas.drawText("+3g", cx, cy - gridRadius + x1, labelPaint);
        canvas.drawText("+1.5g", cx, cy - ly + x1, labelPaint);
        canvas.drawText("-1.5g", cx, cy + ly + x1, labelPaint);
        canvas.drawText("-3g", cx, cy + gridRadius + x1, labelPaint);

        // Draw trail
        if (!trail.isEmpty()) {
            int n = trail.size();
            int idx = 0;
            for (PointF pt : trail) {
                // The oldest sample gets alpha 30 and the newest 200; five samples give 30, 72,
                // 115, 157, 200. max(1, n - 1) avoids dividing by zero, so a single sample gets
                // 30.
                int alpha = (int) (idx * 170f / Math.max(1, n - 1) + 30f);
                trailPaint.setAlpha(alpha);
                float[] pos = clampPoint(pt.x, pt.y, cx, cy, gridRadius);
                canvas.drawCircle(pos[0], pos[1], dotRadius * 0.6f, trailPaint);
                idx++;
            }
        }

        // Draw current dot
        float[] dot = clampPoint(accelX, accelY, cx, cy, gridRadius);
        canvas.drawCircle(dot[0], dot[1], dotRadius, dotPaint);
    }

    /**
     * Set the maximum range rendered to the grid radius (m/s²).
     * Default ≈ 3 g. Non-positive values are ignored.
     */
    public void setMaxRange(float rangeMs2) {
        // Keeping maxRange positive keeps the pixel scale finite. NaN also fails this test and is
        // ignored.
        if (rangeMs2 > 0f) this.maxRange = rangeMs2;
    }
}
