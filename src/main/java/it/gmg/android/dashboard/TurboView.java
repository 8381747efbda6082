/*
 * Draws a boost gauge: a background and a needle that turns counter-clockwise with pressure, with
 * no text. It works like the rev dial: attributes set the starting values, onSizeChanged decodes
 * and scales the bitmaps to a square of the smaller side, and onDraw moves the needle toward the
 * target with smoothing and a velocity. The pressure target falls to zero after STALE_DELAY
 * without a setPressure call. The full scale is 52 in imperial units and 3600 otherwise, kept in
 * static fields.
 */
package it.gmg.android.dashboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

public class TurboView extends View {

    public Bitmap background = null;
    public Bitmap scaledBackground = null;

    public Bitmap needle = null;
    public Bitmap scaledNeedle = null;

    public boolean imperial;

    /**
     * Static, so every TurboView shares one range; the last constructor run or setImperial call
     * sets it for all of them.
     */
    public static int maxScale = 3600;
    public static int maxPressure = 3600;

    // Stale timer: if no updates received, values immediately default to zero
    public final int STALE_DELAY = 1000;  // milliseconds
    public long mLastUpdateTime = 0;

    // rotation control
    public float pressure = 0f;
    /**
     * Last accepted reading, between 0 and maxPressure.
     */
    public float targetPressure = 0f;

    public long mLastFrameTime = 0;
    /**
     * Low-pass-filtered copy of targetPressure that the needle chases.
     */
    public float smoothedPressure = 0f;
    public float velocity = 0f;

