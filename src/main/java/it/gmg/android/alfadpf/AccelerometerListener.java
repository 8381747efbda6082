/*
 * Turns each accelerometer event into lateral, longitudinal and vertical g values. It does nothing
 * when the sensor option is off or the fragment is paused. Each event updates three live labels,
 * moves the bubble view and its trail, writes one CSV line while logging is on, and adds a sample
 * to each of three series. All fragment state is reached through TelemetryLiveFragment's static
 * accessors.
 */
package it.gmg.android.alfadpf;

import android.graphics.PointF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import it.gmg.android.alfadpf.UI.AccelBubbleView;

import java.util.ArrayDeque;
import java.util.Locale;

import events.OptionKey;

/**
 * Listener accelerometro: aggiorna i valori live, disegna il pallino accelerometro e accoda record csv.
 */
public final class AccelerometerListener implements SensorEventListener {

    public final TelemetryLiveFragment fragment;
    public long lastUpdateMillis;

    public AccelerometerListener(TelemetryLiveFragment fragment) {
        this.fragment = fragment;
        this.lastUpdateMillis = 0L;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (!TelemetryLiveFragment.isSensorEnabled(fragment, OptionKey.ACCELEROMETER)) return;
        if (TelemetryLiveFragment.isPaused(fragment)) return;

        float ax = event.values[0];
        float ay = event.values[1];
        float az = event.values[2];
        // Axis mapping: x is treated as lateral, y as longitudinal and z as vertical. The bubble
        // gets the raw m/s² values instead.
        float latG  = mpsToG(ax);
        float longG = mpsToG(ay);
        float vertG = mpsToG(az);

        // Aggiorna il timestamp al massimo ogni 1000ms
        long nowMs = System.currentTimeMillis();
        if (nowMs - lastUpdateMillis > 1000) {
            lastUpdateMillis = nowMs;
        }

        // Display strings use the device locale, so they may show a decimal comma. The CSV line
        // below uses Locale.US instead, so that its decimal point cannot clash with the comma
        // separator.
        TelemetryLiveFragment.setLiveValue(fragment, "ACC_LAT",  String.format(Locale.getDefault(), "%.2fg", latG));
        TelemetryLiveFragment.setLiveValue(fragment, "ACC_LONG", String.format(Locale.getDefault(), "%.2fg", longG));
        TelemetryLiveFragment.setLiveValue(fragment, "ACC_VERT", String.format(Locale.getDefault(), "%.2fg", vertG));

        // Aggiorna pallino inerziale, con scia di al massimo 75 punti
        if (TelemetryLiveFragment.getAccelBubbleView(fragment) != null) {
            float[] pos = TelemetryLiveFragment.toBubblePosition(fragment, ax, ay, az);
            AccelBubbleView view = TelemetryLiveFragment.getAccelBubbleView(fragment);
            float bubbleX = pos[0];
            float bubbleY = pos[1];
            view.accelX = bubbleX;
            view.accelY = bubbleY;
            ArrayDeque<PointF> trail = view.trail;
            // Keeps the trail at 75 points at most by dropping the oldest point first. A full
            // trail of 75 therefore stays at 75 after the new point is added.
            if (trail.size() >= 75) {
                trail.removeFirst();
            }
            trail.addLast(new PointF(bubbleX, bubbleY));
            // Asks for a redraw on the next animation frame, after accelX/accelY and the trail
            // have been updated.
            view.postInvalidateOnAnimation();
        }

        // Log su CSV
        if (TelemetryLiveFragment.isLogging(fragment)) {
            // prepareLog is called before every write, so the log is ready before writeLogLine
            // runs.
            TelemetryLiveFragment.prepareLog(fragment);
            long recordMs = System.currentTimeMillis();
            // Fields: millisecond timestamp, the ACCEL tag, an empty third column, then the
            // lateral, longitudinal and vertical g values to 4 decimals.
            String msg = String.format(Locale.US, "%d,ACCEL,,%.4f,%.4f,%.4f",
                    recordMs, latG, longG, vertG);
            TelemetryLiveFragment.writeLogLine(fragment, msg);
        }

        // Aggiunge i campioni alle serie
        TelemetryLiveFragment.addSample(fragment,
                TelemetryLiveFragment.getSeries(fragment, "ACC_LAT",  TelemetryLiveFragment.defaultAccLatSeries()), latG);
        TelemetryLiveFragment.addSample(fragment,
                TelemetryLiveFragment.getSeries(fragment, "ACC_LONG", TelemetryLiveFragment.defaultAccLongSeries()), longG);
        TelemetryLiveFragment.addSample(fragment,
                TelemetryLiveFragment.getSeries(fragment, "ACC_VERT", TelemetryLiveFragment.defaultAccVertSeries()), vertG);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // no-op
    }

    /** Converte lettura accelerometrica m/s^2 -> g (g = 9.81 m/s^2). */
    private static float mpsToG(float mps) {
        // Example: 9.81 m/s² gives 1.0 g and 4.905 m/s² gives 0.5 g; the sign is kept.
        return mps / 9.81f;
    }
}
