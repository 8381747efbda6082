/*
 * Draws a rev-counter dial: a background, a needle turned by engine speed, speed and gear text,
 * optional DPF and check-engine icons, and a shade overlay picked by rpm band. The constructor
 * reads starting values from XML attributes. onSizeChanged decodes every bitmap, scales it to the
 * dial size and builds the shared paint, so onDraw depends on it having run first. onDraw moves
 * the needle toward the target with a smoothed target and a velocity, and resets every value to
 * its default once STALE_DELAY passes without any setter call. Each setter stamps mLastUpdateTime
 * and asks for a redraw, and onDraw keeps asking for frames while the needle is still moving.
 */
package it.gmg.android.dashboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

public class RpmView extends View {

    /**
     * Picks the mph or km/h background, both in onSizeChanged and in setImperial.
     */
    public boolean imperial;

    /**
     * Unscaled decoded source; once scaleBackground has scaled it, it is recycled unless
     * createScaledBitmap returned the same instance.
     */
    public Bitmap background = null;
    /**
     * Six icons already scaled to 18% of dialSize in width; onDraw picks one by using mDpfStatus
     * as the index.
     */
    public Bitmap[] dpfIcons = null;
    public Bitmap scaledBackground = null;

    public Bitmap needle = null;
    public Bitmap scaledNeedle = null;

    /**
     * Three overlays: index 0 is drawn below 3000 rpm, 1 from 3000 to below 3500, and 2 from 3500
     * to below 6000.
     */
    public Bitmap[] shades = null;
    public Bitmap[] scaledShades = null;

    /**
     * Index 1 is drawn when mDtcPresent is true and index 0 otherwise; both are scaled to 15% of
     * dialSize in width.
     */
    public Bitmap[] checkEngineIcons = null;

    /**
     * Drawn as given, except that "--" and stale values are shown as "0".
     */
    public String mSpeed = "0";
    public String mGear = "";

    public boolean mDpfVisible;
    public int mDpfStatus;
    public CharSequence mDpfText;

    public boolean mDtcPresent;

    public boolean mCheckEngineVisible;

    public Paint paint;

    /**
     * Smaller side of the measured size; every text size and icon offset in onDraw is a percentage
     * of it.
     */
    public int dialSize;

    // Stale timer: if no updates received, values immediately default to zero
    public final int STALE_DELAY = 1500;  // milliseconds
    /**
     * Stays 0 until the first setter call, so the first draw already counts as stale and replaces
     * the XML starting values with the defaults.
     */
    public long mLastUpdateTime = 0;

    // rotation control
    public float mRpm = 0;
    /**
     * Value the needle heads for, as set by setRpm, in the range 0 to 6000.
     */
    public int mTargetRpm = 0;

    /**
     * 0 means no frame has been drawn yet; the first frame then measures a step of zero.
     */
    public long mLastFrameTime = 0;
    /**
     * Low-pass-filtered copy of mTargetRpm that the needle actually chases.
     */
    public float mSmoothedTarget = 0;
    /**
     * Needle speed in rpm per second; positive means rising.
     */
    public float mVelocity = 0;

