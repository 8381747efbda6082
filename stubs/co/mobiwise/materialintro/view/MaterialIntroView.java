// Stand-in for MaterialIntroView (not served here): a one-time hint over a view, shown on a dimmed window.
package co.mobiwise.materialintro.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.os.Looper;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import co.mobiwise.materialintro.animation.MaterialIntroListener;
import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;
import co.mobiwise.materialintro.shape.ShapeType;

/**
 * Dims the window with the mask colour, cuts a circle around the target, writes the info text under
 * it across the window and marks a dot at its centre. Shown once per usage id: a touch dismisses it, records the id in
 * the "material_intro_preferences" file and tells the listener.
 */
public class MaterialIntroView extends FrameLayout {
    private static final int PADDING_PX = 10;
    private final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint text = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final SharedPreferences preferences;
    private int maskColor = 0x70000000;
    private int delayMillis;
    private boolean fadeAnimation;
    private boolean dotAnimation;
    private CharSequence infoText = "";
    private View target;
    private MaterialIntroListener listener;
    private String usageId = "";

    public MaterialIntroView(Context context) {
        super(context);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        dot.setColor(Color.WHITE);
        text.setColor(Color.BLACK);
        text.setTextSize(16 * getResources().getDisplayMetrics().density);
        preferences = context.getSharedPreferences("material_intro_preferences", Context.MODE_PRIVATE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(maskColor);
        int[] at = new int[2];
        int[] self = new int[2];
        target.getLocationInWindow(at);
        getLocationInWindow(self);
        float cx = at[0] - self[0] + target.getWidth() / 2f;
        float cy = at[1] - self[1] + target.getHeight() / 2f;
        float radius = Math.max(target.getWidth(), target.getHeight()) / 2f + PADDING_PX;
        canvas.drawCircle(cx, cy, radius, eraser);
        // The dot stays still in this stub; the library animates it.
        if (dotAnimation) {
            canvas.drawCircle(cx, cy, PADDING_PX, dot);
        }
        // The text is drawn bare across the window under the circle; the library shows it on a
        // card placed above or below the target.
        StaticLayout info = StaticLayout.Builder.obtain(infoText, 0, infoText.length(), text, getWidth() - 4 * PADDING_PX).build();
        canvas.save();
        canvas.translate(2 * PADDING_PX, cy + radius + 2 * PADDING_PX);
        info.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            ((ViewGroup) getParent()).removeView(this);
            preferences.edit().putBoolean(usageId, true).apply();
            if (listener != null) {
                listener.onUserClicked(usageId);
            }
        }
        return true;
    }

    /** Builds and shows the intro over an activity. */
    public static class Builder {
        private final Activity activity;
        private final MaterialIntroView view;

        public Builder(Activity activity) {
            this.activity = activity;
            this.view = new MaterialIntroView(activity);
        }

        public Builder setMaskColor(int maskColor) {
            view.maskColor = maskColor;
            return this;
        }

        public Builder setDelayMillis(int delayMillis) {
            view.delayMillis = delayMillis;
            return this;
        }

        public Builder enableFadeAnimation(boolean fadeAnimation) {
            view.fadeAnimation = fadeAnimation;
            return this;
        }

        public Builder setTextColor(int textColor) {
            view.text.setColor(textColor);
            return this;
        }

        /**
         * The focus type is ignored in this stub, which always sizes the circle from the target's
         * larger side plus padding; the library sizes it by this type.
         */
        public Builder setFocusType(Focus focusType) {
            return this;
        }

        /**
         * Ignored here: the circle is always centred on the target, where the library can shift it
         * by this gravity.
         */
        public Builder setFocusGravity(FocusGravity focusGravity) {
            return this;
        }

        /**
         * Ignored here: the hole is always a circle, where the library can also cut a rectangle.
         */
        public Builder setShape(ShapeType shape) {
            return this;
        }

        public Builder enableDotAnimation(boolean dotAnimation) {
            view.dotAnimation = dotAnimation;
            return this;
        }

        public Builder setUsageId(String usageId) {
            view.usageId = usageId;
            return this;
        }

        public Builder setInfoText(CharSequence infoText) {
            view.infoText = infoText;
            return this;
        }

        public Builder setTarget(View target) {
            view.target = target;
            return this;
        }

        public Builder setListener(MaterialIntroListener listener) {
            view.listener = listener;
            return this;
        }

        /** Shows the intro after the delay, unless this usage id has been shown before. */
        public MaterialIntroView show() {
            if (view.preferences.getBoolean(view.usageId, false)) {
                return view;
            }
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                ((ViewGroup) activity.getWindow().getDecorView()).addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                if (view.fadeAnimation) {
                    view.setAlpha(0f);
                    view.animate().alpha(1f).setDuration(700L);
                }
            }, view.delayMillis);
            return view;
        }
    }
}
