/*
 * Handles location updates when the GPS option is on and the fragment is not paused. It shows
 * latitude, longitude and speed when known in the GPS_SPEED live value, adds the speed in km/h to
 * a series, and writes one CSV line while logging is on. Missing speed is carried as NaN, which
 * the series skips and the CSV writes as an empty field.
 */
package it.gmg.android.alfadpf;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.Locale;

import events.OptionKey;

/**
 * Listener GPS: aggiorna il valore live GPS_SPEED, la serie della velocità e il log CSV.
 */
public final class GpsListener implements LocationListener {

    public final TelemetryLiveFragment fragment;

    public GpsListener(TelemetryLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        if (!TelemetryLiveFragment.isSensorEnabled(fragment, OptionKey.GPS)) return;
        if (TelemetryLiveFragment.isPaused(fragment)) return;

        double lat = location.getLatitude();
        double lon = location.getLongitude();
        // NaN marks a fix without speed; every later step checks for it.
        float spd = parseGpsSpeedKmh(location);
        TelemetryLiveFragment.setLiveValue(fragment, "GPS_SPEED", formatGpsSpeed(lat, lon, spd));

        // Aggiunge la velocità alla serie
        if (!Float.isNaN(spd)) {
            TelemetryLiveFragment.addSample(fragment,
                    TelemetryLiveFragment.getSeries(fragment, "GPS_SPEED", TelemetryLiveFragment.defaultGpsSpeedSeries()),
                    spd);
        }
        // Log su CSV
        if (TelemetryLiveFragment.isLogging(fragment)) {
            // prepareLog runs before each write, as the accelerometer listener also does.
            TelemetryLiveFragment.prepareLog(fragment);
            long recordMs = System.currentTimeMillis();
            String spdStr = formatGpsCsvFields(spd);
            // Fields: timestamp in ms, the GPS tag, an empty third column, latitude and longitude
            // to 6 decimals, then the speed or an empty string. Locale.US keeps the decimal point.
            String msg = String.format(Locale.US,
                    "%d,GPS,,%.6f,%.6f,%s",
                    recordMs,
                    lat,
                    lon,
                    spdStr);
            TelemetryLiveFragment.writeLogLine(fragment, msg);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        // no-op
    }

    @Override
    public void onProviderEnabled(@NonNull String provider) {
        // no-op
    }

    @Override
    public void onProviderDisabled(@NonNull String provider) {
        // no-op
    }

    /** Velocita' in km/h se la Location lo riporta, altrimenti NaN. */
    private static float parseGpsSpeedKmh(@NonNull Location location) {
        // Location speed is in m/s, and multiplying by 3.6 gives km/h: 10 m/s becomes 36 km/h.
        return location.hasSpeed() ? location.getSpeed() * 3.6f : Float.NaN;
    }

    /** Stringa di display GPS_SPEED: lat, lon + suffisso velocita' condizionale. */
    private static String formatGpsSpeed(double lat, double lon, float spd) {
        // Example: 45.1, 9.2 with speed 36 gives "45.10000, 9.20000 (36.0 km/h)" in a locale with
        // a decimal point; without speed the suffix is left off.
        String gpsStr = String.format(Locale.getDefault(), "%.5f, %.5f", lat, lon);
        if (!Float.isNaN(spd)) {
            gpsStr += String.format(Locale.getDefault(), " (%.1f km/h)", spd);
        }
        return gpsStr;
    }

    /** Velocita' formattata Locale.US per il CSV, vuota se assente. */
    private static String formatGpsCsvFields(float spd) {
        // Example: 36 gives "36.000"; NaN gives an empty field.
        String spdCsv = Float.isNaN(spd) ? "" : String.format(Locale.US, "%.3f", spd);
        return spdCsv;
    }
}