    public TurboView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Load attributes
        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.TurboView, 0, 0);

        // The needle starts at the attribute value, while smoothedPressure and velocity start at
        // 0.
        pressure = targetPressure = a.getFloat(R.styleable.TurboView_gmg_pressure, 0f);
        imperial = a.getBoolean(R.styleable.TurboView_gmg_isImperial, false);
        // The scale follows the unit at construction time.
        maxScale = maxPressure = imperial ? 52 : 3600;

        a.recycle();
    }

    private int getDefaultDimension() {
        return 300;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int finalWidth, finalHeight;
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthSpecMode == MeasureSpec.AT_MOST
                || widthSpecMode == MeasureSpec.EXACTLY) {
            finalWidth = widthSpecSize;
        } else {
            finalWidth = getDefaultDimension();
        }

        if (heightSpecMode == MeasureSpec.AT_MOST
                || heightSpecMode == MeasureSpec.EXACTLY) {
            finalHeight = heightSpecSize;
        } else {
            finalHeight = getDefaultDimension();
        }

        setMeasuredDimension(finalWidth, finalHeight);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Set the background
        if (imperial) {
            // Sources are decoded again on every size change because the earlier ones were
            // recycled after scaling.
            background = BitmapFactory.decodeResource(getResources(), R.drawable.bg_turbo_psi);
        } else {
            background = BitmapFactory.decodeResource(getResources(), R.drawable.bg_turbo_bar);
        }
        // Set the needle
        needle = BitmapFactory.decodeResource(getResources(), R.drawable.needle_turbo);
        // Set custom typeface
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/qaranta.ttf");
        // Set the canvas painter
        Paint paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(font);
        // Scale the background
        scaleBackground();
        // Scale the needle
        if (needle != null) {
            try {  // Guard against out-of-memory
                if (getWidth() != 0 && getHeight() != 0) {
                    int if_w = (getWidth() > getHeight() ? getHeight() : getWidth());
                    int if_h = (getWidth() > getHeight() ? getHeight() : getWidth());
                    scaledNeedle = Bitmap.createScaledBitmap(needle, if_w, if_h, false);
                    if (scaledNeedle != needle) needle.recycle();
                }
            } catch (OutOfMemoryError err) {
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Draw the background
        if (scaledBackground != null) {
            // Centres the square background in the view.
            int dial_position_left = (this.getWidth() - scaledBackground.getWidth()) / 2;
            int dial_position_top = (this.getHeight() - scaledBackground.getHeight()) / 2;
            canvas.drawBitmap(scaledBackground, dial_position_left, dial_position_top, null);
        }

        // Draw the needle
        canvas.save();

        // Stale timer: reset pressure if no data for a while
        if (System.currentTimeMillis() - mLastUpdateTime > STALE_DELAY) {
            if (targetPressure != 0) {
                targetPressure = 0;
                velocity = 0;
            }
        }

        long currentTime = System.currentTimeMillis();

        // The first frame measures a step of 0, and steps are capped at 0.1 s.
        if (mLastFrameTime == 0) mLastFrameTime = currentTime;
        float frameDt = (currentTime - mLastFrameTime) / 1000.0f;
        mLastFrameTime = currentTime;

        if (frameDt > 0.1f) frameDt = 0.1f;

        if (frameDt > 0) {
            float signalLatency = 0.15f;
            // Closes 15% of the gap on each frame; a target of 1000 from 0 gives 150, then 277.5.
            smoothedPressure = (targetPressure - smoothedPressure) * signalLatency + smoothedPressure;

            float distance = smoothedPressure - pressure;

            if (Math.abs(distance) < 0.5f) {
                pressure = smoothedPressure;
                velocity = 0;
            } else {
                // Top speed is 2200 units per second; velocity starting from 0 goes to 1870, then
                // 2150.5.
                float maxAccel = 2200.0f;
                float responseTime = 0.85f;

                float targetVelocity = distance > 0 ? maxAccel : -maxAccel;
                velocity = (targetVelocity - velocity) * responseTime + velocity;

                float nextPressure = pressure + (velocity * frameDt);

                // A step that would pass the smoothed target lands on it and stops.
                if ((velocity > 0 && nextPressure > smoothedPressure) || (velocity < 0 && nextPressure < smoothedPressure)) {
                    pressure = smoothedPressure;
                    velocity = 0;
                } else {
                    pressure = nextPressure;
                }
            }

            if (pressure < 0) pressure = 0;
            // In imperial units anything above 52 is drawn at 52.
            if (pressure > maxPressure) pressure = maxPressure;
        }

        float rotation = 180;
        // Maps the full scale onto 270°: 1800 of 3600, or 26 of 52, gives 180 + 135 = 315°,
        // applied negated so the needle turns counter-clockwise.
        rotation = rotation + (270f / maxScale * pressure);
        canvas.rotate(-rotation, getWidth() / 2f, getHeight() / 2f);

        if (scaledNeedle != null) {
            // Calculate needle draw positions
            int needle_position_left = (this.getWidth() - scaledNeedle.getWidth()) / 2;
            int needle_position_top = (this.getHeight() - scaledNeedle.getHeight()) / 2;
            canvas.drawBitmap(scaledNeedle, needle_position_left, needle_position_top, null);
        }

        canvas.restore();

        // Animation frames keep being scheduled until the needle is within 0.2 of the target.
        if (Math.abs(pressure - targetPressure) > 0.2f) {
            postInvalidateOnAnimation();
        } else if (currentTime - mLastUpdateTime <= STALE_DELAY) {
            // At rest, draw again once the pressure goes stale, so the reset above still runs.
            postInvalidateDelayed(mLastUpdateTime + STALE_DELAY + 1 - currentTime);
        }
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        // No fields are saved, so after restore the values come back from the attributes and the
        // next setter calls.
        return super.onSaveInstanceState();
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    /**
     * Getters & Setters
     */

    public int getPressure() {
        // Returns the animated needle value cut to an int, not the target.
        return (int) pressure;
    }

    /**
     * Values outside 0 to maxPressure are dropped before the time is stamped, so only rejected
     * readings let the needle fall to zero after 1 s.
     */
    public void setPressure(float mPressure) {
        // Ignore out-of-range values
        if (mPressure < 0 || mPressure > maxPressure)
            return;

        targetPressure = mPressure;
        mLastUpdateTime = System.currentTimeMillis();
        postInvalidateOnAnimation();
    }

    public boolean getImperial() {
        return imperial;
    }

    /**
     * Does not stamp the update time, and targetPressure is not rescaled: an old metric target of
     * 2000 keeps the needle at 52 until a new reading arrives or the stale reset runs.
     */
    public void setImperial(boolean mImperial) {
        this.imperial = mImperial;
        // Recycle previous background bitmap
        if (background != null && !background.isRecycled() && background != scaledBackground) {
            background.recycle();
            background = null;
        }
        // Set the background
        if (imperial) {
            background = BitmapFactory.decodeResource(getResources(), R.drawable.bg_turbo_psi);
            maxScale = 52;
            maxPressure = 52;
        } else {
            background = BitmapFactory.decodeResource(getResources(), R.drawable.bg_turbo_bar);
            maxScale = 3600;
            maxPressure = 3600;
        }
        // Scale the background
        scaleBackground();
        // Redraw
        invalidate();
    }

    public final void scaleBackground() {
        if (background != null) {
            try {  // Guard against out-of-memory
                if (getWidth() != 0 && getHeight() != 0) {
                    // Both sides are the smaller view side, so the background stays square and
                    // matches the needle size.
                    int bf_w = (getWidth() > getHeight() ? getHeight() : getWidth());
                    int bf_h = (getWidth() > getHeight() ? getHeight() : getWidth());
                    scaledBackground = Bitmap.createScaledBitmap(background, bf_w, bf_h, false);
                    if (scaledBackground != background) background.recycle();
                }
            } catch (OutOfMemoryError err) {
            }
        }
    }

}
