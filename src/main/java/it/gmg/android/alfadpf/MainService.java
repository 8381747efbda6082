/*
 * Runs as a foreground Android service that holds the adapter link, the ECU decoder session and
 * the app's shared runtime state, and it reacts to app events delivered over the EventBus.
 * onCreate posts the ongoing notification, registers with the bus, makes sure a DTC database file
 * copied from assets is present and current, and opens it read-only; onDestroy disconnects, closes
 * and unregisters in turn. A connection starts from a DeviceSelectedEvent or an ACTION_CONNECT
 * start command: connectDevice builds the link and adapter objects and then starts a worker
 * thread. ECU reads go through readPid, which serializes each command/response exchange on one
 * lock, and readAndUpdatePid wraps it so a value event is posted on every call. The public fields
 * are read and written both by subscribers on the main thread and by worker and async threads.
 */
package it.gmg.android.alfadpf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.android.billingclient.api.Purchase;

import bluetooth.Elm327Transport;
import app.pid.EcuParameter;
import app.pid.PidDecoder;
import elm327.AdapterException;
import elm327.Elm327Adapter;
import elm327.StnAdapter;
import errors.NotImplementedException;
import events.ChartEnabledEvent;
import events.ConnectionRequestEvent;
import events.CheckFeaturesEvent;
import events.DeviceSelectedEvent;
import events.EvConnectStatusEvent;
import events.EvDisconnectRequest;
import events.DtcEvent;
import events.EraseDtcEvent;
import events.FinishingEvent;
import events.ServiceStateEvent;
import events.GenerateReportEvent;
import events.EvShowOkMsg;
import events.EcuValueEvent;
import events.ProVersionEvent;
import handlers.ConnectionCallback;
import util.EnumUtil;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainService extends Service {
    /**
     * Set only by the sticky pro-version event. It gates DTC erasure and the floating-widget
     * report tasks.
     */
    public boolean proVersion = false;
    public Purchase purchase = null;
    /**
     * Built by connectDevice. onDestroy calls disconnect on it and unregisters the receiver of the
     * Elm327Transport it holds.
     */
    public androidx.emoji2.text.u_2 btConnection = null;
    /**
     * Stays null until connectDevice picks a plain Elm327Adapter or a StnAdapter from the type
     * ordinal. onEvEraseDTC does nothing while it is null.
     */
    public Elm327Adapter obdDevice = null;
    /**
     * Screen code last posted through ServiceStateEvent. Codes 9, 10 and 11 reset timing state,
     * and 14 stops the background report task from being scheduled. Set to 1 whenever the app goes
     * to the background.
     */
    public int currentFragment = 8;
    /**
     * Holds currentFragment while the app is in the background, so the same screen code is
     * restored when it becomes visible again.
     */
    public int previousFragment = 1;
    /**
     * Starts at 1. Changed by onEvConnectStatus, set to 2 by onStartCommand just before
     * connecting, and set to 7 by connectDevice when the connect permission is missing.
     */
    public int connectionStatus = 1; // 2 = connecting, 4 and 5 = regenerating, 7 = Bluetooth permission denied
    /**
     * Set by EvDisconnectRequest and setDisconnected, and cleared after a DeviceSelectedEvent has
     * been handled without an exception.
     */
    public boolean disconnected = false;
    public boolean carAppVisible = false;
    /**
     * Monitor that readPid holds for each command/response exchange with the adapter.
     */
    public final Object lock = new Object();
    public PidDecoder ecuSession = null;
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread running
     * field initialization; for a service this is the main thread. Used to delay the
     * floating-widget ReportTasks.
     */
    public final Handler handler = new Handler();
    public final Handler mainHandler = new Handler();
    public androidx.emoji2.text.n_2 dbHelper = null;
    /**
     * Replaced by a fresh instance with zeroed timing fields each time screen code 10 is selected.
     */
    public AccelTimer statsSnapshot = null;
    /**
     * Replaced by a fresh instance with zeroed times and state each time screen code 11 is
     * selected.
     */
    public ThresholdTimer sampleSnapshot = null;
    public SoundPlayer serviceHelper = null;
    /**
     * Reset to 0 whenever screen code 9 is selected.
     */
    public long lastReportTime = 0;
    public boolean debuggable = false;
    /**
     * Kept so that a pending task can be removed before a new one is posted. This leaves at most
     * one pending task per field on the handler.
     */
    public ReportTask fwTask1;
    public ReportTask fwTask2;
    /**
     * Full parameter list. Like each group array below, it is paired with an int index field that
     * the static accessors expose to the polling code.
     */
    public final EcuParameter[] allPids = new EcuParameter[] {
            EcuParameter.ISO_CODE,
            EcuParameter.ECU_HARDWARE_NUMBER,
            EcuParameter.ECU_SOFTWARE_NUMBER,
            EcuParameter.ISO_CODE,
            EcuParameter.ECU_HARDWARE_NUMBER,
            EcuParameter.ECU_SOFTWARE_NUMBER,
            EcuParameter.ODOMETER_AT_LAST_DPF_REPLACEMENT,
            EcuParameter.ODOMETER_AT_LAST_REGENERATION,
            EcuParameter.AVERAGE_DISTANCE_LAST_5_REGENERATIONS,
            EcuParameter.LAST_5_REGENERATIONS_AVERAGE_DURATION,
            EcuParameter.AVERAGE_TEMPERATURE_OF_LAST_5_REGENERATIONS,
            EcuParameter.TOTAL_NUMBER_OF_REGENERATIONS,
            EcuParameter.ODOMETER_AT_LAST_OIL_CHANGE,
            EcuParameter.VIN,
            EcuParameter.PARTICLE_FILTER_TEMPERATURE,
            EcuParameter.DIFFERENTIAL_PRESSURE_SENSOR,
            EcuParameter.PARTICLE_FILTER_STATUS,
            EcuParameter.PARTICULATE_FILTER_CLOGGING,
            EcuParameter.REGENERATION_PROCESS,
            EcuParameter.FORCED_REGENERATION_STATE,
            EcuParameter.OIL_DEGRADATION_LEVEL,
            EcuParameter.DISTANCE_TO_NEXT_OIL_CHANGE,
            EcuParameter.OIL_LEVEL,
            EcuParameter.OIL_PRESSURE_SENSOR_STATUS,
            EcuParameter.FUEL_LEVEL,
            EcuParameter.START_STOP_FUNCTION,
            EcuParameter.START_STOP_FUNCTION_REQUEST,
            EcuParameter.START_STOP_TEMPORARY_DEACTIVATION_STATUS,
            EcuParameter.START_STOP_FUNCTION_IRREVERSIBLE_DEACTIVATION,
            EcuParameter.BATTERY_VOLTAGE,
            EcuParameter.BATTERY_CHARGE,
            EcuParameter.GEAR_ENGAGED,
            EcuParameter.CLUTCH_STATUS,
            EcuParameter.ENGINE_RPM,
            EcuParameter.ENGINE_COOLANT_TEMPERATURE,
            EcuParameter.VEHICLE_SPEED,
            EcuParameter.TURBOCHARGER_PRESSURE_MEASURED,
            EcuParameter.TURBOCHARGER_CONTROL_STATUS,
            EcuParameter.TURBOCHARGER_PRESSURE_ACTUATOR_COMMAND,
            EcuParameter.INLET_TURBOCHARGER_TEMPERATURE_SENSOR,
            EcuParameter.TURBOCHARGER_PRESSURE_TARGET,
            EcuParameter.EGR_VALVE_CONTROL_STATUS,
            EcuParameter.EGR_VALVE_MEASURED_POSITION,
            EcuParameter.EGR_VALVE_TARGET_POSITION,
            EcuParameter.EGR_VALVE_DUTY_CYCLE_COMMAND,
            EcuParameter.EGR_VALVE_LAST_OFFSET_LEARNT,
            EcuParameter.EGR_COOLER_BYPASS_COMMAND
    };
    public int allPidsIndex = 0;
    /**
     * Each group array below lists the parameters for one screen and has its own index field. A
     * parameter can appear in several groups; for example VEHICLE_SPEED is in five.
     */
    public final EcuParameter[] identificationPids = new EcuParameter[] { //11 items
            EcuParameter.ISO_CODE,
            EcuParameter.ECU_HARDWARE_NUMBER,
            EcuParameter.ECU_SOFTWARE_NUMBER,
            EcuParameter.ODOMETER_AT_LAST_DPF_REPLACEMENT,
            EcuParameter.ODOMETER_AT_LAST_REGENERATION,
            EcuParameter.AVERAGE_DISTANCE_LAST_5_REGENERATIONS,
            EcuParameter.LAST_5_REGENERATIONS_AVERAGE_DURATION,
            EcuParameter.AVERAGE_TEMPERATURE_OF_LAST_5_REGENERATIONS,
            EcuParameter.TOTAL_NUMBER_OF_REGENERATIONS,
            EcuParameter.ODOMETER_AT_LAST_OIL_CHANGE,
            EcuParameter.VIN
    };
    public int identificationPidsIndex = 0;
    public final EcuParameter[] particleFilterPids = new EcuParameter[] { //6 items
            EcuParameter.PARTICLE_FILTER_TEMPERATURE,
            EcuParameter.DIFFERENTIAL_PRESSURE_SENSOR,
            EcuParameter.PARTICLE_FILTER_STATUS,
            EcuParameter.PARTICULATE_FILTER_CLOGGING,
            EcuParameter.REGENERATION_PROCESS,
            EcuParameter.FORCED_REGENERATION_STATE
    };
    public int particleFilterPidsIndex = 0;
    public final EcuParameter[] oilPids = new EcuParameter[] { //5 items
            EcuParameter.OIL_DEGRADATION_LEVEL,
            EcuParameter.DISTANCE_TO_NEXT_OIL_CHANGE,
            EcuParameter.OIL_LEVEL,
            EcuParameter.OIL_PRESSURE_SENSOR_STATUS,
            EcuParameter.FUEL_LEVEL
    };
    public int oilPidsIndex = 0;
    public final EcuParameter[] startStopPids = new EcuParameter[] { //8 items
            EcuParameter.START_STOP_FUNCTION,
            EcuParameter.START_STOP_FUNCTION_REQUEST,
            EcuParameter.START_STOP_TEMPORARY_DEACTIVATION_STATUS,
            EcuParameter.START_STOP_FUNCTION_IRREVERSIBLE_DEACTIVATION,
            EcuParameter.BATTERY_VOLTAGE,
            EcuParameter.BATTERY_CHARGE,
            EcuParameter.GEAR_ENGAGED,
            EcuParameter.CLUTCH_STATUS
    };
    public int startStopPidsIndex = 0;
    public final EcuParameter[] dashboardPids = new EcuParameter[] { //7 items
            EcuParameter.TURBOCHARGER_PRESSURE_MEASURED,
            EcuParameter.ENGINE_RPM,
            EcuParameter.ENGINE_COOLANT_TEMPERATURE,
            EcuParameter.VEHICLE_SPEED,
            EcuParameter.GEAR_ENGAGED,
            EcuParameter.REGENERATION_PROCESS,
            EcuParameter.PARTICULATE_FILTER_CLOGGING
    };
    public int dashboardPidsIndex = 0;
    public final EcuParameter[] turbochargerPids = new EcuParameter[]{ //5 items
            EcuParameter.TURBOCHARGER_PRESSURE_MEASURED,
            EcuParameter.TURBOCHARGER_CONTROL_STATUS,
            EcuParameter.TURBOCHARGER_PRESSURE_ACTUATOR_COMMAND,
            EcuParameter.INLET_TURBOCHARGER_TEMPERATURE_SENSOR,
            EcuParameter.TURBOCHARGER_PRESSURE_TARGET
    };
    public int turbochargerPidsIndex = 0;
    public final EcuParameter[] egrPids = new EcuParameter[] { //6 items
            EcuParameter.EGR_VALVE_CONTROL_STATUS,
            EcuParameter.EGR_VALVE_MEASURED_POSITION,
            EcuParameter.EGR_VALVE_TARGET_POSITION,
            EcuParameter.EGR_VALVE_DUTY_CYCLE_COMMAND,
            EcuParameter.EGR_VALVE_LAST_OFFSET_LEARNT,
            EcuParameter.EGR_COOLER_BYPASS_COMMAND
    };
    public int egrPidsIndex = 0;
    /**
     * Both speed arrays hold the single entry VEHICLE_SPEED, so any index into them other than 0
     * is out of range.
     */
    public final EcuParameter[] speedPids = new EcuParameter[] { //1 item
            EcuParameter.VEHICLE_SPEED
    };
    public int speedPidsIndex = 0;
    public final EcuParameter[] speedPidsSecondary = new EcuParameter[] { //1 item
            EcuParameter.VEHICLE_SPEED
    };
    public int speedPidsSecondaryIndex = 0;
    public final EcuParameter[] gaugePids = new EcuParameter[] { //7 items
            EcuParameter.VEHICLE_SPEED,
            EcuParameter.ENGINE_RPM,
            EcuParameter.ENGINE_COOLANT_TEMPERATURE,
            EcuParameter.PARTICLE_FILTER_TEMPERATURE,
            EcuParameter.PARTICULATE_FILTER_CLOGGING,
            EcuParameter.TURBOCHARGER_PRESSURE_MEASURED,
            EcuParameter.GEAR_ENGAGED
    };
    public int gaugePidsIndex = 0;
    public final EcuParameter[] regenPids = new EcuParameter[] { //4 items
            EcuParameter.VEHICLE_SPEED,
            EcuParameter.GEAR_ENGAGED,
            EcuParameter.PARTICULATE_FILTER_CLOGGING,
            EcuParameter.REGENERATION_PROCESS
    };
    public int regenPidsIndex = 0;
    /**
     * Last value received through ChartEnabledEvent.
     */
    public boolean visible = false;
    /**
     * Latched true by the sticky FinishingEvent and never reset here. It stops fwTask2 from being
     * scheduled when the app goes to the background.
     */
    public boolean finishing = false;
    /**
     * Alias of this, returned by getSelf and passed as the context and owner to adapters, loggers
     * and messages.
     */
    public final MainService self = this;

    // ********* STARTING *********

    @Override
    public final void onCreate() {
        super.onCreate();
        // True when the application's debuggable flag bit is set.
        debuggable = (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));

        // Notification channels exist only from Android O. The channel must be created before
        // startForeground uses its id; on older versions NotificationCompat ignores the channel
        // id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(new NotificationChannel("alfadpfchannel", "Service", NotificationManager.IMPORTANCE_LOW));
            }
        }
        // A failure to build the notification or enter the foreground is only printed, and the
        // service carries on without foreground status.
        try {
            Intent notificationIntent = new Intent(this,StartActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            // FLAG_IMMUTABLE is required for PendingIntents when targeting Android 12 and later.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent,PendingIntent.FLAG_IMMUTABLE);
            Notification notification = new NotificationCompat.Builder(this, "alfadpfchannel")
                    .setSmallIcon(2131230842).setOngoing(true)
                    .setContentTitle("AlfaDPF Service").setContentText("Service is running")
                    .setContentIntent(pendingIntent).build();
            // Id 8199 is shared with onDestroy, onEvAppVisibility and startForegroundNotification,
            // so all of them act on this same notification.
            startForeground(8199, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }

        serviceHelper = new SoundPlayer(this);

        // EventBus throws if the same subscriber is registered twice, so the service registers
        // only when it is not already registered.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        dbHelper = new androidx.emoji2.text.n_2(this);
        // dbPath is used as a plain string prefix, so databaseDir must end with a path separator
        // for dbPath + "dtc.db" to fall inside the directory.
        DtcDatabaseHelper dtcDatabase = (DtcDatabaseHelper) dbHelper.i;
        String dbPath = dtcDatabase.databaseDir;
        boolean exists;
        try {
            exists = new File(dbPath + "dtc.db").exists();
        } catch (SQLiteException e) {
            String message = e.getMessage();
            Objects.requireNonNull(message);
            Log.d("DtcDatabaseHelper", message);
            exists = false;
        }
        // An existing file is opened only long enough to read its version. rawQuery throws if the
        // dbVersion table is missing, and getInt throws if the table has no rows; neither is
        // caught here.
        if (exists) {
            Log.d("DtcDatabaseHelper", "Database exists.");
            SQLiteDatabase database = SQLiteDatabase.openDatabase(dbPath + "dtc.db", null, SQLiteDatabase.OPEN_READONLY);
            Cursor cursor = database.rawQuery("SELECT VERSION_ID FROM dbVersion", null);
            cursor.moveToFirst();
            int installedVersion = cursor.getInt(0);
            cursor.close();
            database.close();
            // Replace the installed DTC database when it is older than the bundled one
            if (20170410 > installedVersion) {
                Log.d("DtcDatabaseHelper", "Database version is higher than old.");
                File file = new File(androidx.activity.result.d_2.C(dbPath, "dtc.db"));
                if (file.exists()) {
                    // A failed delete is only logged, and the copy from assets is still attempted.
                    if (file.delete()) {
                        Log.d("DtcDatabaseHelper", "Database deleted");
                    } else {
                        Log.d("DtcDatabaseHelper", "Error Database delete");
                    }
                }
                try {
                    dtcDatabase.copyDatabaseFromAssets();
                } catch (IOException e) {
                    String message = e.getMessage();
                    Objects.requireNonNull(message);
                    Log.e("DtcDatabaseHelper", message);
                }
            }
        } else {
            // No file yet: the database is copied from assets for the first time.
            try {
                dtcDatabase.copyDatabaseFromAssets();
            } catch (IOException e) {
                String message = e.getMessage();
                Objects.requireNonNull(message);
                Log.e("DtcDatabaseHelper", message);
            }
        }
        // The database is opened whatever the copy did. If no file ends up at the path,
        // openDatabase throws and onCreate fails.
        dtcDatabase.newDb = SQLiteDatabase.openDatabase(dtcDatabase.databaseDir + "dtc.db", null, SQLiteDatabase.OPEN_READONLY);
    }

    /**
     * Returning null means clients can only start this service and cannot bind to it.
     */
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    // ********* STOPPING *********

    @Override
    public final void onDestroy() {
        // The link is disconnected before its receiver is unregistered. unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered, and that case is ignored
        // here.
        if (btConnection != null) {
            btConnection.disconnect();
            Elm327Transport transport = (Elm327Transport) btConnection.a;
            if (transport != null) {
                Context context = transport.context;
                if (context != null) {
                    try {
                        context.unregisterReceiver(transport.receiver);
                    } catch (IllegalArgumentException ignored) {}
                }
            }
        }

        ((DtcDatabaseHelper) dbHelper.i).close();

        ((NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE)).cancel(8199);

        // Unregistering before super.onDestroy stops further event deliveries to the destroyed
        // service. An IllegalStateException from the bus is ignored.
        try {
            EventBus.getDefault().unregister(this);
        } catch (IllegalStateException ignored) {}
        super.onDestroy();
    }

    /**
     * These static accessors take the service as an argument. They return live field values: the
     * array getters hand out the service's own arrays, not copies.
     */
    public static Elm327Adapter getObdDevice(MainService param) {
        return param.obdDevice;
    }

    public static int getConnectionStatus(MainService param) {
        return param.connectionStatus;
    }

    public static MainService getSelf(MainService param) {
        return param.self;
    }

    public static androidx.emoji2.text.n_2 getDbHelper(MainService param) {
        return param.dbHelper;
    }

    public static boolean isDisconnected(MainService param) {
        return param.disconnected;
    }

    public static boolean isCarAppVisible(MainService param) {
        return param.carAppVisible;
    }

    public static int getIdentificationPidsIndex(MainService param) {
        return param.identificationPidsIndex;
    }

    public static int getStartStopPidsIndex(MainService param) {
        return param.startStopPidsIndex;
    }

    public static int getEgrPidsIndex(MainService param) {
        return param.egrPidsIndex;
    }

    /** The polling loop runs until the link reports the connection lost (status 7). */
    public static boolean isRunning(MainService param) {
        return param.connectionStatus != 7;
    }

    public static int getTurbochargerPidsIndex(MainService param) {
        return param.turbochargerPidsIndex;
    }

    public static EcuParameter[] getAllPids(MainService param) {
        return param.allPids;
    }

    public static int getAllPidsIndex(MainService param) {
        return param.allPidsIndex;
    }

    public static int getParticleFilterPidsIndex(MainService param) {
        return param.particleFilterPidsIndex;
    }

    public static int getOilPidsIndex(MainService param) {
        return param.oilPidsIndex;
    }

    public static int getDashboardPidsIndex(MainService param) {
        return param.dashboardPidsIndex;
    }

    public static PidDecoder getEcuSession(MainService param) {
        return param.ecuSession;
    }

    /**
     * Only sets the flag. It is cleared in onEConnect.
     */
    public static void setDisconnected(MainService param) {
        param.disconnected = true;
    }

    public static void clearPurchase(MainService param) {
        param.purchase = null;
    }

    /**
     * Both regeneration notifications use id 1799, so the end message replaces the start message
     * in place. Creating the "DPFREGEN" channel again on every call does nothing when the channel
     * already exists.
     */
    public static void showRegenStartNotification(MainService param) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(param, "DPFREGEN");
        builder.setSmallIcon(2131230905);
        builder.setOngoing(false);
        builder.setContentTitle(param.getResources().getText(2131820981));
        builder.setContentText(param.getResources().getText(2131820974));
        NotificationManager notificationManager = (NotificationManager) param.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            if (Build.VERSION.SDK_INT >= 26) {
                notificationManager.createNotificationChannel(new NotificationChannel("DPFREGEN", "DPF", NotificationManager.IMPORTANCE_DEFAULT));
            }
            notificationManager.notify(1799, builder.build());
        }

    }

    public static void showRegenEndNotification(MainService param) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(param, "DPFREGEN");
        builder.setSmallIcon(2131230905);
        builder.setOngoing(false);
        builder.setContentTitle(param.getResources().getText(2131820981));
        builder.setContentText(param.getResources().getText(2131820975));
        NotificationManager notificationManager = (NotificationManager) param.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            if (Build.VERSION.SDK_INT >= 26) {
                notificationManager.createNotificationChannel(new NotificationChannel("DPFREGEN", "DPF", NotificationManager.IMPORTANCE_DEFAULT));
            }
            notificationManager.notify(1799, builder.build());
        }
    }

    /**
     * Same test on statuses 4 and 5 that onEvAppVisibility uses to decide whether to schedule the
     * background report task.
     */
    public static boolean isRegenerating(MainService param) {
        return ((param.connectionStatus == 5) || (param.connectionStatus == 4));
    }

    /**
     * Never throws and always posts exactly one EcuValueEvent for the pid. A read failure, a null
     * result or an unexpected type all post and return the placeholder value with "--", so
     * listeners always get an update for each request.
     */
    public static ParameterValue readAndUpdatePid(MainService self, final Elm327Adapter device, final PidDecoder decoder, final EcuParameter pid) {
        // The alias self.self is used only as the logging context.
        final MainService x = self.self;
        ParameterValue val;
        try {
            final Object res = self.readPid(device, decoder, pid);

            if (res instanceof ParameterValue) {
                val = (ParameterValue) res;
            } else {
                // A non-ParameterValue result is replaced by the "--" placeholder, not passed to
                // listeners as it is.
                val = new ParameterValue("", "--", "");
                if (res == null) {
                    AppUtil.log(1, 5, x, "readAndUpdatePid(): null value for pid " + pid);
                } else {
                    AppUtil.log(1, 5, x, "readAndUpdatePid(): unexpected value type "
                            + res.getClass().getSimpleName() + " for pid " + pid);
                }
            }

            // Posted on the caller's thread. Subscribers declared with MAIN thread mode receive it
            // on the main thread.
            EventBus.getDefault().post(new EcuValueEvent(pid, val));
        } catch (Exception e) {
            AppUtil.log(1, 2, x, "readAndUpdatePid() " + e.getMessage());
            val = new ParameterValue("", "--", "");
            EventBus.getDefault().post(new EcuValueEvent(pid, val));
        }
        return val;
    }

    /**
     * Configures CAN for the given node and flow options, then probes the ECU by reading ISO_CODE
     * through ecuSession, which must already be set. It returns the decoded value text, or null
     * when the decoder gave null or when the failure message is exactly "COM - NO Data"; every
     * other exception is logged and rethrown.
     */
    public static String tryConnect(MainService self, final Elm327Adapter device, final int node, final boolean stnDev, final boolean stnFlow, final int flow) throws AdapterException {
        final String ecuName;
        try {
            device.configureCan(node, flow, stnDev, stnFlow);
            // A result that is not a ParameterValue throws ClassCastException here. Its message is
            // not the no-data text, so it is rethrown.
            final ParameterValue ecu = (ParameterValue) self.readPid(device, self.ecuSession, EcuParameter.ISO_CODE);
            ecuName = (ecu == null) ? null : ecu.value;
        } catch (Exception e) {
            AppUtil.log(1, 2, self.self, "tryConnect()" + e.getMessage());
            // String.valueOf turns a null message into "null", so a message-less exception reaches
            // the default branch and does not cause a NullPointerException in the switch.
            switch (String.valueOf(e.getMessage())) {
                case "COM - NO Data":
                    return null;
                default:
                    // Java's precise rethrow lets this compile under the AdapterException
                    // declaration: the try body throws only AdapterException or unchecked
                    // exceptions.
                    throw e;
            }
        }
        return ecuName;
    }

    // ********* EVENT BUS *********
    @Subscribe(sticky=true, threadMode=ThreadMode.MAIN)
    public void onEvIsProVersion(final ProVersionEvent event) {
        // Sticky, so a purchase posted before the service registered is still delivered when it
        // registers.
        proVersion = true;
        purchase = event.purchase;
    }

    @Subscribe(sticky=true, threadMode=ThreadMode.MAIN)
    public void onEvIsFinishing(final FinishingEvent event) {
        finishing = true;
    }

    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onEConnect(final DeviceSelectedEvent event) {
        // The branch is chosen by EnumUtil.ordinal(1), not by the event. event.type is only passed
        // on to connectDevice.
        int type=event.type;
        String addr=event.address;
        switch (EnumUtil.ordinal(1)) {
            case 0:
                connectDevice(type, addr);
                break;
            case 1:
                throw new NotImplementedException("connectWiFiDevice");
            case 2:
                throw new NotImplementedException("connectUsbDevice");
        }
        disconnected = false;
    }

    public final void connectDevice(int type, String btAddress){
        // The match is case-insensitive and covers the whole string, address line included. A
        // match on any of the three listed names shows a message and returns without changing
        // connectionStatus.
        String bdN = btAddress.toUpperCase();
        if (bdN.contains("Blue&Me".toUpperCase()) || bdN.contains("Uconnect".toUpperCase()) || bdN.contains("Alfa Connect".toUpperCase())) {
            EventBus.getDefault().post(new EvShowOkMsg(self, 2131821029, 2131823810, 2));
            return;
        }
        // From Android 12, BLUETOOTH_CONNECT is a runtime permission. The denied status is posted
        // sticky so subscribers that register later still see 7.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                AppUtil.log(1, 2, self, "BLUETOOTH_CONNECT permission not granted - aborting Bluetooth connect");
                connectionStatus = 7;
                EventBus.getDefault().postSticky(new EvConnectStatusEvent(7));
                return;
            }
        }
        // btAddress must hold at least two newline-separated lines, the name followed by the
        // address. Otherwise split("\n")[1] throws ArrayIndexOutOfBoundsException; when
        // connectDevice is called from onStartCommand, that exception is caught and logged there.
        androidx.emoji2.text.u_2 connection = new androidx.emoji2.text.u_2();
        connection.c = this;
        ConnectionCallback callback = new ConnectionCallback(this);
        connection.a = new Elm327Transport(this, callback);
        AppUtil.log(1, 1, this, "Bluetooth Name : " + btAddress.split("\n")[0]);
        String address = btAddress.split("\n")[1];
        connection.b = address;
        AppUtil.log(1, 1, this, "Bluetooth Address : " + address);
        btConnection = connection;
        // Ordinal 0 gives a plain Elm327Adapter and 1 a StnAdapter. Any other value leaves
        // obdDevice as it was, either null or the previous adapter.
        switch (EnumUtil.ordinal(type)) {
            case 0:
                obdDevice = new Elm327Adapter(self, btConnection);
                break;
            case 1:
                final StnAdapter stnAdapter = new StnAdapter(self, btConnection);
                AppUtil.log(2, 1, self, "ComDevOBDLink()");
                obdDevice = stnAdapter;
                break;
        }
        // The thread starts only after btConnection and obdDevice are assigned, so it sees both
        // fields already set.
        new Thread(new androidx.activity.JobRunnable(5, this)).start();

    }

    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onEvAppVisibility(final ChartEnabledEvent event) {
        visible = event.visible;
        Context x=self;
        // Coming to the foreground: the status notification is cancelled, the saved screen is
        // restored, and fwTask1 is scheduled after 1000 ms when overlays are allowed, the pro
        // version is active and the widget preference is on.
        if (visible) {
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(8199);
            currentFragment = previousFragment;
            if (Settings.canDrawOverlays(x) && proVersion) {
                SharedPreferences prefs;
                // From Android N, the default preferences are read by their default file name;
                // this gives the same file as getDefaultSharedPreferences.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    prefs = x.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(x), MODE_PRIVATE);
                } else {
                    prefs = PreferenceManager.getDefaultSharedPreferences(x);
                }
                if (prefs.getBoolean("pref_floating_widget_enabled", false)) {
                    handler.removeCallbacks(fwTask1);
                    fwTask1 = new ReportTask(this, 0);
                    handler.postDelayed(fwTask1, 1000);
                }
            }
        } else {
            // Going to the background: a launcher-style intent is attached so that tapping the
            // notification reopens the existing task.
            Intent notificationIntent = new Intent(this, StartActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            notificationIntent.setAction(Intent.ACTION_MAIN);
            notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
            Notification notification = new NotificationCompat.Builder(this, "alfadpfchannel").setSmallIcon(2131230842).setOngoing(true).setContentTitle(getResources().getText(2131820600)).setContentText(getResources().getText(2131820597)).setContentIntent(pendingIntent).build();
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationManager.createNotificationChannel(new NotificationChannel("alfadpfchannel", "Service", NotificationManager.IMPORTANCE_LOW));
                }
                notificationManager.notify(8199, notification);
            }
            // The screen code is saved here, before it is overwritten with 1 at the end of this
            // branch.
            previousFragment = currentFragment;
            // For example, with status 5, overlay permission, the pro version and the preference
            // enabled, fwTask2 runs 1000 ms later. With status 2, or on screen 14, or while
            // finishing, nothing is scheduled.
            if (!finishing && currentFragment != 14) {
                int reportsEnabled=0;
                if ((connectionStatus == 5) || (connectionStatus == 4)) {
                    reportsEnabled = 1;
            }
                if(reportsEnabled==1 && Settings.canDrawOverlays(x) && proVersion){
                    SharedPreferences prefs;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        prefs = x.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(x), MODE_PRIVATE);
                    } else {
                        prefs = PreferenceManager.getDefaultSharedPreferences(x);
                    }
                    if (prefs.getBoolean("pref_floating_widget_enabled", false)) {
                        handler.removeCallbacks(fwTask2);
                        fwTask2 = new ReportTask(this, 1);
                        handler.postDelayed(fwTask2, 1000);
                    }
                }
            }
            currentFragment = 1;
        }
    }

    @Subscribe(sticky=true, threadMode=ThreadMode.MAIN)
    public void onEvCarAppVisibility(final ConnectionRequestEvent event) {
        // Sticky: the last ConnectionRequestEvent visibility is applied as soon as the service
        // registers.
        carAppVisible = event.visible;
    }

    @Subscribe(sticky=true, threadMode=ThreadMode.MAIN)
    public void onEvConnectStatus(final EvConnectStatusEvent event) {
        // Sticky, so a status posted before registration, including the 7 posted by connectDevice,
        // is applied when the service registers.
        connectionStatus = event.status;
    }

    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onEvFragmentChanged(final ServiceStateEvent event) {
        currentFragment = event.fragment;
        // Selecting screen 9 restarts report timing by zeroing lastReportTime.
        if (currentFragment == 9) {
            lastReportTime = 0;
        }
        if (currentFragment == 10) {
            // Every field is set explicitly, so a fresh measurement starts each time screen 10 is
            // entered.
            statsSnapshot = new AccelTimer();
            statsSnapshot.phase = 0;
            statsSnapshot.startTime = 0;
            statsSnapshot.endTime = 0;
            statsSnapshot.reached100 = false;
            statsSnapshot.phase100 = 0;
            statsSnapshot.start100 = 0;
            statsSnapshot.end100 = 0;
            statsSnapshot.reached150 = false;
            statsSnapshot.phase150 = 0;
            statsSnapshot.start150 = 0;
            statsSnapshot.end150 = 0;
            statsSnapshot.reached200 = false;
            statsSnapshot.lastSpeed = 500.0;
        }
        if (currentFragment == 11) {
            sampleSnapshot = new ThresholdTimer();
            sampleSnapshot.startTime = 0;
            sampleSnapshot.stopTime = 0;
            sampleSnapshot.finished = false;
            sampleSnapshot.state = 0;
            sampleSnapshot.lastValue = 500.0;
        }
    }

    /**
     * ASYNC mode runs this on an EventBus background thread, so the blocking adapter exchange does
     * not stall the main thread, and readPid's lock orders it with polling reads. The decoded
     * result is ignored. An AdapterException goes to EventBus's subscriber-exception handling, and
     * no confirmation message is shown.
     */
    @Subscribe(threadMode=ThreadMode.ASYNC)
    public void onEvEraseDTC(final EraseDtcEvent event) throws AdapterException {
        if (proVersion) {
            // Without an adapter or decoder session, a pro user gets no message at all.
            if ((obdDevice != null) && (ecuSession != null)) {
                readPid(obdDevice, ecuSession, EcuParameter.ERASE_DTC);
                EventBus.getDefault().post(new DtcEvent(null));
                EventBus.getDefault().post(new EvShowOkMsg(self, 2131821000, 2131821005, 5));
            }
        } else {
            EventBus.getDefault().post(new EvShowOkMsg(self, 2131823666, 2131823667, 5));
        }
    }

    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onEvCheckFeatures(final CheckFeaturesEvent event) {
    }

    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onEvDisconnect(final EvDisconnectRequest event) {
        // Only sets the flag. Any action on it is taken by code that reads isDisconnected.
        disconnected = true;
    }

    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onEvGenerateReport(final GenerateReportEvent event) {
        // Each report request starts its own thread with ReportTask mode 2. Reads made from that
        // thread are serialized by readPid's lock.
        new Thread(new ReportTask(this, 2)).start();
    }

    // ********* OTHER METHODS *********

    @Override
    public final int onStartCommand(final Intent intent, final int flags, final int startId) {
        try {
            // The foreground notification is refreshed on every start command, including restarts
            // where the system passes a null intent.
            startForegroundNotification();
            if (intent != null) {
                if ("ACTION_CONNECT".equals(intent.getAction())) {
                    // A null device string becomes "". connectDevice then throws on the missing
                    // address line, and the catch below logs it.
                    String devData = AppUtil.getBtDeviceList(this);
                    if (devData == null) {
                        devData = "";
                    }
                    final String devName;
                    final String[] lines = devData.split("\n");
                    if(lines.length>=2)
                        devName = lines[1].trim();
                    else
                        devName = devData;
                    // Type 1 by default, or 2 when the device string contains the listed adapter
                    // name case-insensitively. connectDevice converts this value through
                    // EnumUtil.ordinal.
                    int type=1;
                    if(devData.toUpperCase().contains("OBDLINK")){
                        type=2;
                    }
                    // Status 2 is set before connectDevice runs, so it stays 2 if the name filter
                    // returns early, and it is overwritten with 7 if the permission is missing.
                    connectionStatus = 2;
                    connectDevice(type,devData);
                }
            }
        } catch (Exception e) {
            AppUtil.log(1, 2, self, "onStartCommand() " + e.getMessage());
            // START_STICKY is returned even after a failure, so the system may recreate the
            // service later with a null intent.
            return START_STICKY;
        }
        return START_STICKY;
    }

    /**
     * Every adapter exchange goes through this lock, so a command and its response lines stay
     * paired even when the connect thread, report threads and UI-triggered reads overlap. The
     * result is whatever the decoder returns, possibly null or not a ParameterValue, so callers must
     * check its type.
     */
    public final Object readPid(final Elm327Adapter device, final PidDecoder decoder, final EcuParameter pid) throws AdapterException {
        synchronized (lock) {
            // The command text, the blocking send and the decode all run under the lock, so the
            // response decoded is the one sent back for this pid's command.
            final String txtCmd = decoder.getText(pid);
            final String txtRsp = device.sendRaw(txtCmd);
            return decoder.decode(pid, txtRsp);
        }
    }

    /**
     * Replaces the text of notification 8199 while keeping the service in the foreground. Any
     * failure is silently ignored.
     */
    public final void startForegroundNotification() {
        try {
            Intent notificationIntent = new Intent(this,StartActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent,PendingIntent.FLAG_IMMUTABLE);
            Notification notification = new NotificationCompat.Builder(this, "alfadpfchannel")
            .setSmallIcon(2131230842).setOngoing(true)
            .setContentTitle(getResources().getText(2131820702))
            .setContentText(getResources().getText(2131820705))
            .setContentIntent(pendingIntent).build();
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationManager.createNotificationChannel(new NotificationChannel("alfadpfchannel", "Service", NotificationManager.IMPORTANCE_LOW));
                }
            }
            startForeground(8199, notification);
        } catch (Exception ignored) {}
    }
}
