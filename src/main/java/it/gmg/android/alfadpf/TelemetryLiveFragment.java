/*
 * Shows live vehicle telemetry on screen and can log it to a CSV file. ECU readings arrive as
 * EventBus events, and accelerometer, orientation and GPS readings come from listener classes that
 * call back through the static accessors at the bottom. Each reading updates a value row, is
 * plotted into a shared LineDataSet that feeds both the combined chart and a per-series stacked
 * mini chart, and can be written as a CSV line. A sticky TelemetryOptions event decides which
 * series, sensors and logging are active; changing it rebuilds visibility, sensors, logging and
 * stacked charts. onCreateView builds the views, onResume registers for events and starts sensors
 * and logging, and onPause stops them again.
 */
package it.gmg.android.alfadpf;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.material.tabs.TabLayout;

import events.ChartEnabledEvent;
import events.EcuValueEvent;
import events.OptionKey;
import events.TelemetryOptions;
import events.TelemetryPurchasedEvent;

import app.pid.EcuParameter;

import it.gmg.android.alfadpf.UI.AccelBubbleView;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment that displays live telemetry data from ECU parameters and sensors.
 */
public class TelemetryLiveFragment extends Fragment {

    private static final String TAG = "TelemetryLiveFragment";

    private TabLayout telemetryTabs;
    private ViewPager telemetryPager;
    private View paramsPage;
    private View bubblePage;

    private ViewPager chartPager;
    private TabLayout chartTabs;
    private View combinedChartPage;
    private View stackedChartPage;
    private LineChart chartView;
    private Button btnPauseResume;
    private LinearLayout stackedChartsContainer;
    private LinearLayout paramsContainer;
    /**
     * Mini charts on the stacked page, keyed by series key (an EcuParameter name or one of the
     * SERIES_* strings); filled by addStackedChart and given data by updateStackedChartsData.
     */
    private final Map<String, LineChart> stackedCharts = new HashMap<>();
    /**
     * Value TextView of each parameter row, keyed like stackedCharts; setParamValue writes through
     * this map, so a key without a row is ignored.
     */
    private final Map<String, TextView> paramValueViews = new HashMap<>();
    private final Map<String, View> paramLegendViews = new HashMap<>();
    /**
     * Whole row per key, so updateParameterVisibility can hide disabled parameters as one unit.
     */
    private final Map<String, View> paramRowViews = new HashMap<>();
    private AccelBubbleView accelBubble;

    private TelemetryOptions options;

    /**
     * One data set per ECU parameter, created lazily by ensureDataSet and kept across option
     * changes, so a series' history survives rebuilding the charts.
     */
    private final Map<EcuParameter, LineDataSet> dataSets = new HashMap<>();
    /**
     * Data sets for accelerometer and GPS series, keyed by the SERIES_* strings and created
     * through getSeries by the sensor listeners or by buildStackedCharts.
     */
    private final Map<String, LineDataSet> sensorDataSets = new HashMap<>();
    /**
     * Origin of the chart's x axis: appendPoint plots each sample at the seconds elapsed since
     * this instant.
     */
    private long startMillis = System.currentTimeMillis();
    /**
     * Width in seconds of the kept history; appendPoint drops older points and, with auto-scroll
     * on, shows exactly this span.
     */
    private static final float WINDOW_SECONDS = 120f;
    /**
     * Set from outside through setAutoScroll; when false appendPoint lets the user zoom freely
     * instead of pinning the view to the newest 120 seconds.
     */
    private boolean autoScrollEnabled = false;
    /**
     * Flipped by togglePaused; while true onEcuValueChanged drops events, and the sensor listeners
     * can read it through isPaused.
     */
    private boolean isPaused = false;

    // Sensor & GPS
    private SensorManager sensorManager;
    private Sensor accelerometer;
    private Sensor rotationVector;
    private LocationManager locationManager;
    private SensorEventListener accelerometerListener;
    private SensorEventListener rotationVectorListener;
    private LocationListener locationListener;

    // Phone orientation (degrees)
    private float phoneYaw = 0f;
    private float phonePitch = 0f;
    private float phoneRoll = 0f;
    /**
     * Scratch buffers handed out through getRotationMatrix and getOrientationAngles, so the
     * orientation listener fills these arrays in place instead of allocating per sensor event.
     */
    private final float[] rotationMatrix = new float[9];
    private final float[] orientationAngles = new float[3];

    // Logging
    private File logFile;
    /**
     * Open CSV writer while logging is active; null means no log is open, which both
     * startLoggingIfNeeded and appendLogLine test.
     */
    private java.io.BufferedWriter logWriter;

    // WakeLock to keep device awake during logging
    private PowerManager.WakeLock wakeLock;

    // Series reference
    private static final String SERIES_ACC_LAT = "ACC_LAT";
    private static final String SERIES_ACC_LONG = "ACC_LONG";
    private static final String SERIES_ACC_VERT = "ACC_VERT";
    private static final String SERIES_GPS_SPEED = "GPS_SPEED";

    // Color palette
    private static final int COLOR_SPEED = Color.parseColor("#e91e63");
    private static final int COLOR_RPM = Color.parseColor("#3f51b5");
    private static final int COLOR_TURBO = Color.parseColor("#009688");
    private static final int COLOR_COOLANT = Color.parseColor("#ff9800");
    private static final int COLOR_DPF_TEMP = Color.parseColor("#9c27b0");
    private static final int COLOR_DPF_CLOG = Color.parseColor("#795548");
    private static final int COLOR_GEAR = Color.parseColor("#607d8b");
    private static final int COLOR_ACC_LONG = Color.parseColor("#4caf50");
    private static final int COLOR_ACC_LAT = Color.parseColor("#8bc34a");
    private static final int COLOR_ACC_VERT = Color.parseColor("#cddc39");
    private static final int COLOR_GPS = Color.parseColor("#2196f3");

    /**
     * Order of the parameter rows and of the stacked charts; buildParameterRows and
     * buildStackedCharts both iterate this array, so adding a series here adds both a row and a
     * chart slot.
     */
    private static final String[] PARAM_ORDER = new String[] {
            SERIES_GPS_SPEED,
            EcuParameter.GEAR_ENGAGED.name(),
            EcuParameter.VEHICLE_SPEED.name(),
            EcuParameter.ENGINE_RPM.name(),
            EcuParameter.TURBOCHARGER_PRESSURE_MEASURED.name(),
            EcuParameter.ENGINE_COOLANT_TEMPERATURE.name(),
            EcuParameter.PARTICLE_FILTER_TEMPERATURE.name(),
            EcuParameter.PARTICULATE_FILTER_CLOGGING.name(),
            SERIES_ACC_LONG,
            SERIES_ACC_LAT,
            SERIES_ACC_VERT
    };

    // ---------- Views ----------

