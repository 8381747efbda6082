/*
 * Turns rotation-vector sensor events into azimuth, pitch and roll in degrees, stored on the
 * fragment. It reuses the fragment's rotation-matrix and angle buffers, so each event overwrites
 * them in place.
 */
package it.gmg.android.alfadpf;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Listener sensore di orientamento: calcola azimut, beccheggio e rollio in gradi.
 */
public final class OrientationListener implements SensorEventListener {

    public final TelemetryLiveFragment fragment;

    public OrientationListener(TelemetryLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events with fewer than four values are ignored, and the stored angles keep their last
        // values.
        if (event.values.length >= 4) {
            // getOrientation reads the matrix filled by this call, so the order of the two calls
            // matters.
            SensorManager.getRotationMatrixFromVector(TelemetryLiveFragment.getRotationMatrix(fragment), event.values);
            SensorManager.getOrientation(TelemetryLiveFragment.getRotationMatrix(fragment),
                    TelemetryLiveFragment.getOrientationAngles(fragment));
            TelemetryLiveFragment.setAzimuth(fragment,
                    (float) Math.toDegrees(TelemetryLiveFragment.getOrientationAngles(fragment)[0]));
            TelemetryLiveFragment.setPitch(fragment,
                    (float) Math.toDegrees(TelemetryLiveFragment.getOrientationAngles(fragment)[1]));
            TelemetryLiveFragment.setRoll(fragment,
                    (float) Math.toDegrees(TelemetryLiveFragment.getOrientationAngles(fragment)[2]));
            // Angles above 180 are wrapped by 360, so 190 becomes -170.
            if (TelemetryLiveFragment.getAzimuth(fragment) > 180f) TelemetryLiveFragment.setAzimuth(fragment, TelemetryLiveFragment.getAzimuth(fragment) - 360f);
            if (TelemetryLiveFragment.getPitch(fragment) >  180f) TelemetryLiveFragment.setPitch(fragment, TelemetryLiveFragment.getPitch(fragment) - 360f);
            if (TelemetryLiveFragment.getRoll(fragment) > 180f) TelemetryLiveFragment.setRoll(fragment, TelemetryLiveFragment.getRoll(fragment) - 360f);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // no-op
    }
}
