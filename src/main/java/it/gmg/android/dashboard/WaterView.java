package it.gmg.android.dashboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * Coolant dial of the Modern dashboard, drawn from bitmaps like TurboView: the needle eases toward
 * the last temperature over 270 degrees clockwise from 180, for 0 to 150 °C or 0 to 300 °F.
 */
public class WaterView extends View {

    public Bitmap scaledBackground = null;
    public Bitmap scaledNeedle = null;

    public boolean imperial;

    // rotation control
    public float temperature = 0f;
    public float targetTemperature = 0f;

    public WaterView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Load attributes
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WaterView, 0, 0);
        imperial = a.getBoolean(R.styleable.WaterView_gmg_isImperial, false);
        temperature = targetTemperature = a.getFloat(R.styleable.WaterView_gmg_temperature, 0f);
        a.recycle();
    }

    private float getMaxTemperature() {
        return imperial ? 300f : 150f;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        scaleBitmaps();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (scaledBackground == null || scaledNeedle == null) return;
        canvas.drawBitmap(scaledBackground, (getWidth() - scaledBackground.getWidth()) / 2f, (getHeight() - scaledBackground.getHeight()) / 2f, null);

        // The needle closes 15% of the gap each frame and snaps on within half a degree.
        temperature = (targetTemperature - temperature) * 0.15f + temperature;
        if (Math.abs(targetTemperature - temperature) < 0.5f) temperature = targetTemperature;

        canvas.save();
        canvas.rotate(180 + 270f / getMaxTemperature() * temperature, getWidth() / 2f, getHeight() / 2f);
        canvas.drawBitmap(scaledNeedle, (getWidth() - scaledNeedle.getWidth()) / 2f, (getHeight() - scaledNeedle.getHeight()) / 2f, null);
        canvas.restore();

        if (temperature != targetTemperature) {
            postInvalidateOnAnimation();
        }
    }

    /**
     * Values outside the dial are pinned to its ends.
     */
    public void setTemperature(float mTemperature) {
        targetTemperature = Math.max(0f, Math.min(mTemperature, getMaxTemperature()));
        postInvalidateOnAnimation();
    }

    public void setImperial(boolean mImperial) {
        this.imperial = mImperial;
        scaleBitmaps();
        invalidate();
    }

    /**
     * Loads the dial of the current unit and the needle, scaled to a square of the smaller side.
     */
    public final void scaleBitmaps() {
        int size = Math.min(getWidth(), getHeight());
        if (size == 0) return;
        Bitmap background = BitmapFactory.decodeResource(getResources(), imperial ? R.drawable.bg_water_f : R.drawable.bg_water_c);
        Bitmap needle = BitmapFactory.decodeResource(getResources(), R.drawable.needle_water);
        scaledBackground = Bitmap.createScaledBitmap(background, size, size, false);
        scaledNeedle = Bitmap.createScaledBitmap(needle, size, size, false);
    }
}
