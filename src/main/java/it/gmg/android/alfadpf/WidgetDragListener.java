/*
 * Drags the floating widget window and tells a short tap from a drag. ACTION_DOWN records the
 * time, the window origin and the raw touch point. Each ACTION_MOVE adds the finger's offset to
 * that origin and relayouts the window through the service's WindowManager. ACTION_UP saves the
 * final position to preferences and fires a click when the press was short. The three steps share
 * the fields below, so MOVE and UP rely on DOWN having run first.
 */
package it.gmg.android.alfadpf;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

/**
 * Listener di trascinamento del widget flottante.
 *
 * <p>Al rilascio salva la posizione in {@code FloatingWidgetX/Y}; un tocco
 * più breve di {@link #DRAG_WINDOW_MS} vale come click.</p>
 */
public final class WidgetDragListener implements View.OnTouchListener {

    /**
     * A press shorter than this is treated as a click, based only on time and not on distance
     * moved.
     */
    private static final long DRAG_WINDOW_MS = 150L;

    public final FloatingWidgetService service;
    public final WindowManager.LayoutParams params;
    public final SharedPreferences prefs;

    /**
     * Gesture state written on ACTION_DOWN and read by the move and up handlers.
     */
    public long downTime;
    public int startX;
    public int startY;
    public float touchStartRawX;
    public float touchStartRawY;

    public WidgetDragListener(
            @NonNull FloatingWidgetService service,
            @NonNull WindowManager.LayoutParams params,
            @NonNull SharedPreferences prefs) {
        this.service = service;
        this.params = params;
        this.prefs = prefs;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handleActionDown(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                handleActionMove(event);
                return true;
            case MotionEvent.ACTION_UP:
                handleActionUp(view);
                return true;
            default:
                // Other actions, such as ACTION_CANCEL, are not consumed and do not save the
                // position.
                return false;
        }
    }

    private void handleActionDown(MotionEvent event) {
        downTime = System.currentTimeMillis();
        // Snapshot of the window origin, so each move is measured from where the gesture started
        // and not from the last move.
        startX = params.x;
        startY = params.y;
        touchStartRawX = event.getRawX();
        touchStartRawY = event.getRawY();
    }

    private void handleActionMove(MotionEvent event) {
        // Example: window at x=100, touch down at rawX 500, finger now at 560, so x becomes 160.
        params.x = startX + (int) (event.getRawX() - touchStartRawX);
        params.y = startY + (int) (event.getRawY() - touchStartRawY);
        service.windowManager.updateViewLayout(service.widgetView, params);
    }

    private void handleActionUp(View view) {
        // Salva coordinate finali.
        prefs.edit().putInt("FloatingWidgetX", params.x).apply();
        prefs.edit().putInt("FloatingWidgetY", params.y).apply();
        long downMs = System.currentTimeMillis() - downTime;
        // Example: a press held for 120 ms counts as a click even if the widget moved; one held
        // for 200 ms does not.
        if (downMs < DRAG_WINDOW_MS) {
            view.performClick();
        }
    }
}