    private LineChart createMiniChart(Context context, int color) {
        // Builds one 180dp-tall stacked chart with the same axis styling as the combined chart but
        // no drag or pinch setup; the data set is attached later by updateStackedChartsData.
        LineChart chart = new LineChart(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dpToPx(180));
        params.bottomMargin = dpToPx(8);
        chart.setLayoutParams(params);

        chart.setBackgroundResource(R.drawable.chart_background);

        chart.getDescription().setEnabled(false);

        chart.setTouchEnabled(true);
        chart.setScaleEnabled(true);
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);
        chart.setBackgroundColor(Color.TRANSPARENT);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setDrawGridLines(true);
        xAxis.setGridColor(Color.LTGRAY);
        xAxis.setGridDashedLine(new DashPathEffect(new float[]{10f, 10f}, 0f));

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setTextColor(Color.WHITE);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(Color.LTGRAY);
        leftAxis.setGridDashedLine(new DashPathEffect(new float[]{10f, 10f}, 0f));

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        chart.getLegend().setEnabled(false);

        chart.setExtraTopOffset(6f);
        chart.setExtraBottomOffset(6f);

        return chart;
    }

    /**
     * Adds a titled wrapper holding a new mini chart to the stacked page and records the chart
     * under its key; the chart starts empty until updateStackedChartsData gives it the matching
     * data set.
     */
    private void addStackedChart(String label, LineDataSet dataSet) {
        if (stackedChartsContainer == null || dataSet == null)
            return;

        Context context = getContext();
        if (context == null)
            return;

        LinearLayout wrapper = new LinearLayout(context);
        wrapper.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams wrapperParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        wrapperParams.bottomMargin = dpToPx(8);
        wrapper.setLayoutParams(wrapperParams);

        TextView title = new TextView(context);
        title.setText(getReadableLabel(label));
        title.setTextColor(Color.WHITE);
        title.setTextSize(14f);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.bottomMargin = dpToPx(4);
        title.setLayoutParams(titleParams);

        LineChart chart = createMiniChart(context, dataSet.getColor());
        // The raw key is used as content description while the title shows the readable label.
        chart.setContentDescription(label);

        wrapper.addView(title);
        wrapper.addView(chart);
        stackedChartsContainer.addView(wrapper);
        // A later put with the same label replaces the map entry but not the view, so callers
        // clear both first, as buildStackedCharts does.
        stackedCharts.put(label, chart);
    }

    private void acquireWakeLock() {
        // Returns early when a lock is already held, so repeated calls from startLoggingIfNeeded
        // do not stack locks.
        if (wakeLock != null && wakeLock.isHeld())
            return;
        Context context = getContext();
        if (context == null)
            return;
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (powerManager == null)
            return;
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                "TelemetryLiveFragment:Telemetry");
        // Not reference counted, so the single release in releaseWakeLock frees it however often
        // acquire was reached.
        wakeLock.setReferenceCounted(false);
        try {
            wakeLock.acquire();
        } catch (Exception e) {
        }
    }

    /**
     * Adds a sensor series only if a listener or buildStackedCharts has already created it, so
     * disabled or never-started sensors add nothing.
     */
    private void addIfPresent(List<ILineDataSet> sets, String key) {
        LineDataSet ds = sensorDataSets.get(key);
        if (ds != null) {
            sets.add(ds);
        }
    }

    /**
     * Synchronized because the ECU handler and the sensor listeners (through writeLogLine) share
     * one writer; each line is flushed at once so the file holds every written row even if the app
     * is killed.
     */
    private synchronized void appendLogLine(String line) {
        if (logWriter == null)
            return;
        try {
            logWriter.write(line);
            logWriter.newLine();
            logWriter.flush();
        } catch (IOException e) {
        }
    }

    // ---------- Chart helpers ----------

    private void appendPoint(LineDataSet ds, float value) {
        // Appends value at the current elapsed time, trims the set to the last WINDOW_SECONDS,
        // then refreshes every chart and the x axis range.
        if (ds == null)
            return;
        List<Entry> values = ds.getValues();
        // Elapsed seconds since startMillis, e.g. 2500 ms after start gives x = 2.5.
        float x = (System.currentTimeMillis() - startMillis) / 1000f;
        Entry entry = new Entry(x, value);
        ds.addEntry(entry);
        // Drop points that fell out of the visible time window.
        while (!values.isEmpty() && (x - values.get(0).getX()) > WINDOW_SECONDS) {
            if (values.size() > 0) {
                Entry removed = ds.getEntryForIndex(0);
                if (removed != null) {
                    boolean didRemove = values.remove(removed);
                    if (didRemove) {
                        ds.calcMinMax();
                    }
                }
            }
        }
        // Rebuilds the combined and stacked chart data and the x range on every point, from every
        // input path.
        updateChartData();
        updateXAxisRange();
        // Auto-scroll pins the visible span to exactly 120 s and keeps the newest point at the
        // right edge: at x = 150 the view starts at 30; before 120 s it starts at 0.
        if (autoScrollEnabled) {
            chartView.setVisibleXRangeMaximum(WINDOW_SECONDS);
            chartView.setVisibleXRangeMinimum(WINDOW_SECONDS);
            if (x > WINDOW_SECONDS) {
                chartView.moveViewToX(x - WINDOW_SECONDS);
            } else {
                chartView.moveViewToX(0f);
            }
        } else {
            // Without auto-scroll the span may range from 1 s to everything, leaving zoom and drag
            // to the user.
            chartView.setVisibleXRangeMaximum(Float.MAX_VALUE);
            chartView.setVisibleXRangeMinimum(1f);
        }
        chartView.invalidate();
    }

    /**
     * Rebuilds every parameter row from scratch: each key in PARAM_ORDER gets a colour swatch, a
     * label that takes the free width, and a right-aligned value; the three maps are cleared first
     * so they never point at removed views.
     */
    private void buildParameterRows() {
        if (paramsContainer == null)
            return;
        Context context = getContext();
        if (context == null)
            return;

        paramsContainer.removeAllViews();
        paramValueViews.clear();
        paramLegendViews.clear();
        paramRowViews.clear();

        for (String key : PARAM_ORDER) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(0, dpToPx(4), 0, dpToPx(4));

            View legend = new View(context);
            legend.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(12), dpToPx(12)));
            legend.setBackgroundColor(getColorForKey(key));

            TextView label = new TextView(context);
            // Zero width with weight 1 makes the label absorb the remaining space, pushing the
            // value to the row's end.
            LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
            labelParams.leftMargin = dpToPx(8);
            label.setLayoutParams(labelParams);
            label.setText(getReadableLabel(key));
            label.setTextAppearance(context, android.R.style.TextAppearance_Small);

            TextView value = new TextView(context);
            LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            valueParams.leftMargin = dpToPx(8);
            value.setLayoutParams(valueParams);
            value.setGravity(Gravity.END);
            value.setTextAppearance(context, android.R.style.TextAppearance_Small);

            row.addView(legend);
            row.addView(label);
            row.addView(value);

            paramsContainer.addView(row);
            paramValueViews.put(key, value);
            paramLegendViews.put(key, legend);
            paramRowViews.put(key, row);
        }
    }

    /**
     * Recreates the stacked page: existing charts are removed, the data sets for all enabled
     * series are made sure to exist, and one mini chart is added per enabled key in PARAM_ORDER
     * order.
     */
    private void buildStackedCharts() {
        if (stackedChartsContainer == null)
            return;

        stackedChartsContainer.removeAllViews();
        stackedCharts.clear();

        // The container is already cleared even when the fragment has no context, leaving the page
        // empty.
        Context context = getContext();
        if (context == null)
            return;

        // Unlike populateInitialData this also creates the gear series, so the gear chart appears
        // before any gear event arrives.
        ensureDataSetIfEnabled(EcuParameter.VEHICLE_SPEED, COLOR_SPEED, false);
        ensureDataSetIfEnabled(EcuParameter.ENGINE_RPM, COLOR_RPM, false);
        ensureDataSetIfEnabled(EcuParameter.TURBOCHARGER_PRESSURE_MEASURED, COLOR_TURBO, false);
        ensureDataSetIfEnabled(EcuParameter.ENGINE_COOLANT_TEMPERATURE, COLOR_COOLANT, false);
        ensureDataSetIfEnabled(EcuParameter.PARTICLE_FILTER_TEMPERATURE, COLOR_DPF_TEMP, false);
        ensureDataSetIfEnabled(EcuParameter.PARTICULATE_FILTER_CLOGGING, COLOR_DPF_CLOG, false);
        ensureDataSetIfEnabled(EcuParameter.GEAR_ENGAGED, COLOR_GEAR, false);

        boolean accOn = isOptionEnabled(OptionKey.ACCELEROMETER);
        boolean gpsOn = isOptionEnabled(OptionKey.GPS);

        if (accOn) {
            ensureSensorDataSet(SERIES_ACC_LAT, COLOR_ACC_LAT, false);
            ensureSensorDataSet(SERIES_ACC_LONG, COLOR_ACC_LONG, false);
            ensureSensorDataSet(SERIES_ACC_VERT, COLOR_ACC_VERT, false);
        }
        if (gpsOn) {
            ensureSensorDataSet(SERIES_GPS_SPEED, COLOR_GPS, false);
        }

        // getDataSetForKey returns null for disabled keys, so only enabled series get a chart.
        for (String key : PARAM_ORDER) {
            LineDataSet ds = getDataSetForKey(key);
            if (ds == null)
                continue;
            addStackedChart(key, ds);
        }
    }

    /**
     * Converts dp to pixels with the display density, e.g. 8dp at density 2.75 gives round(22.0) =
     * 22px; without a context it returns dp unchanged.
     */
    private int dpToPx(int dp) {
        Context context = getContext();
        if (context == null)
            return dp;
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Returns the existing set for param or creates a styled one with an empty entry list;
     * repeated calls return the same instance, so callers may call it for every sample.
     */
    private LineDataSet ensureDataSet(EcuParameter param, int color,
            boolean fill) {
        if (dataSets.containsKey(param)) {
            return dataSets.get(param);
        }
        LineDataSet ds = new LineDataSet(new ArrayList<>(), param.name());
        ds.setColor(color);
        ds.setLineWidth(3f);
        ds.setDrawCircles(false);
        ds.setDrawValues(false);
        ds.setMode(LineDataSet.Mode.LINEAR);
        ds.setDrawFilled(fill);
        if (fill) {
            ds.setFillColor(color);
            // Fill alpha is on the 0 to 255 scale, so 50 is a light translucent area; every caller
            // in this class passes fill = false.
            ds.setFillAlpha(50);
        }
        dataSets.put(param, ds);
        return ds;
    }

    /**
     * Returns null without creating anything when the option for this parameter is off.
     */
    private LineDataSet ensureDataSetIfEnabled(EcuParameter param, int color, boolean fill) {
        if (!isPidEnabled(param))
            return null;
        return ensureDataSet(param, color, fill);
    }

    /**
     * Same lazy create-or-return as ensureDataSet, but keyed by a SERIES_* string; reached by the
     * sensor listeners through getSeries.
     */
    private LineDataSet ensureSensorDataSet(String key, int color, boolean fill) {
        if (sensorDataSets.containsKey(key)) {
            return sensorDataSets.get(key);
        }
        LineDataSet ds = new LineDataSet(new ArrayList<>(), key);
        ds.setColor(color);
        ds.setLineWidth(3f);
        ds.setDrawCircles(false);
        ds.setDrawValues(false);
        ds.setMode(LineDataSet.Mode.LINEAR);
        ds.setDrawFilled(fill);
        if (fill) {
            ds.setFillColor(color);
            ds.setFillAlpha(50);
        }
        sensorDataSets.put(key, ds);
        return ds;
    }

    /**
     * Maps a series key to its palette colour: EcuParameter names through the switch, sensor keys
     * through the string checks, anything else to grey.
     */
    private int getColorForKey(String key) {
        try {
            // A key that is no EcuParameter constant name makes valueOf throw
            // IllegalArgumentException, which sends it on to the sensor-key checks.
            EcuParameter param = EcuParameter.valueOf(key);
            switch (param) {
                case VEHICLE_SPEED:
                    return COLOR_SPEED;
                case ENGINE_RPM:
                    return COLOR_RPM;
                case TURBOCHARGER_PRESSURE_MEASURED:
                    return COLOR_TURBO;
                case ENGINE_COOLANT_TEMPERATURE:
                    return COLOR_COOLANT;
                case PARTICLE_FILTER_TEMPERATURE:
                    return COLOR_DPF_TEMP;
                case PARTICULATE_FILTER_CLOGGING:
                    return COLOR_DPF_CLOG;
                case GEAR_ENGAGED:
                    return COLOR_GEAR;
                default:
                    break;
            }
        } catch (IllegalArgumentException e) {
            // Not a PID key.
        }
        if (SERIES_ACC_LAT.equals(key))
            return COLOR_ACC_LAT;
        if (SERIES_ACC_LONG.equals(key))
            return COLOR_ACC_LONG;
        if (SERIES_ACC_VERT.equals(key))
            return COLOR_ACC_VERT;
        if (SERIES_GPS_SPEED.equals(key))
            return COLOR_GPS;
        return Color.GRAY;
    }

    /**
     * Returns the data set for a key only when it exists and its option is on; otherwise null,
     * which makes buildStackedCharts and updateStackedChartsData skip the key.
     */
    private LineDataSet getDataSetForKey(String key) {
        try {
            EcuParameter param = EcuParameter.valueOf(key);
            LineDataSet ds = dataSets.get(param);
            if (ds != null && isPidEnabled(param)) {
                return ds;
            }
        } catch (IllegalArgumentException e) {
            // Not a PID key.
        }

        LineDataSet ds = sensorDataSets.get(key);
        if (ds == null)
            return null;
        // Any key starting with "ACC_" counts as accelerometer, so the three acceleration series
        // share one switch.
        boolean accKey = key.startsWith("ACC_");
        boolean gpsKey = SERIES_GPS_SPEED.equals(key);
        if (accKey && isOptionEnabled(OptionKey.ACCELEROMETER)) {
            return ds;
        }
        if (gpsKey && isOptionEnabled(OptionKey.GPS)) {
            return ds;
        }
        return null;
    }

    /**
     * Turns a series key into a localized label from string resources; unknown keys, or a call
     * without a context, return the key itself.
     */
    private String getReadableLabel(String key) {
        Context context = getContext();
        if (context == null)
            return key;
        try {
            EcuParameter param = EcuParameter.valueOf(key);
            switch (param) {
                case VEHICLE_SPEED:
                    return context.getString(R.string.chart_series_vehicle_speed);
                case ENGINE_RPM:
                    return context.getString(R.string.chart_series_engine_rpm);
                case TURBOCHARGER_PRESSURE_MEASURED:
                    return context.getString(R.string.chart_series_boost);
                case ENGINE_COOLANT_TEMPERATURE:
                    return context.getString(R.string.chart_series_coolant);
                case PARTICLE_FILTER_TEMPERATURE:
                    return context.getString(R.string.chart_series_dpf_temp);
                case PARTICULATE_FILTER_CLOGGING:
                    return context.getString(R.string.chart_series_dpf_clogging);
                case GEAR_ENGAGED:
                    return context.getString(R.string.chart_series_gear);
                default:
                    break;
            }
        } catch (IllegalArgumentException e) {
            // Not a PID key.
        }
        if (SERIES_ACC_LAT.equals(key))
            return context.getString(R.string.telemetry_param_acc_lat);
        if (SERIES_ACC_LONG.equals(key))
            return context.getString(R.string.telemetry_param_acc_long);
        if (SERIES_ACC_VERT.equals(key))
            return context.getString(R.string.telemetry_param_acc_vert);
        if (SERIES_GPS_SPEED.equals(key))
            return context.getString(R.string.telemetry_param_gps_speed);
        return key;
    }

    /**
     * True when either fine or coarse location is granted; 0 is PackageManager.PERMISSION_GRANTED.
     */
    private boolean hasLocationPermission() {
        Context context = getContext();
        if (context == null)
            return false;
        int fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        int coarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        return fine == 0 || coarse == 0;
    }

    /**
     * Enters sticky immersive mode only when the app setting allows it; otherwise it restores the
     * bars so the screen matches the setting.
     */
    private void hideNavigationBar() {
        if (getActivity() == null || getActivity().getWindow() == null)
            return;
        if (!isImmersiveEnabled()) {
            showNavigationBar();
            return;
        }
        View decorView = getActivity().getWindow().getDecorView();
        int uiOptions = android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
                | android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);
    }

    // ---------- Telemetry helpers ----------

    private boolean isImmersiveEnabled() {
        Context context = getContext();
        return context != null && AppUtil.isImmersiveModeEnabled(context);
    }

    /**
     * Decides row visibility: PID keys follow their own option, the three acceleration keys the
     * accelerometer option, GPS speed the GPS option, and unknown keys are off.
     */
    private boolean isKeyEnabled(String key) {
        try {
            EcuParameter param = EcuParameter.valueOf(key);
            return isPidEnabled(param);
        } catch (IllegalArgumentException e) {
            // fall through
        }
        if (SERIES_ACC_LAT.equals(key) || SERIES_ACC_LONG.equals(key) || SERIES_ACC_VERT.equals(key)) {
            return isOptionEnabled(OptionKey.ACCELEROMETER);
        }
        if (SERIES_GPS_SPEED.equals(key)) {
            return isOptionEnabled(OptionKey.GPS);
        }
        return false;
    }

    private boolean isLoggingEnabled() {
        return isOptionEnabled(OptionKey.LOG);
    }

    /**
     * Reads the flag at the key's ordinal; null options, null flags or an array too short for the
     * ordinal all count as off.
     */
    private boolean isOptionEnabled(OptionKey key) {
        if (options != null && options.flags != null && options.flags.length > key.ordinal()) {
            return options.flags[key.ordinal()];
        }
        return false;
    }

    /**
     * Links each charted parameter to its option flag; any other parameter is off.
     */
    private boolean isPidEnabled(EcuParameter param) {
        switch (param) {
            case VEHICLE_SPEED:
                return isOptionEnabled(OptionKey.SPEED);
            case ENGINE_RPM:
                return isOptionEnabled(OptionKey.RPM);
            case TURBOCHARGER_PRESSURE_MEASURED:
                return isOptionEnabled(OptionKey.TURBO);
            case ENGINE_COOLANT_TEMPERATURE:
                return isOptionEnabled(OptionKey.WATER_TEMP);
            case PARTICLE_FILTER_TEMPERATURE:
                return isOptionEnabled(OptionKey.DPF_TEMP);
            case PARTICULATE_FILTER_CLOGGING:
                return isOptionEnabled(OptionKey.DPF_CLOG);
            case GEAR_ENGAGED:
                return isOptionEnabled(OptionKey.GEAR);
            default:
                return false;
        }
    }

    /**
     * Needs an attached context, since requireContext throws otherwise.
     */
    private void showStartedToast(String label) {
        Toast.makeText(requireContext(), label, Toast.LENGTH_LONG).show();
    }

    /**
     * Unparseable text gives 0 instead of an exception, and so does null, because parseFloat's
     * NullPointerException is caught too; e.g. "12.5" gives 12.5 and "abc" gives 0.
     */
    private float safeFloat(String value) {
        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
            return 0f;
        }
    }

    /**
     * Silently ignores keys that have no row, e.g. before buildParameterRows has run.
     */
    private void setParamValue(String key, String value) {
        TextView view = paramValueViews.get(key);
        if (view != null) {
            view.setText(value);
        }
    }

    // ---------- Charts ----------

    private void setupChart() {
        // Styles the combined chart: drag and both-axis scaling are on but pinch and double-tap
        // zoom are off; gestures go to ChartGestureListener, which can switch auto-scroll through
        // setAutoScroll.
        chartView.getDescription().setEnabled(false);

        chartView.setTouchEnabled(true);
        chartView.setDragEnabled(true);
        chartView.setScaleEnabled(true);
        chartView.setScaleXEnabled(true);
        chartView.setScaleYEnabled(true);
        chartView.setPinchZoom(false);
        chartView.setDoubleTapToZoomEnabled(false);
        chartView.setDrawGridBackground(false);
        chartView.setBackgroundColor(Color.TRANSPARENT);

        chartView.setOnChartGestureListener(new ChartGestureListener(this));

        XAxis xAxis = chartView.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setDrawGridLines(true);
        xAxis.setGridColor(Color.LTGRAY);
        xAxis.setGridDashedLine(new DashPathEffect(new float[] { 10f, 10f }, 0f));

        YAxis leftAxis = chartView.getAxisLeft();
        leftAxis.setTextColor(Color.WHITE);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(Color.LTGRAY);
        leftAxis.setGridDashedLine(new DashPathEffect(new float[] { 10f, 10f }, 0f));

        YAxis rightAxis = chartView.getAxisRight();
        rightAxis.setEnabled(false);

        chartView.getLegend().setEnabled(false);

        populateInitialData();
    }

    /**
     * Creates the enabled ECU series, without gear, and pushes them to the chart so axes exist
     * before the first sample.
     */
    private void populateInitialData() {
        ensureDataSetIfEnabled(EcuParameter.VEHICLE_SPEED, COLOR_SPEED, false);
        ensureDataSetIfEnabled(EcuParameter.ENGINE_RPM, COLOR_RPM, false);
        ensureDataSetIfEnabled(EcuParameter.TURBOCHARGER_PRESSURE_MEASURED, COLOR_TURBO, false);
        ensureDataSetIfEnabled(EcuParameter.ENGINE_COOLANT_TEMPERATURE, COLOR_COOLANT, false);
        ensureDataSetIfEnabled(EcuParameter.PARTICLE_FILTER_TEMPERATURE, COLOR_DPF_TEMP, false);
        ensureDataSetIfEnabled(EcuParameter.PARTICULATE_FILTER_CLOGGING, COLOR_DPF_CLOG, false);
        updateChartData();
    }

    /**
     * Clears the field even when the lock was not held, so the next acquireWakeLock builds a fresh
     * lock.
     */
    private void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        wakeLock = null;
    }

    /**
     * Picks the log folder: public Documents/AlfaDPF when it can be created and written, else the
     * app's external Documents folder, else internal app storage; a null result makes
     * startLoggingIfNeeded skip logging.
     */
    private File resolveLogDirectory(Context context) {
        try {
            File docDir = android.os.Environment.getExternalStoragePublicDirectory(
                    android.os.Environment.DIRECTORY_DOCUMENTS);
            if (docDir != null) {
                File alfaDir = new File(docDir, "AlfaDPF");
                if (!alfaDir.exists())
                    alfaDir.mkdirs();
                if (alfaDir.canWrite()) {
                    return alfaDir;
                }
            }
        } catch (Exception e) {
        }

        File fallback = context.getExternalFilesDir(android.os.Environment.DIRECTORY_DOCUMENTS);
        if (fallback == null) {
            fallback = context.getFilesDir();
        }
        if (fallback != null && !fallback.exists()) {
            fallback.mkdirs();
        }
        return fallback;
    }

    /**
     * Turns phone-frame acceleration into the two horizontal vehicle components for the G-force
     * bubble, using the angles the orientation listener stores through setAzimuth, setPitch and
     * setRoll. With all angles 0 it returns (ax, ay) unchanged; with yaw 90 and input (1, 0, 0) it
     * returns (0, 1).
     */
    private float[] rotateAccelerationToVehicleFrame(float ax, float ay, float az) {
        // Convert degrees → radians
        float yawRad = (float) Math.toRadians(phoneYaw);
        float pitchRad = (float) Math.toRadians(phonePitch);
        float rollRad = (float) Math.toRadians(phoneRoll);

        // --- Step 1: Rotate in phone frame to disentangle pitch/roll ---
        // Apply pitch (rotation in the Y/Z plane)
        float y1 = (float) (ay * Math.cos(pitchRad) - az * Math.sin(pitchRad));
        float z1 = (float) (ay * Math.sin(pitchRad) + az * Math.cos(pitchRad));
        float x1 = ax;

        // Apply roll (rotation in the X/Z plane)
        float x2 = (float) (x1 * Math.cos(rollRad) + z1 * Math.sin(rollRad));
        float y2 = y1;
        float z2 = (float) (z1 * Math.cos(rollRad) - x1 * Math.sin(rollRad));

        // --- Step 2: Apply yaw (rotation in the X/Y plane) ---
        float xVeh = (float) (x2 * Math.cos(yawRad) - y2 * Math.sin(yawRad));
        float yVeh = (float) (x2 * Math.sin(yawRad) + y2 * Math.cos(yawRad));

        // Z is not returned
        return new float[] { xVeh, yVeh };
    }

    /**
     * Builds the message here and posts the toast to the UI thread; requireActivity throws once
     * detached, which the catch absorbs.
     */
    private void showLogStartedToast(File file) {
        if (getContext() == null || file == null)
            return;
        String message = "Logging to: " + file.getAbsolutePath();
        try {
            requireActivity().runOnUiThread(() -> showStartedToast(message));
        } catch (Exception e) {
        }
    }

    /**
     * Clearing all system UI flags brings back the status and navigation bars.
     */
    private void showNavigationBar() {
        if (getActivity() == null || getActivity().getWindow() == null)
            return;
        View decorView = getActivity().getWindow().getDecorView();
        decorView.setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_VISIBLE);
    }

    // ---------- Sensors & GPS ----------

    private void startAccelerometer() {
        // The sensor manager is fetched once and kept, so later start calls reuse it.
        if (sensorManager == null) {
            sensorManager = (SensorManager) requireContext().getSystemService(Context.SENSOR_SERVICE);
        }
        accelerometer = (sensorManager != null) ? sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) : null;
        if (sensorManager == null || accelerometer == null) {
            // Only the longitudinal row shows the missing-sensor note; the other acceleration rows
            // keep their text.
            setParamValue(SERIES_ACC_LONG, "-- (no sensor)");
            return;
        }
        if (accelerometerListener == null) {
            accelerometerListener = new AccelerometerListener(this);
        }
        // Unregistering first means repeated starts from onResume and onTelemetryOptions never
        // leave the listener registered twice.
        sensorManager.unregisterListener(accelerometerListener);
        sensorManager.registerListener(accelerometerListener, accelerometer, SensorManager.SENSOR_DELAY_GAME);
    }

    private void startLocationUpdates() {
        // Without location permission no manager is created and the GPS row explains why.
        if (!hasLocationPermission()) {
            setParamValue(SERIES_GPS_SPEED, "-- (no permission)");
            return;
        }
        if (locationManager == null) {
            locationManager = (LocationManager) requireContext().getSystemService(Context.LOCATION_SERVICE);
        }
        if (locationManager == null) {
            setParamValue(SERIES_GPS_SPEED, "-- (no provider)");
            return;
        }
        if (locationListener == null) {
            locationListener = new GpsListener(this);
        }
        try {
            // Same remove-then-request pattern as the sensors; updates come from the GPS provider
            // at most every 500 ms with no minimum distance. The SecurityException catch covers
            // permission being revoked between the check and the request.
            locationManager.removeUpdates(locationListener);
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 500, 0f, locationListener);
        } catch (SecurityException e) {
        }
    }

    /**
     * Opens a new CSV log when the LOG option is on and none is open; when the option is off it
     * closes any open log and releases the wake lock, so each option change drives logging both
     * ways.
     */
    private void startLoggingIfNeeded() {
        if (!isLoggingEnabled()) {
            stopLogging();
            return;
        }
        if (logWriter != null)
            return;
        Context context = getContext();
        if (context == null)
            return;
        File dir = resolveLogDirectory(context);
        if (dir == null) {
            return;
        }
        // Locale.US keeps the digits ASCII, so file names look like telemetry_yyyyMMdd_HHmmss.csv
        // in every locale.
        String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        logFile = new File(dir, "telemetry_" + timestamp + ".csv");
        try {
            // The header names six columns; PID rows fill only value1 and leave the last two
            // empty, e.g. "ts,PID,ENGINE_RPM,2500,,".
            logWriter = new BufferedWriter(new FileWriter(logFile, true));
            logWriter.write("timestamp_ms,type,label,value1,value2,value3");
            logWriter.newLine();
            logWriter.flush();
            showLogStartedToast(logFile);
            // The wake lock is taken only after the file opened and the header was written, so a
            // failed open never keeps the device awake.
            acquireWakeLock();
        } catch (IOException e) {
            // On failure both fields are reset, so the next event tries again with a new file
            // name.
            if (logWriter != null) {
                try {
                    logWriter.close();
                } catch (IOException ignored) {
                }
            }
            logWriter = null;
            logFile = null;
        }
    }

    /**
     * Registers the orientation listener that feeds phoneYaw, phonePitch and phoneRoll; a device
     * without a rotation vector sensor keeps those angles at their last values, zero at first.
     */
    private void startRotationVector() {
        if (sensorManager == null) {
            sensorManager = (SensorManager) requireContext().getSystemService(Context.SENSOR_SERVICE);
        }
        rotationVector = (sensorManager != null) ? sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) : null;
        if (sensorManager == null || rotationVector == null) {
            return;
        }
        if (rotationVectorListener == null) {
            rotationVectorListener = new OrientationListener(this);
        }
        sensorManager.unregisterListener(rotationVectorListener);
        sensorManager.registerListener(rotationVectorListener, rotationVector, SensorManager.SENSOR_DELAY_GAME);
    }

    /**
     * Applies the current options to the sensors: each source is started or stopped according to
     * its flag, so a single call brings registrations in line with the options.
     */
    private void startSensorsIfEnabled() {
        if (getContext() == null)
            return;
        boolean accelOn = isOptionEnabled(OptionKey.ACCELEROMETER);
        boolean gpsOn = isOptionEnabled(OptionKey.GPS);

        if (accelOn) {
            // The accelerometer option drives both the orientation and the acceleration listener;
            // stopAccelerometer likewise stops both.
            startRotationVector();
            startAccelerometer();
        } else {
            stopAccelerometer();
        }
        if (gpsOn) {
            startLocationUpdates();
        } else {
            stopLocationUpdates();
        }
    }

    private void stopAccelerometer() {
        if (sensorManager != null && accelerometerListener != null) {
            sensorManager.unregisterListener(accelerometerListener);
        }
        if (sensorManager != null && rotationVectorListener != null) {
            sensorManager.unregisterListener(rotationVectorListener);
        }
    }

    /**
     * Catches SecurityException from removeUpdates.
     */
    private void stopLocationUpdates() {
        if (locationManager != null && locationListener != null) {
            try {
                locationManager.removeUpdates(locationListener);
            } catch (SecurityException e) {
            }
        }
    }

    /**
     * Flushes and closes the writer, then releases the wake lock even when no log was open.
     */
    private void stopLogging() {
        if (logWriter != null) {
            try {
                logWriter.flush();
                logWriter.close();
            } catch (IOException e) {
                // Ignore log close errors.
            }
            logWriter = null;
            logFile = null;
        }
        releaseWakeLock();
    }

    private void stopSensors() {
        stopAccelerometer();
        stopLocationUpdates();
    }

    /**
     * Builds a new LineData from every enabled ECU series plus the existing enabled sensor series
     * and then refreshes the stacked charts; disabled series stay in the maps but are not drawn.
     * HashMap order decides which line is drawn on top.
     */
    private void updateChartData() {
        if (chartView == null)
            return;
        ArrayList<ILineDataSet> sets = new ArrayList<>();
        for (Map.Entry<EcuParameter, LineDataSet> e : dataSets.entrySet()) {
            if (isPidEnabled(e.getKey())) {
                sets.add(e.getValue());
            }
        }
        boolean accelOn = isOptionEnabled(OptionKey.ACCELEROMETER);
        boolean gpsOn = isOptionEnabled(OptionKey.GPS);
        if (accelOn) {
            addIfPresent(sets, SERIES_ACC_LAT);
            addIfPresent(sets, SERIES_ACC_LONG);
            addIfPresent(sets, SERIES_ACC_VERT);
        }
        if (gpsOn) {
            addIfPresent(sets, SERIES_GPS_SPEED);
        }
        LineData data = new LineData(sets);
        chartView.setData(data);
        chartView.notifyDataSetChanged();
        chartView.invalidate();

        updateStackedChartsData();
    }

    /**
     * Shows only rows whose option is on and the G-force bubble only with the accelerometer
     * option, then redraws so the chart drops disabled series too.
     */
    private void updateParameterVisibility() {
        for (String key : PARAM_ORDER) {
            boolean enabled = isKeyEnabled(key);
            View row = paramRowViews.get(key);
            if (row != null) {
                row.setVisibility(enabled ? View.VISIBLE : View.GONE);
            }
        }
        if (accelBubble != null) {
            boolean accelOn = isOptionEnabled(OptionKey.ACCELEROMETER);
            accelBubble.setVisibility(accelOn ? View.VISIBLE : View.GONE);
        }
        updateChartData();
    }

    /**
     * Gives each mini chart a LineData holding just its own series; it is the same LineDataSet
     * object the combined chart draws, so one appended point shows in both.
     */
    private void updateStackedChartsData() {
        if (stackedCharts.isEmpty())
            return;
        for (Map.Entry<String, LineChart> entry : stackedCharts.entrySet()) {
            LineDataSet ds = getDataSetForKey(entry.getKey());
            if (ds == null)
                continue;
            LineDataSet[] sets = new LineDataSet[] { ds };
            ArrayList<ILineDataSet> setList = new ArrayList<>();
            setList.add(sets[0]);
            LineData data = new LineData(setList);
            entry.getValue().setData(data);
            entry.getValue().notifyDataSetChanged();
            entry.getValue().invalidate();
        }
    }

    /**
     * Fits the x axis to the points of all enabled series: with speed points from 5 to 130 s and
     * GPS points from 10 to 128 s the axis spans 5 to 130. With no points it shows the empty
     * window 0 to 120.
     */
    private void updateXAxisRange() {
        float min = Float.MAX_VALUE;
        // Float.MIN_VALUE is the smallest positive float, not the most negative one; elapsed-time
        // x values start at 0, so any real point replaces it.
        float max = Float.MIN_VALUE;
        boolean hasValues = false;

        for (Map.Entry<EcuParameter, LineDataSet> e : dataSets.entrySet()) {
            if (!isPidEnabled(e.getKey()))
                continue;
            LineDataSet ds = e.getValue();
            if (ds.getValues().isEmpty())
                continue;
            min = Math.min(min, ds.getXMin());
            max = Math.max(max, ds.getXMax());
            hasValues = true;
        }

        boolean accelOn = isOptionEnabled(OptionKey.ACCELEROMETER);
        boolean gpsOn = isOptionEnabled(OptionKey.GPS);
        for (Map.Entry<String, LineDataSet> e : sensorDataSets.entrySet()) {
            String key = e.getKey();
            if (!accelOn && (SERIES_ACC_LAT.equals(key) || SERIES_ACC_LONG.equals(key) || SERIES_ACC_VERT.equals(key))) {
                continue;
            }
            if (!gpsOn && SERIES_GPS_SPEED.equals(key)) {
                continue;
            }
            LineDataSet ds = e.getValue();
            if (ds.getValues().isEmpty())
                continue;
            min = Math.min(min, ds.getXMin());
            max = Math.max(max, ds.getXMax());
            hasValues = true;
        }

        AxisBase x = chartView.getXAxis();
        if (!hasValues) {
            x.setAxisMinimum(0f);
            x.setAxisMaximum(WINDOW_SECONDS);
            return;
        }
        x.resetAxisMaximum();
        x.setAxisMinimum(min);
        x.setAxisMaximum(max);
    }

    // ---------- Lifecycle ----------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Keep the fragment instance across configuration changes.
        setRetainInstance(true);
        // Every page is inflated here by the fragment rather than by the adapters, so the fields
        // stay valid for the update methods whichever pages the pagers have attached.
        View root = inflater.inflate(R.layout.fragment_telemetry, container, false);

        // Views.
        chartPager = root.findViewById(R.id.chartPager);
        chartTabs = root.findViewById(R.id.chartTabs);
        telemetryPager = root.findViewById(R.id.telemetryPager);
        telemetryTabs = root.findViewById(R.id.telemetryTabs);
        combinedChartPage = inflater.inflate(R.layout.page_telemetry_chart, chartPager, false);
        stackedChartPage = inflater.inflate(R.layout.page_telemetry_chart_stacked, chartPager, false);
        chartView = combinedChartPage.findViewById(R.id.telemetryChart);
        stackedChartsContainer = stackedChartPage.findViewById(R.id.telemetryStackedContainer);
        paramsPage = inflater.inflate(R.layout.page_telemetry_params, telemetryPager, false);
        bubblePage = inflater.inflate(R.layout.page_telemetry_bubble, telemetryPager, false);
        paramsContainer = paramsPage.findViewById(R.id.telemetryParamsContainer);
        accelBubble = bubblePage.findViewById(R.id.accelBubble);
        // Rows are built before the pagers, so paramValueViews is filled when the placeholders
        // below are set.
        buildParameterRows();
        btnPauseResume = root.findViewById(R.id.btnPauseResume);
        btnPauseResume.setOnClickListener(new PauseResumeClickListener(this));

        // Each pager gets its own TelemetryPagerAdapter instance, told apart by the int passed in;
        // an offscreen limit of 1 keeps the neighbouring page alive.
        chartPager.setAdapter(new TelemetryPagerAdapter(this, 0));
        chartPager.setOffscreenPageLimit(1);
        if (chartTabs != null) {
            chartTabs.setupWithViewPager(chartPager);
        }

        telemetryPager.setAdapter(new TelemetryPagerAdapter(this, 1));
        telemetryPager.setOffscreenPageLimit(1);
        if (telemetryTabs != null) {
            telemetryTabs.setupWithViewPager(telemetryPager);
        }

        // Sensor rows start with a placeholder, since they fill only when a listener or a start
        // method writes to them.
        TextView accelLongValue = paramValueViews.get(SERIES_ACC_LONG);
        TextView accelLatValue = paramValueViews.get(SERIES_ACC_LAT);
        TextView accelVertValue = paramValueViews.get(SERIES_ACC_VERT);
        TextView gpsValue = paramValueViews.get(SERIES_GPS_SPEED);
        if (accelLongValue != null)
            accelLongValue.setText("--");
        if (accelLatValue != null)
            accelLatValue.setText("--");
        if (accelVertValue != null)
            accelVertValue.setText("--");
        if (gpsValue != null)
            gpsValue.setText("--");

        // These two run before options is refreshed from the sticky event below, so they use the
        // options this retained instance already holds; with none yet, every row is hidden until
        // onResume or onTelemetryOptions applies options.
        updateParameterVisibility();
        setupChart();

        TelemetryOptions sticky;
        sticky = (TelemetryOptions) EventBus.getDefault().getStickyEvent(
                TelemetryOptions.class);
        this.options = sticky;

        // Uses the options just read from the sticky event, so the stacked page matches the last
        // posted options from the start.
        buildStackedCharts();
        updateStackedChartsData();

        return root;
    }

    @Override
    public void onDestroyView() {
        // Sensors and logging stop with the view because the listeners and chart updates write
        // into the views being destroyed; a second wake-lock release after stopLogging finds
        // nothing held.
        stopSensors();
        stopLogging();
        releaseWakeLock();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        try {
            // Unregisters here as well as in onPause; the catch covers an unregister that throws
            // IllegalStateException.
            EventBus.getDefault().unregister(this);
        } catch (java.lang.IllegalStateException e) {
        }
        stopLogging();
        releaseWakeLock();
        super.onDetach();
    }

    /**
     * Runs on the main thread, so the view and chart updates below happen there; events arriving
     * before options are known or while paused are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEcuValueChanged(EcuValueEvent event) {
        if (event == null || options == null)
            return;

        if (isPaused)
            return;

        EcuParameter param = event.parameter;
        ParameterValue pidValue = event.value;

        if (pidValue == null || pidValue.value == null)
            return;

        // The timestamp is taken once, so every log line for this event shares it, and the log
        // file is opened lazily by the first logged value.
        boolean writeLog = isLoggingEnabled();
        long ts = 0L;
        if (writeLog) {
            startLoggingIfNeeded();
            ts = System.currentTimeMillis();
        }

        // Each case is gated by its own options.flags flag. ensureDataSet is used here rather
        // than ensureDataSetIfEnabled because that check has already been made.
        switch (param) {
            case VEHICLE_SPEED:
                // The flag is read directly from options.flags at the index coded in each case,
                // not through isOptionEnabled; the row shows the raw text while the chart gets the
                // parsed number.
                if (options.flags[4]) {
                    float speed = safeFloat(pidValue.value);
                    setParamValue(param.name(), pidValue.value);
                    LineDataSet ds = ensureDataSet(param, COLOR_SPEED, false);
                    appendPoint(ds, speed);
                    if (writeLog)
                        appendLogLine(ts + ",PID," + param.name() + "," + pidValue.value + ",,");
                }
                break;

            case ENGINE_RPM:
                if (options.flags[3]) {
                    // Plotted in thousands so RPM fits the same axis as the other series, e.g.
                    // "2500" plots as 2.5 while the row still shows 2500.
                    float rpmK = safeFloat(pidValue.value) / 1000f;
                    setParamValue(param.name(), pidValue.value);
                    LineDataSet ds = ensureDataSet(param, COLOR_RPM, false);
                    appendPoint(ds, rpmK);
                    if (writeLog)
                        appendLogLine(ts + ",PID," + param.name() + "," + pidValue.value + ",,");
                }
                break;

            case TURBOCHARGER_PRESSURE_MEASURED:
                if (options.flags[9]) {
                    // Divided by 1000 and reduced by 1, e.g. "1500" plots as 0.5 and "1000" as 0.
                    float boost = (safeFloat(pidValue.value) / 1000f) - 1f;
                    setParamValue(param.name(), pidValue.value);
                    LineDataSet ds = ensureDataSet(param, COLOR_TURBO, false);
                    appendPoint(ds, boost);
                    if (writeLog)
                        appendLogLine(ts + ",PID," + param.name() + "," + pidValue.value + ",,");
                }
                break;

            case ENGINE_COOLANT_TEMPERATURE:
                if (options.flags[8]) {
                    float coolant = safeFloat(pidValue.value);
                    setParamValue(param.name(), pidValue.value);
                    LineDataSet ds = ensureDataSet(param, COLOR_COOLANT, false);
                    appendPoint(ds, coolant);
                    if (writeLog)
                        appendLogLine(ts + ",PID," + param.name() + "," + pidValue.value + ",,");
                }
                break;

            case PARTICLE_FILTER_TEMPERATURE:
                if (options.flags[10]) {
                    float v = safeFloat(pidValue.value);
                    setParamValue(param.name(), pidValue.value);
                    LineDataSet ds = ensureDataSet(param, COLOR_DPF_TEMP, false);
                    appendPoint(ds, v);
                    if (writeLog)
                        appendLogLine(ts + ",PID," + param.name() + "," + pidValue.value + ",,");
                }
                break;

            case PARTICULATE_FILTER_CLOGGING:
                if (options.flags[11]) {
                    float dpfClog = safeFloat(pidValue.value);
                    setParamValue(param.name(), pidValue.value);
                    LineDataSet ds = ensureDataSet(param, COLOR_DPF_CLOG, false);
                    appendPoint(ds, dpfClog);
                    if (writeLog)
                        appendLogLine(ts + ",PID," + param.name() + "," + pidValue.value + ",,");
                }
                break;

            case GEAR_ENGAGED:
                if (options.flags[7]) {
                    // Neutral "N" becomes "0" so it plots as gear 0 and shows as 0 in the row; the
                    // log line keeps the raw "N".
                    String gear = "N".equals(pidValue.value) ? "0" : pidValue.value;
                    setParamValue(param.name(), gear);
                    LineDataSet ds = ensureDataSet(param, COLOR_GEAR, false);
                    appendPoint(ds, safeFloat(gear));
                    if (writeLog)
                        appendLogLine(ts + ",PID," + param.name() + "," + pidValue.value + ",,");
                }
                break;

            default:
                break;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvIsTelemetryPurchased(TelemetryPurchasedEvent event) {
        if (event != null) {
            AppUtil.log(1, 1, getContext(),
                    "Telemetry pack purchased - all features enabled");
        }
    }

    /**
     * Pauses the fragment.
     */
    @Override
    public void onPause() {
        androidx.activity.result.d_2.y(1, EventBus.getDefault());
        // Stops sensors and logging before unregistering, so no more samples or log lines arrive
        // while the fragment is paused; the bars are restored for the screens that follow.
        stopSensors();
        stopLogging();
        showNavigationBar();
        try {
            EventBus.getDefault().unregister(this);
        } catch (java.lang.IllegalStateException e) {
            // Not registered.
        }
        super.onPause();
    }

    /**
     * Resumes the fragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the immersive setting on every resume, since it may have changed while away.
        if (isImmersiveEnabled()) {
            hideNavigationBar();
        } else {
            showNavigationBar();
        }
        EventBus.getDefault().post(new ChartEnabledEvent(true));
        // Guarded because EventBus throws when a subscriber registers twice. Registering also
        // delivers the sticky TelemetryOptions and TelemetryPurchasedEvent at once, which can run
        // onTelemetryOptions before the code below.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Falls back to reading the sticky options directly when none have been applied yet.
        if (options == null) {
            TelemetryOptions sticky;
            sticky = (TelemetryOptions) EventBus.getDefault().getStickyEvent(
                    TelemetryOptions.class);
            this.options = sticky;
        }
        if (options != null) {
            for (int i = 0; i < options.flags.length; i++) {
            }
            updateParameterVisibility();
            startLoggingIfNeeded();
        }
        // Runs even without options; isOptionEnabled then reports every source off, so this stops
        // any sensor still registered.
        startSensorsIfEnabled();
        androidx.activity.result.d_2.y(12, EventBus.getDefault());
    }

    /**
     * Handles options.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onTelemetryOptions(TelemetryOptions sticky) {
        this.options = sticky;
        updateParameterVisibility();
        startSensorsIfEnabled();
        startLoggingIfNeeded();
        buildStackedCharts();
        updateChartData();
    }

    // Accessors for the sensor listeners (AccelerometerListener, GpsListener, OrientationListener).
    static boolean isSensorEnabled(TelemetryLiveFragment f, OptionKey key) { return f.isOptionEnabled(key); }
    /**
     * The listeners read the pause flag here; onEcuValueChanged checks the field itself.
     */
    static boolean isPaused(TelemetryLiveFragment f) { return f.isPaused; }
    static void setLiveValue(TelemetryLiveFragment f, String key, String value) { f.setParamValue(key, value); }
    static boolean isLogging(TelemetryLiveFragment f) { return f.isLoggingEnabled(); }
    static void prepareLog(TelemetryLiveFragment f) { f.startLoggingIfNeeded(); }
    static void writeLogLine(TelemetryLiveFragment f, String line) { f.appendLogLine(line); }
    /**
     * Creates the series on first use, so a sensor's data set exists only after its listener
     * delivered a sample.
     */
    static LineDataSet getSeries(TelemetryLiveFragment f, String key, int color) { return f.ensureSensorDataSet(key, color, false); }
    static void addSample(TelemetryLiveFragment f, LineDataSet ds, float value) { f.appendPoint(ds, value); }
    static int defaultAccLatSeries() { return COLOR_ACC_LAT; }
    static int defaultAccLongSeries() { return COLOR_ACC_LONG; }
    static int defaultAccVertSeries() { return COLOR_ACC_VERT; }
    static int defaultGpsSpeedSeries() { return COLOR_GPS; }
    static AccelBubbleView getAccelBubbleView(TelemetryLiveFragment f) { return f.accelBubble; }
    /**
     * Returns a two-element array, lateral then longitudinal in the vehicle frame, for placing the
     * bubble.
     */
    static float[] toBubblePosition(TelemetryLiveFragment f, float ax, float ay, float az) { return f.rotateAccelerationToVehicleFrame(ax, ay, az); }
    /**
     * Returns the fragment's own arrays, not copies, so the listener writes straight into them.
     */
    static float[] getRotationMatrix(TelemetryLiveFragment f) { return f.rotationMatrix; }
    static float[] getOrientationAngles(TelemetryLiveFragment f) { return f.orientationAngles; }
    static float getAzimuth(TelemetryLiveFragment f) { return f.phoneYaw; }
    /**
     * Angles are stored in degrees; rotateAccelerationToVehicleFrame converts them to radians.
     */
    static void setAzimuth(TelemetryLiveFragment f, float v) { f.phoneYaw = v; }
    static float getPitch(TelemetryLiveFragment f) { return f.phonePitch; }
    static void setPitch(TelemetryLiveFragment f, float v) { f.phonePitch = v; }
    static float getRoll(TelemetryLiveFragment f) { return f.phoneRoll; }
    static void setRoll(TelemetryLiveFragment f, float v) { f.phoneRoll = v; }

    // Accessors for TelemetryPagerAdapter, ChartGestureListener and PauseResumeClickListener.
    static View getAllView(TelemetryLiveFragment f) { return f.combinedChartPage; }
    static View getStackedView(TelemetryLiveFragment f) { return f.stackedChartPage; }
    static View getParametersView(TelemetryLiveFragment f) { return f.paramsPage; }
    static View getGForceView(TelemetryLiveFragment f) { return f.bubblePage; }
    /**
     * Called from outside the fragment to turn auto-scroll on or off; the new mode takes effect
     * with the next appendPoint.
     */
    static void setAutoScroll(TelemetryLiveFragment f, boolean enabled) { f.autoScrollEnabled = enabled; }
    /**
     * Flips the pause flag and returns the new state, e.g. false becomes true and true is
     * returned.
     */
    static boolean togglePaused(TelemetryLiveFragment f) { return f.isPaused = !f.isPaused; }
}