    public RpmView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Load attributes
        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.RpmView, 0, 0);

        // mSmoothedTarget and mVelocity still start at 0, so a non-zero attribute value is drawn
        // before smoothing moves it.
        mRpm = mTargetRpm = a.getInt(R.styleable.RpmView_gmg_rpm, 0);
        // TypedArray.getString and getText return null when the attribute is not set; the first
        // draw is stale and replaces the speed and gear.
        mSpeed = a.getString(R.styleable.RpmView_gmg_speed);
        mGear = a.getString(R.styleable.RpmView_gmg_gear);
        mDpfVisible = a.getBoolean(R.styleable.RpmView_gmg_dpf_visible, false);
        // Default status 1 selects the second DPF icon.
        mDpfStatus = a.getInt(R.styleable.RpmView_gmg_dpf_status, 1);
        mDpfText = a.getText(R.styleable.RpmView_gmg_dpf_text);
        mDtcPresent = a.getBoolean(R.styleable.RpmView_gmg_dtc_present, false);
        mCheckEngineVisible = a.getBoolean(R.styleable.RpmView_gmg_checkengine_visible, false);
        imperial = a.getBoolean(R.styleable.RpmView_gmg_isImperial, false);

        // The TypedArray must be recycled after reading and must not be used afterwards.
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

        // AT_MOST and EXACTLY both take the offered size; UNSPECIFIED falls back to 300 px.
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

        // For example, 800 by 480 gives a dialSize of 480.
        dialSize = Math.min(finalHeight, finalWidth);

        setMeasuredDimension(finalWidth, finalHeight);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Set the background
        if (imperial) {
            // Sources are decoded again on every size change because the earlier ones were
            // recycled after scaling.
            background = BitmapFactory.decodeResource(getResources(), R.drawable.bg_rpm_mph);
        } else {
            background = BitmapFactory.decodeResource(getResources(), R.drawable.bg_rpm_kmh);
        }
        // Set the needle
        needle = BitmapFactory.decodeResource(getResources(), R.drawable.needle);
        // Set the shades
        shades = new Bitmap[3];
        scaledShades = new Bitmap[3];
        shades[0] = BitmapFactory.decodeResource(getResources(), R.drawable.shade0);
        shades[1] = BitmapFactory.decodeResource(getResources(), R.drawable.shade1);
        shades[2] = BitmapFactory.decodeResource(getResources(), R.drawable.shade2);
        // Set the DPF icons
        dpfIcons = new Bitmap[6];
        int[] dpfResources = {R.drawable.dpf0, R.drawable.dpf1, R.drawable.dpf2, R.drawable.dpf3, R.drawable.dpf4, R.drawable.dpf5};
        for (int i = 0; i < dpfIcons.length; i++) {
            Bitmap originalDpf = BitmapFactory.decodeResource(getResources(), dpfResources[i]);
            // Height over width, so the icons keep their proportions at the new width.
            float aspectRatio = (float) originalDpf.getHeight() / (float) originalDpf.getWidth();
            // With a dialSize of 480: 4.8 × 18 = 86.4, cut to 86; a 100 by 80 source gives a ratio
            // of 0.8 and a height of 68.
            int scaledWidth = (int) ((dialSize / 100f) * 18);
            int scaledHeight = (int) (scaledWidth * aspectRatio);
            Bitmap scaledDpf = Bitmap.createScaledBitmap(originalDpf, scaledWidth, scaledHeight, false);
            dpfIcons[i] = scaledDpf;
            // createScaledBitmap can return the source itself when the size already matches, so
            // recycling is skipped in that case.
            if (scaledDpf != originalDpf) originalDpf.recycle();
        }
        // Set the Check Engine icons
        checkEngineIcons = new Bitmap[2];
        int[] checkEngineResources = {R.drawable.checkengine0, R.drawable.checkengine1};
        for (int i = 0; i < checkEngineIcons.length; i++) {
            Bitmap originalCheckEngine = BitmapFactory.decodeResource(getResources(), checkEngineResources[i]);
            float aspectRatio = (float) originalCheckEngine.getHeight() / (float) originalCheckEngine.getWidth();
            // 15% of dialSize; a dialSize of 480 gives a width of 72.
            int scaledWidth = (int) ((dialSize / 100f) * 15);
            int scaledHeight = (int) (scaledWidth * aspectRatio);
            Bitmap scaledCheckEngine = Bitmap.createScaledBitmap(originalCheckEngine, scaledWidth, scaledHeight, false);
            checkEngineIcons[i] = scaledCheckEngine;
            if (scaledCheckEngine != originalCheckEngine) originalCheckEngine.recycle();
        }
        // Set custom typeface
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/qaranta.ttf");
        // Set the canvas painter
        paint = new Paint();
        // Centre alignment makes the x given to drawText the middle of the text.
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(font);
        // Scale the background
        scaleBackground();
        // Scale the needle
        if (needle != null) {
            try {  // Guard against out-of-memory
                if (getWidth() != 0 && getHeight() != 0) {
                    // Both sides are the smaller view side, so the needle becomes a square as
                    // large as the background.
                    int if_w = (getWidth() > getHeight() ? getHeight() : getWidth());
                    int if_h = (getWidth() > getHeight() ? getHeight() : getWidth());
                    scaledNeedle = Bitmap.createScaledBitmap(needle, if_w, if_h, false);
                    // The unscaled source is recycled once scaled, unless scaling returned it
                    // unchanged. It is decoded again on every size change.
                    if (scaledNeedle != needle) needle.recycle();
                }
            } catch (OutOfMemoryError err) {
            }
        }
        // Scale the shades
        if (shades != null) {
            try {  // Guard against out-of-memory
                // These start at the source size but are replaced before use; if the view has no
                // size, scaledShades stay null and onDraw draws no shade.
                int if_w = shades[0].getWidth();
                int if_h = shades[0].getHeight();
                if (getWidth() != 0 && getHeight() != 0) {
                    if_w = (getWidth() > getHeight() ? getHeight() : getWidth());
                    if_h = (getWidth() > getHeight() ? getHeight() : getWidth());
                    scaledShades[0] = Bitmap.createScaledBitmap(shades[0], if_w, if_h, false);
                    if (scaledShades[0] != shades[0]) shades[0].recycle();
                    scaledShades[1] = Bitmap.createScaledBitmap(shades[1], if_w, if_h, false);
                    if (scaledShades[1] != shades[1]) shades[1].recycle();
                    scaledShades[2] = Bitmap.createScaledBitmap(shades[2], if_w, if_h, false);
                    if (scaledShades[2] != shades[2]) shades[2].recycle();
                }
            } catch (OutOfMemoryError err) {
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Calculate dial draw positions
        int dial_position_left = scaledBackground == null ? 0 : (this.getWidth() - scaledBackground.getWidth()) / 2;
        int dial_position_top = scaledBackground == null ? 0 : (this.getHeight() - scaledBackground.getHeight()) / 2;

        // Draw the background
        if (scaledBackground != null) {
            canvas.drawBitmap(scaledBackground, dial_position_left, dial_position_top, null);
        }

        // Draw the needle
        canvas.save();

        // Stale timer: if no updates received, values immediately default to zero
        // if no update received for more than STALE_DELAY milliseconds, immediately default to zero
        if (System.currentTimeMillis() - mLastUpdateTime > STALE_DELAY) {
            if (mTargetRpm != 0) {
                mTargetRpm = 0;
                mVelocity = 0;
            }
        }

        long currentTime = System.currentTimeMillis();

        // On the first frame the step is 0, so no motion is applied until a second frame has a
        // real time step.
        if (mLastFrameTime == 0) mLastFrameTime = currentTime;
        float frameDt = (currentTime - mLastFrameTime) / 1000.0f;
        mLastFrameTime = currentTime;

        // Caps the step at 0.1 s; after a 2 s pause the needle moves as if only 0.1 s had passed.
        if (frameDt > 0.1f) frameDt = 0.1f;

        // Two draws in the same millisecond give a step of 0, and the physics is skipped.
        if (frameDt > 0) {
            float signalLatency = 0.15f;
            // Moves 15% of the remaining gap on each frame, whatever the frame time; a target of
            // 3000 from 0 gives 450, then 832.5.
            mSmoothedTarget = (mTargetRpm - mSmoothedTarget) * signalLatency + mSmoothedTarget;

            float distance = mSmoothedTarget - mRpm;

            // Within half an rpm the needle snaps onto the smoothed target and stops.
            if (Math.abs(distance) < 0.5f) {
                mRpm = mSmoothedTarget;
                mVelocity = 0;
            } else {
                float maxAccel = 4000.0f;
                float responseTime = 0.85f;

                float targetVelocity = distance > 0 ? maxAccel : -maxAccel;
                // Velocity closes 85% of the gap to ±4000 on each frame: starting from 0 it goes
                // to 3400, then 3910.
                mVelocity = (targetVelocity - mVelocity) * responseTime + mVelocity;

                // At 3400 rpm/s and a 0.016 s frame, the needle advances 54.4 rpm.
                float nextRpm = mRpm + (mVelocity * frameDt);

                // If the step would pass the smoothed target, the needle lands on it and stops
                // instead of overshooting.
                if ((mVelocity > 0 && nextRpm > mSmoothedTarget) || (mVelocity < 0 && nextRpm < mSmoothedTarget)) {
                    mRpm = mSmoothedTarget;
                    mVelocity = 0;
                } else {
                    mRpm = nextRpm;
                }
            }

            if (mRpm < 0) mRpm = 0;
            // Clamps the needle to the 0 to 6000 scale.
            if (mRpm > (6f * 1000f)) mRpm = 6f * 1000f;
        }

        float rotation = 180;
        // 0.045° per rpm from a 180° start: 3000 rpm gives 315° and 6000 gives 450°, turning
        // clockwise about the view centre.
        rotation = rotation + (mRpm * (270f / (6f * 1000f)));
        canvas.rotate(rotation, getWidth() / 2f, getHeight() / 2f);

        // Draw the needle
        if (scaledNeedle != null) {
            // Calculate needle draw positions
            int needle_position_left = (this.getWidth() - scaledNeedle.getWidth()) / 2;
            int needle_position_top = (this.getHeight() - scaledNeedle.getHeight()) / 2;
            canvas.drawBitmap(scaledNeedle, needle_position_left, needle_position_top, null);
        }

        // Restore the canvas
        canvas.restore();

        // Draw the speed and gear
        // If no update received for more than STALE_DELAY milliseconds, immediately default to zero
        if (System.currentTimeMillis() - mLastUpdateTime > STALE_DELAY) {
            // A stale speed is shown as "0", and so is "--".
            mSpeed = "0";
        }
        if (mSpeed.equals("--")) {
            mSpeed = "0";
        }
        // With a dialSize of 480, the speed is centred 230.4 px right of and 216 px below the dial
        // corner, in 57.6 px text.
        float speed_x = (float) dial_position_left + (((float) dialSize / 100f) * 48f);
        float speed_y = (float) dial_position_top + (((float) dialSize / 100f) * 45f);
        paint.setColor(Color.WHITE);
        paint.setTextSize(((float) dialSize / 100f) * 12f);
        canvas.drawText(mSpeed, speed_x, speed_y, paint);

        // If no update received for more than STALE_DELAY milliseconds, immediately default to zero
        if (System.currentTimeMillis() - mLastUpdateTime > STALE_DELAY) {
            // A stale gear and "--" are both shown as "N".
            mGear = "N";
        }
        if (mGear.equals("--")) {
            mGear = "N";
        }
        // The gear uses the same x as the speed, 68% down the dial, in text 20% of dialSize.
        float gear_y = (float) dial_position_top + (((float) dialSize / 100f) * 68f);
        paint.setTextSize(((float) dialSize / 100f) * 20f);
        // Reverse is drawn in red, neutral in yellow, and any other gear text in white.
        if (mGear.equals("R")) {
            paint.setColor(Color.RED);
            canvas.drawText("R", speed_x, gear_y, paint);
        } else if (mGear.equals("N")) {
            paint.setColor(Color.YELLOW);
            canvas.drawText("N", speed_x, gear_y, paint);
        } else {
            paint.setColor(Color.WHITE);
            canvas.drawText(mGear, speed_x, gear_y, paint);
        }

        // Draw the DPF status
        if (mDpfVisible) {
            // If no update received for more than STALE_DELAY milliseconds, immediately default to zero
            if (System.currentTimeMillis() - mLastUpdateTime > STALE_DELAY) {
                // A stale status falls back to icon 0.
                mDpfStatus = 0;
            }
            // DPF indicator
            float dpf_x = (float) dial_position_left + (((float) dialSize / 100f) * 77f);
            float dpf_y = (float) dial_position_top + (((float) dialSize / 100f) * 80f);
            // mDpfStatus is used directly as an array index, so it must be in the range 0 to 5.
            Bitmap dpfBitmap = dpfIcons[mDpfStatus];
            if (dpfBitmap != null) {
                canvas.drawBitmap(dpfBitmap, dpf_x, dpf_y, null);
            }
            // DPF text
            float dpf_text_x = (float) dial_position_left + (((float) dialSize / 100f) * 67f);
            float dpf_text_y = (float) dial_position_top + (((float) dialSize / 100f) * 86f);
            // Small text 4% of dialSize high, centred 67% across and 86% down the dial.
            paint.setTextSize(((float) dialSize / 100f) * 4f);
            paint.setColor(Color.WHITE);
            canvas.drawText(mDpfText.toString(), dpf_text_x, dpf_text_y, paint);
        }

        // Draw the Check Engine status
        if (mCheckEngineVisible) {
            // If no update received for more than STALE_DELAY milliseconds, immediately default to zero
            if (System.currentTimeMillis() - mLastUpdateTime > STALE_DELAY) {
                // A stale reading shows the icon for no fault code.
                mDtcPresent = false;
            }
            // Check Engine indicator
            float ce_x = (float) dial_position_left + (((float) dialSize / 100f) * 80f);
            float ce_y = (float) dial_position_top + (((float) dialSize / 100f) * 55f);
            if (mDtcPresent) {
                Bitmap checkEngineBitmap = checkEngineIcons[1];
                if (checkEngineBitmap != null) {
                    canvas.drawBitmap(checkEngineBitmap, ce_x, ce_y, null);
                }
            } else {
                Bitmap checkEngineBitmap = checkEngineIcons[0];
                if (checkEngineBitmap != null) {
                    canvas.drawBitmap(checkEngineBitmap, ce_x, ce_y, null);
                }
            }
        }

        // Draw the shades
        if (mRpm >= 0 && mRpm < 3000) {
            if (scaledShades[0] != null) {
                canvas.drawBitmap(scaledShades[0], (float) dial_position_left, (float) dial_position_top, null);
            }
        }
        if (mRpm >= 3000 && mRpm < 3500) {
            if (scaledShades[1] != null) {
                canvas.drawBitmap(scaledShades[1], (float) dial_position_left, (float) dial_position_top, null);
            }
        }
        if (mRpm >= 3500 && mRpm < 6000) {
            if (scaledShades[2] != null) {
                canvas.drawBitmap(scaledShades[2], (float) dial_position_left, (float) dial_position_top, null);
            }
        }

        // Invoke the redraw method for a new frame
        if (Math.abs(mRpm - mTargetRpm) > 0.5f) {
            postInvalidateOnAnimation();
        } else if (currentTime - mLastUpdateTime <= STALE_DELAY) {
            // At rest, draw again once the values go stale, so the resets above still run.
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

    /*
     * Getters & Setters
     */

    public int getRpm() {
        // Returns the animated needle value cut to an int, not the target.
        return (int) mRpm;
    }

    /**
     * The time is stamped before the range check, so out-of-range readings still keep the other
     * values from going stale.
     */
    public void setRpm(int mRpm) {
        // Stale timer
        mLastUpdateTime = System.currentTimeMillis();

        // Accepts 0 to 6000 inclusive; other values are ignored and the old target stays.
        if (mRpm < 0 || mRpm > (6f * 1000f))
            return;
        mTargetRpm = mRpm;
        // Starts the frame loop that onDraw keeps running until the needle reaches the target.
        postInvalidateOnAnimation();
    }

    public String getSpeed() {
        return mSpeed;
    }

    public void setSpeed(String mSpeed) {
        // Stale timer
        mLastUpdateTime = System.currentTimeMillis();

        this.mSpeed = mSpeed;
        invalidate();
    }

    public String getGear() {
        return mGear;
    }

    /**
     * Counts consecutive "N" readings; any other gear resets it to 0.
     */
    public int neutralCount = 0;

    /**
     * The fifth "N" in a row is the first one shown, so "N","N","N","N" keeps the previous gear on
     * screen; any other gear is shown at once.
     */
    public void setGear(String mGear) {
        // Stale timer
        mLastUpdateTime = System.currentTimeMillis();

        // Switch to neutral only after five consecutive neutral readings
        if (mGear.equals("N")) {
            neutralCount++;
            if (neutralCount >= 5) {
                this.mGear = mGear;
                invalidate();
            }
        } else {
            this.mGear = mGear;
            this.neutralCount = 0;
            invalidate();
        }
    }

    public Boolean getDpfVisible() {
        return mDpfVisible;
    }

    public void setDpfVisible(Boolean mDpfVisible) {
        // Stale timer
        mLastUpdateTime = System.currentTimeMillis();

        this.mDpfVisible = mDpfVisible;
        invalidate();
    }

    public int getDpfStatus() {
        return mDpfStatus;
    }

    /**
     * The status becomes the index into the six DPF icons at the next draw.
     */
    public void setmDpfStatus(int status) {
        // Stale timer
        mLastUpdateTime = System.currentTimeMillis();

        this.mDpfStatus = status;
        invalidate();
    }

    public String getDpfText() {
        return mDpfText.toString();
    }

    public void setDpfText(String dpfText) {
        // Stale timer
        mLastUpdateTime = System.currentTimeMillis();

        // getDpfText later converts this back with toString.
        mDpfText = dpfText;
        invalidate();
    }

    public boolean getDtcPresent() {
        return mDtcPresent;
    }

    public void setDtcPresent(boolean mDtcPresent) {
        // Stale timer
        mLastUpdateTime = System.currentTimeMillis();

        this.mDtcPresent = mDtcPresent;
        invalidate();
    }

    public boolean getCheckEngineVisible() {
        return mCheckEngineVisible;
    }

    public void setCheckEngineVisible(boolean mCheckEngineVisible) {
        // Stale timer
        mLastUpdateTime = System.currentTimeMillis();

        this.mCheckEngineVisible = mCheckEngineVisible;
        invalidate();
    }

    public boolean getImperial() {
        return imperial;
    }

    /**
     * A new unit decodes the matching background and rescales it at once, without waiting for a
     * size change.
     */
    public void setImperial(boolean mImperial) {
        // Stale timer
        mLastUpdateTime = System.currentTimeMillis();

        this.imperial = mImperial;
        // Recycle previous background bitmap
        if (background != null && !background.isRecycled() && background != scaledBackground) {
            background.recycle();
            background = null;
        }
        // Set the background
        if (imperial) {
            background = BitmapFactory.decodeResource(getResources(), R.drawable.bg_rpm_mph);
        } else {
            background = BitmapFactory.decodeResource(getResources(), R.drawable.bg_rpm_kmh);
        }
        // Scale the background
        scaleBackground();
        // Redraw
        invalidate();
    }

    /**
     * Scales the background to a square of the smaller side and recycles the source unless
     * scaling returned it unchanged. If the view has no size yet, the source is kept. If memory
     * runs out, the previous scaledBackground stays in use.
     */
    public final void scaleBackground() {
        if (background != null) {
            try {  // Guard against out-of-memory
                if (getWidth() != 0 && getHeight() != 0) {
                    // Both sides are the smaller view side, so an 800 by 480 view gives a 480 by
                    // 480 background.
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
