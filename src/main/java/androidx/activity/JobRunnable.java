/*
 * Runs one of two jobs chosen by an integer kind, with the object to act on passed as target. Kind
 * 5 drives a whole diagnostics session for a MainService, in this order: log the settings, verify
 * the license and install the keys it returns, open the service's btConnection, check the adapter,
 * probe for an ISO code, build the ECU session, then poll parameters until the service stops or is
 * marked disconnected. State is shared through fields of the service (per-group PID indices,
 * connection status, DTC timing) and through static logging flags in AppUtil. Results reach the UI
 * only as EventBus posts. Kind 14 ticks a CountdownDialog, and any other kind does nothing.
 */
package androidx.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;

import app.dialog.CountdownDialog;

import elm327.AdapterException;

import events.BrakeTestResultEvent;
import events.DtcEvent;
import events.EvConnectStatusEvent;
import events.EvShowIndeterminateMsg;
import events.EvShowOkMsg;
import events.TestResultEvent;

import it.gmg.android.alfadpf.AppUtil;
import it.gmg.android.alfadpf.CredentialCallbacks;
import it.gmg.android.alfadpf.DtcCode;
import it.gmg.android.alfadpf.MainActivity;
import it.gmg.android.alfadpf.MainService;
import it.gmg.android.alfadpf.StringUtils;
import it.gmg.android.alfadpf.ParameterValue;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import license.LicenseUtils;

import org.greenrobot.eventbus.EventBus;

import util.EnumUtil;

import app.pid.DiagProtocols;
import app.pid.EcuParameter;
import app.pid.GearEngagedSession;
import app.pid.PidDecoder;

/**
 * Runnable that performs one of several actions, selected by kind. The target must be of the type
 * that its case casts to, or the cast throws ClassCastException.
 */
public final class JobRunnable implements Runnable {
    /**
     * Selects the branch in run(): 5 runs startJob() and 14 ticks a countdown. Any other value
     * makes run() return without doing anything.
     */
    public final int kind;
    /**
     * Object the chosen branch casts: a MainService for kind 5, a CountdownDialog for kind 14.
     */
    public final Object target;

    /**
     * Nothing is checked here, so a kind and target that don't match fail only when run()
     * executes, as a ClassCastException.
     */
    public JobRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // Service job: license check, adapter and ECU initialization, then the polling loop
    private final void startJob() {
        // Held in a local because the DTC parameter is read twice: once right after initialization
        // for logging, and again on a timer inside the polling loop.
        EcuParameter readDtc = EcuParameter.READ_DTC;
        // Both flags are cleared so that the whole setup phase is logged. They are set to true
        // again only just before polling starts, and only when the service is not debuggable.
        AppUtil.comLoggingSuppressed = false;
        AppUtil.obdLoggingSuppressed = false;
        MainService service = (MainService) target;
        // The PID group arrays are captured once as local references, and the loop indexes into
        // these references for the whole session. The index fields, by contrast, are read from and
        // written to the service on every pass.
        EcuParameter[] dashboardPids = service.dashboardPids;
        EcuParameter[] gaugePids = service.gaugePids;
        EcuParameter[] regenPids = service.regenPids;
        EcuParameter[] speedPids = service.speedPids;
        EcuParameter[] speedPidsSecondary = service.speedPidsSecondary;
        EcuParameter[] identificationPids = service.identificationPids;
        EcuParameter[] oilPids = service.oilPids;
        EcuParameter[] egrPids = service.egrPids;
        EcuParameter[] startStopPids = service.startStopPids;
        EcuParameter[] turbochargerPids = service.turbochargerPids;
        EcuParameter[] particleFilterPids = service.particleFilterPids;
        AppUtil.log(1, 1, MainService.getSelf(service), "StartJob -> START");
        boolean metricUnits = AppUtil.isMetricUnits(MainService.getSelf(service));
        String gearConfigLog = "getGearConfig : ".concat(AppUtil.getGearSpeedModel(MainService.getSelf(service)));
        AppUtil.log(1, 1, MainService.getSelf(service), gearConfigLog);
        Context context = MainService.getSelf(service);
        // Read once and reused for each preference lookup. On API 24 and up the default
        // preferences file is opened by name with mode 0. Below that, getDefaultSharedPreferences
        // is used, because getDefaultSharedPreferencesName does not exist there. Both paths read
        // the same file.
        int sdkInt = Build.VERSION.SDK_INT;
        // Defaults to false when the key is absent. Here it is only written to the log.
        boolean btOffOnExit;
        if (sdkInt >= 24) {
            btOffOnExit = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), 0)
                    .getBoolean("pref_bt_off_on_exit", false);
        } else {
            btOffOnExit = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_bt_off_on_exit", false);
        }
        String btOffOnExitLog = "getBtOffOnExit : " + btOffOnExit;
        AppUtil.log(1, 1, MainService.getSelf(service), btOffOnExitLog);
        String autoConnectLog = "getAutoConnect : " + AppUtil.isAutoConnectEnabled(MainService.getSelf(service));
        AppUtil.log(1, 1, MainService.getSelf(service), autoConnectLog);
        String connectionDeviceLog = androidx.activity.result.d_2.q("getConnectionDevice : ",
                AppUtil.getBtDeviceList(MainService.getSelf(service)).replace("\n", " : "));
        AppUtil.log(1, 1, MainService.getSelf(service), connectionDeviceLog);
        String comInterfaceLog = androidx.activity.result.d_2.q("getComInterfaceType : ",
                AppUtil.getComInterface(MainService.getSelf(service)));
        AppUtil.log(1, 1, MainService.getSelf(service), comInterfaceLog);
        String answerTimeoutLog = StringUtils.valueOf(AppUtil.getAnswerTimeout(MainService.getSelf(service)),
                "getAnswerTimeoutValue : ");
        AppUtil.log(1, 1, MainService.getSelf(service), answerTimeoutLog);
        String metricLog = "getIsMetric : " + AppUtil.isMetricUnits(MainService.getSelf(service));
        AppUtil.log(1, 1, MainService.getSelf(service), metricLog);
        String regenBeepLog = "getDpfRegenBeep : " + AppUtil.isBeepOnDpfRegen(MainService.getSelf(service));
        AppUtil.log(1, 1, MainService.getSelf(service), regenBeepLog);
        Context context1 = MainService.getSelf(service);
        // Defaults to true when unset. This copy is only logged; the background monitor branch in
        // the loop reads the preference again, so a change made during a session still takes
        // effect.
        boolean backgroundMonitor;
        if (sdkInt >= 24) {
            backgroundMonitor = context1.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context1), 0)
                    .getBoolean("pref_vehicle_monitor_app_hidden", true);
        } else {
            backgroundMonitor = PreferenceManager.getDefaultSharedPreferences(context1)
                    .getBoolean("pref_vehicle_monitor_app_hidden", true);
        }
        String backgroundMonitorLog = "getBackgroundMonitorEnable : " + backgroundMonitor;
        AppUtil.log(1, 1, MainService.getSelf(service), backgroundMonitorLog);
        String requestDelayLog = StringUtils.valueOf(AppUtil.getRequestDelay(MainService.getSelf(service)),
                "getRequestDelayValue : ");
        AppUtil.log(1, 1, MainService.getSelf(service), requestDelayLog);
        Context context2 = MainService.getSelf(service);
        // Read here for the log line only. The value that is actually passed to tryConnect is read
        // again once the adapter is found ready.
        String adaptiveRxLog = "getAdaptiveRxTimingStatus : " + (sdkInt >= 24
                ? context2.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context2), 0)
                .getBoolean("pref_adaptive_rx_timing", false)
                : PreferenceManager.getDefaultSharedPreferences(context2).getBoolean("pref_adaptive_rx_timing", false));
        AppUtil.log(1, 1, MainService.getSelf(service), adaptiveRxLog);
        String gearSpeedModel = AppUtil.getGearSpeedModel(MainService.getSelf(service));
        MainService self = MainService.getSelf(service);
        List protocols = DiagProtocols.protocols;
        // A provisional session, chosen by the gear speed model: "A8" in any letter case gives a
        // GearEngagedSession, anything else a PidDecoder built with 12. It is replaced after the
        // ISO code has been received.
        service.ecuSession = gearSpeedModel.equalsIgnoreCase("A8")
                ? new GearEngagedSession(self, metricUnits)
                : new PidDecoder(12, self, metricUnits);
        EventBus.getDefault().post(new EvShowIndeterminateMsg(MainService.getSelf(service), 2131820702, 2131820705));
        AppUtil.sleep(250L);
        // License verification; the received keys are installed before talking to the vehicle
        try {
            AppUtil.log(1, 1, MainService.getSelf(service), "StartJob(1) ");
            EventBus.getDefault().post(new EvShowIndeterminateMsg(MainService.getSelf(service), 2131820702, 2131824065));
            Signature[] signatures = LicenseUtils.getSignatures(MainService.getSelf(service));
            // These early returns, and those in the purchase and response checks below, leave the
            // method before its shared tail. The connection is never opened, connectionStatus is
            // not set to 7, and ecuSession keeps the provisional object.
            if (signatures == null) {
                return;
            }
            // Only the first signature in the array is hashed.
            String signatureHash = LicenseUtils.signatureHash(signatures[0]);
            if (signatureHash == null) {
                return;
            }
            AppUtil.log(1, 1, MainService.getSelf(service), "StartJob(2) ");
            String deviceId = LicenseUtils.getDeviceId(MainService.getSelf(service));
            AppUtil.log(1, 1, MainService.getSelf(service), "StartJob(3) ");
            androidx.emoji2.text.u_2 licenseClient = new androidx.emoji2.text.u_2(MainService.getSelf(service));
            AppUtil.log(1, 1, MainService.getSelf(service), "StartJob(4) ");
            Purchase purchase = service.purchase;
            String purchaseState;
            // A purchase state of 1 is the Play Billing PURCHASED state. A missing purchase, or
            // one in any other state, skips the premium exchange and sends "--" as the purchase
            // state.
            if (purchase != null && purchase.getPurchaseState() == 1) {
                AppUtil.log(1, 1, MainService.getSelf(service), "StartJob(5) ");
                int state = service.purchase.getPurchaseState();
                String orderId = service.purchase.getOrderId();
                // Formatted as "[state] orderId". For state 1 and order "ABC" this gives "[1]
                // ABC". An empty order id is concatenated as null, which gives "[1] null".
                purchaseState = "[" + state + "] " + (TextUtils.isEmpty(orderId) ? null : orderId);
                AppUtil.log(1, 1, MainService.getSelf(service), "Premium Purchase State : ".concat(purchaseState));
                String request = licenseClient.u(deviceId);
                String answer = licenseClient.I(request, deviceId, service.purchase);
                // Only an answer identical to the request lets the license check go on. Any other
                // answer clears the stored purchase and ends the job. The answer is shown to the
                // user only when it contains "ERR" in any letter case; otherwise the job ends
                // without a message.
                if (!answer.equals(request)) {
                    MainService.clearPurchase(service);
                    if (answer.toUpperCase().contains("ERR")) {
                        EventBus.getDefault().post(new EvShowIndeterminateMsg());
                        EventBus.getDefault().post(new EvShowOkMsg(2131821029, 2, MainService.getSelf(service), answer));
                        return;
                    }
                    return;
                }
            } else {
                purchaseState = "--";
            }
            // A new request string is computed here, separate from the one used in the premium
            // branch above.
            String request = licenseClient.u(deviceId);
            PackageInfo packageInfo = service.getPackageManager().getPackageInfo(service.getPackageName(), 0);
            // The last argument has the form "App <versionName> [<versionCode>] Android
            // <release>". The purchase state built above is passed along with the request, the
            // signature hash and the device id.
            String response = licenseClient.t(request, signatureHash, deviceId, purchaseState,
                    "App " + packageInfo.versionName + " [" + packageInfo.versionCode + "] Android "
                    + Build.VERSION.RELEASE);
            // toUpperCase makes the match case-insensitive, so "err" and "Err" also abort the job.
            // The response text itself is shown to the user.
            if (response.toUpperCase().contains("ERR")) {
                EventBus.getDefault().post(new EvShowIndeterminateMsg());
                EventBus.getDefault().post(new EvShowOkMsg(2131821029, 2, MainService.getSelf(service), response));
                return;
            }
            // The response is parsed as semicolon-separated name=value pairs. The value of the
            // first pair becomes the primary key and the value of the second becomes the secondary
            // key, each decoded from hex. For example, "a=0A0B;b=0C" installs the bytes
            // {0x0A,0x0B} and {0x0C}. A response with fewer pieces throws
            // ArrayIndexOutOfBoundsException, which the catch below handles.
            LicenseUtils.setPrimaryKey(AppUtil.hexToBytes(response.split(";")[0].split("=")[1]));
            LicenseUtils.setSecondaryKey(AppUtil.hexToBytes(response.split(";")[1].split("=")[1]));
        } catch (Exception exception) {
            AppUtil.log(1, 1, MainService.getSelf(service), "Exception StartJob() " + exception.getMessage());
            AppUtil.log(1, 1, MainService.getSelf(service), "Exception StartJob() " + Arrays.toString(exception.getStackTrace()));
            EventBus.getDefault().post(new EvShowIndeterminateMsg());
            EventBus.getDefault().post(new EvShowOkMsg(MainService.getSelf(service), 2131820702, 2131821028, 2));
            return;
        }
        EventBus.getDefault().post(new EvShowIndeterminateMsg(MainService.getSelf(service), 2131820702, 2131820642));
        // When connect() fails, the else branch posts a failure message, and control then reaches
        // the shared tail that marks the status as 7.
        if (service.btConnection.connect()) {
            try {
                EventBus.getDefault().post(new EvShowIndeterminateMsg(MainService.getSelf(service), 2131820702, 2131820973));
                // An adapter that is not ready becomes an AdapterException with code 18. That
                // exception goes to the AdapterException handler, which maps codes to user
                // messages.
                if (!MainService.getObdDevice(service).isAdapterReady()) {
                    AppUtil.log(1, 1, MainService.getSelf(service), "ELM Initialization ERROR");
                    throw new AdapterException("ELM_INITIALIZATION_ERROR", 18);
                }
                String interfaceDescription = MainService.getObdDevice(service).getAdapterInfo();
                EventBus.getDefault().post(new EvShowIndeterminateMsg(MainService.getSelf(service), interfaceDescription));
                String interfaceLog = "Diagnostic interface : " + interfaceDescription;
                AppUtil.log(1, 1, MainService.getSelf(service), interfaceLog);
                AppUtil.sleep(500L);
                EventBus.getDefault().post(new EvShowIndeterminateMsg(MainService.getSelf(service), 2131820702, 2131820660));
                int answerTimeout = AppUtil.getAnswerTimeout(MainService.getSelf(service));
                Context context3 = MainService.getSelf(service);
                // Read again here: this value, not the logged one, is handed to each tryConnect
                // attempt.
                boolean adaptiveRxTiming = sdkInt >= 24
                        ? context3.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context3),
                        0).getBoolean("pref_adaptive_rx_timing", false)
                        : PreferenceManager.getDefaultSharedPreferences(context3)
                        .getBoolean("pref_adaptive_rx_timing", false);
                // Up to four attempts to read the ISO code, varying the request options
                String isoCode = null;
                // The attempts try these option pairs in order: 0 → (true, 1), 1 → (false, 1), 2 →
                // (true, 2), 3 → (false, 2). The first non-null code stops the loop. If all four
                // return null, isoCode stays null and the check below throws.
                for (int attempt = 0; attempt < 4; attempt++) {
                    String attemptLog = "Ricerca Codice ISO, tentativo " + attempt;
                    AppUtil.log(1, 1, MainService.getSelf(service), attemptLog);
                    if (attempt != 0) {
                        if (attempt != 1) {
                            if (attempt != 2) {
                                if (attempt == 3) {
                                    isoCode = MainService.tryConnect(service, MainService.getObdDevice(service),
                                            answerTimeout, adaptiveRxTiming, false, 2);
                                }
                            } else {
                                isoCode = MainService.tryConnect(service, MainService.getObdDevice(service),
                                        answerTimeout, adaptiveRxTiming, true, 2);
                            }
                        } else {
                            isoCode = MainService.tryConnect(service, MainService.getObdDevice(service),
                                    answerTimeout, adaptiveRxTiming, false, 1);
                        }
                    } else {
                        isoCode = MainService.tryConnect(service, MainService.getObdDevice(service),
                                answerTimeout, adaptiveRxTiming, true, 1);
                    }
                    if (isoCode != null) {
                        break;
                    }
                }
                if (isoCode == null) {
                    AppUtil.log(1, 1, MainService.getSelf(service), "Nessuna risposta a richiesta Codice ISO");
                    // Code 17 reaches the AdapterException handler like every other adapter
                    // failure, so this path also ends in the disconnect and the status 7 tail.
                    throw new AdapterException("ISO_REQ_ERR", 17);
                }
                String isoLog = "Codice ISO ricevuto : " + isoCode;
                AppUtil.log(1, 1, MainService.getSelf(service), isoLog);
                // All spaces are removed before the code is used as a key. For example, "12 34 56"
                // becomes "123456".
                String iso = isoCode.replaceAll(" ", "");
                // Replaces the provisional session with one built from the ISO code, the gear
                // model and the unit setting. Every later read in this method uses this session.
                service.ecuSession = DiagProtocols.createSession(MainService.getSelf(service), metricUnits, gearSpeedModel, iso);
                Context context4 = MainService.getSelf(service);
                // pref_obd_log defaults to true. When it is on, every parameter is read once and
                // each non-null value is logged. This happens before the logging flags are set for
                // the polling phase.
                if (Build.VERSION.SDK_INT >= 24
                        ? context4.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context4),
                        0).getBoolean("pref_obd_log", true)
                        : PreferenceManager.getDefaultSharedPreferences(context4)
                        .getBoolean("pref_obd_log", true)) {
                    for (EcuParameter parameter : MainService.getAllPids(service)) {
                        // readPid returns Object, and here the result is cast to ParameterValue. A
                        // null result is skipped without logging.
                        ParameterValue value = (ParameterValue) service.readPid(MainService.getObdDevice(service),
                                MainService.getEcuSession(service), parameter);
                        if (value != null) {
                            String valueLog = parameter + " -> " + value;
                            AppUtil.log(1, 1, MainService.getSelf(service), valueLog);
                        }
                    }
                }
                // An ISO code that was only spaces becomes empty and skips the lookup. Otherwise
                // parameters are looked up by ISO code and the device's country code. The session
                // items are replaced only when that lookup returns at least one row.
                if (!iso.equals("")) {
                    EventBus.getDefault().post(new EvShowIndeterminateMsg(MainService.getSelf(service), 2131820702, 2131823669));
                    ArrayList items = MainService.getDbHelper(service).findParameters(iso, Locale.getDefault().getCountry());
                    if (!items.isEmpty()) {
                        MainService.getEcuSession(service).setItems(items);
                    }
                }
                // The first DTC read is only logged. A result that is not a Collection is ignored,
                // and a Collection is copied into a new ArrayList before being walked.
                Object dtcResult = service.readPid(MainService.getObdDevice(service), MainService.getEcuSession(service), readDtc);
                if (dtcResult instanceof Collection) {
                    ArrayList dtcs = new ArrayList<>((Collection) dtcResult);
                    int size = dtcs.size();
                    int dtcNumber = 0;
                    int index = 0;
                    // The index walks the copy while a separate counter numbers the log entries
                    // from 0. Each element is cast to DtcCode.
                    while (index < size) {
                        Object item = dtcs.get(index);
                        index++;
                        DtcCode dtcCode = (DtcCode) item;
                        String dtcLog = "DTC " + dtcNumber + "\r\nCode = " + dtcCode.getCode() + "\r\nContent = "
                                + dtcCode.getDescription() + "\r\nExplanation = " + dtcCode.getExtra() + "\r\n\r\n";
                        AppUtil.log(1, 1, MainService.getSelf(service), dtcLog);
                        dtcNumber++;
                    }
                }
                EventBus.getDefault().post(new EvShowIndeterminateMsg());
                // Non-pro users get this message once, before polling starts; the trial deadline
                // below is counted from this point.
                if (!service.proVersion) {
                    EventBus.getDefault().post(new EvShowOkMsg(MainService.getSelf(service), 2131823666, 2131823667, 5));
                }
                // Without the pro version the session ends after five minutes
                long trialEndTime = System.currentTimeMillis() + 300000L;
                // The commands from the session's getNote() are sent to the adapter one by one,
                // before the first poll.
                for (String command : MainService.getEcuSession(service).getNote()) {
                    MainService.getObdDevice(service).sendCommand(command);
                }
                // During polling, logging is suppressed only for non-debuggable builds; debuggable
                // builds keep full logs.
                if (!service.debuggable) {
                    AppUtil.comLoggingSuppressed = true;
                    AppUtil.obdLoggingSuppressed = true;
                }
                // The status is stored on the service and also posted as a sticky event, so
                // subscribers that register later still receive 5.
                service.connectionStatus = 5;
                EventBus.getDefault().postSticky(new EvConnectStatusEvent(5));
                // Both deadlines start at 0, so the first pass sends a request and runs the
                // monitor at once. regenerating and dtcList carry their values across passes: the
                // last regeneration state seen and the last DTC list read.
                long nextRequestTime = 0L;
                long nextMonitorTime = 0L;
                boolean regenerating = false;
                ArrayList dtcList = null;
                // Runs while the service reports it is running and not disconnected. Both are
                // checked only at the top of each pass, so a pass that has started runs to its
                // end.
                while (MainService.isRunning(service) && !MainService.isDisconnected(service)) {
                    // After the trial ends, setDisconnected is called. The current pass still
                    // completes, and the loop condition then ends the session, so the message is
                    // posted once.
                    if (!service.proVersion && System.currentTimeMillis() > trialEndTime) {
                        EventBus.getDefault().post(new EvShowOkMsg(MainService.getSelf(service), 2131823666, 2131824029, 5));
                        MainService.setDisconnected(service);
                    }
                    // The unit flag is refreshed on every pass, so a change to the setting applies
                    // from the next request.
                    MainService.getEcuSession(service).setFlag(AppUtil.isMetricUnits(MainService.getSelf(service)));
                    // The 1 ms sleep keeps the wait for nextRequestTime from spinning the CPU.
                    AppUtil.sleep(1L);
                    // Passes that come before nextRequestTime do nothing else. With a request
                    // delay of 100 ms, at most one request cycle (one PID, plus the DTC read when
                    // it is due) runs per 100 ms.
                    if (System.currentTimeMillis() < nextRequestTime) {
                        continue;
                    }
                    nextRequestTime = System.currentTimeMillis() + AppUtil.getRequestDelay(MainService.getSelf(service));
                    // DTCs are refreshed every 10 s, every second on screen 9
                    boolean dtcUpdated;
                    // lastReportTime lives on the service and is compared with the raw
                    // currentFragment value, while the switches below use its ordinal.
                    if (System.currentTimeMillis() > service.lastReportTime) {
                        Object result = service.readPid(MainService.getObdDevice(service), MainService.getEcuSession(service), readDtc);
                        if (result instanceof Collection) {
                            // A result that is not a Collection keeps the previous list.
                            dtcList = new ArrayList<>((Collection) result);
                        }
                        service.lastReportTime = System.currentTimeMillis() + 10000L;
                        if (service.currentFragment == 9) {
                            service.lastReportTime = System.currentTimeMillis() + 1000L;
                        }
                        // True whenever a DTC read was due and some list exists, even when this
                        // read failed and the previous list was kept.
                        dtcUpdated = dtcList != null;
                    } else {
                        dtcUpdated = false;
                    }
                    // While the car app is visible, ordinals 1 to 6 are handled here, and continue
                    // skips the second switch, so each pass still reads exactly one PID. Other
                    // ordinals go through default to the second switch.
                    if (MainService.isCarAppVisible(service)) {
                        switch (EnumUtil.ordinal(service.currentFragment)) {
                            case 1:
                                {
                                    // The index is advanced before the read, and wraps to 0 from
                                    // the last slot or from any larger value. With 3 entries and
                                    // index 0, the reads go to 1, 2, 0, 1, and so on, so the entry
                                    // at the starting index comes last.
                                    if (MainService.getParticleFilterPidsIndex(service) < particleFilterPids.length - 1) {
                                        service.particleFilterPidsIndex = MainService.getParticleFilterPidsIndex(service) + 1;
                                    } else {
                                        service.particleFilterPidsIndex = 0;
                                    }
                                    MainService.readAndUpdatePid(service, MainService.getObdDevice(service), MainService.getEcuSession(service),
                                            particleFilterPids[MainService.getParticleFilterPidsIndex(service)]);
                                    continue;
                                }
                            case 2:
                                {
                                    if (MainService.getStartStopPidsIndex(service) < startStopPids.length - 1) {
                                        service.startStopPidsIndex = MainService.getStartStopPidsIndex(service) + 1;
                                    } else {
                                        service.startStopPidsIndex = 0;
                                    }
                                    MainService.readAndUpdatePid(service, MainService.getObdDevice(service), MainService.getEcuSession(service),
                                            startStopPids[MainService.getStartStopPidsIndex(service)]);
                                    continue;
                                }
                            case 3:
                                {
                                    if (MainService.getTurbochargerPidsIndex(service) < turbochargerPids.length - 1) {
                                        service.turbochargerPidsIndex = MainService.getTurbochargerPidsIndex(service) + 1;
                                    } else {
                                        service.turbochargerPidsIndex = 0;
                                    }
                                    MainService.readAndUpdatePid(service, MainService.getObdDevice(service), MainService.getEcuSession(service),
                                            turbochargerPids[MainService.getTurbochargerPidsIndex(service)]);
                                    continue;
                                }
                            case 4:
                                {
                                    if (MainService.getEgrPidsIndex(service) < egrPids.length - 1) {
                                        service.egrPidsIndex = MainService.getEgrPidsIndex(service) + 1;
                                    } else {
                                        service.egrPidsIndex = 0;
                                    }
                                    MainService.readAndUpdatePid(service, MainService.getObdDevice(service), MainService.getEcuSession(service),
                                            egrPids[MainService.getEgrPidsIndex(service)]);
                                    continue;
                                }
                            case 5:
                                {
                                    if (MainService.getOilPidsIndex(service) < oilPids.length - 1) {
                                        service.oilPidsIndex = MainService.getOilPidsIndex(service) + 1;
                                    } else {
                                        service.oilPidsIndex = 0;
                                    }
                                    MainService.readAndUpdatePid(service, MainService.getObdDevice(service), MainService.getEcuSession(service),
                                            oilPids[MainService.getOilPidsIndex(service)]);
                                    continue;
                                }
                            case 6:
                                {
                                    if (MainService.getIdentificationPidsIndex(service) < identificationPids.length - 1) {
                                        service.identificationPidsIndex = MainService.getIdentificationPidsIndex(service) + 1;
                                    } else {
                                        service.identificationPidsIndex = 0;
                                    }
                                    MainService.readAndUpdatePid(service, MainService.getObdDevice(service), MainService.getEcuSession(service),
                                            identificationPids[MainService.getIdentificationPidsIndex(service)]);
                                    continue;
                                }
                            default:
                                break;
                        }
                    }
                    // The main screen dispatch. Each case advances its own group's index on the
                    // service, using the same round-robin as above, and reads one PID.
                    switch (EnumUtil.ordinal(service.currentFragment)) {
                        case 0:
                            {
                                // Background monitor: DPF regeneration start/end notifications every 5 s
                                if (!service.proVersion || System.currentTimeMillis() < nextMonitorTime) {
                                    break;
                                }
                                Context context5 = MainService.getSelf(service);
                                // The preference defaults to true. When it is false the block is
                                // skipped, but nextMonitorTime is still pushed forward 5 s below.
                                if (Build.VERSION.SDK_INT >= 24
                                        ? context5.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context5),
                                        0).getBoolean("pref_vehicle_monitor_app_hidden", true)
                                        : PreferenceManager.getDefaultSharedPreferences(context5)
                                        .getBoolean("pref_vehicle_monitor_app_hidden", true)) {
                                    Set monitorItems = AppUtil.getVehicleMonitorItems(MainService.getSelf(service));
                                    // A null set breaks out before nextMonitorTime is updated, so
                                    // the read is attempted again on the next request pass rather
                                    // than 5 s later.
                                    if (monitorItems == null) {
                                        break;
                                    }
                                    // Only the item "1" selects the regeneration monitor.
                                    if (monitorItems.contains("1")) {
                                        ParameterValue regenValue = (ParameterValue) service.readPid(MainService.getObdDevice(service),
                                                MainService.getEcuSession(service), EcuParameter.REGENERATION_PROCESS);
                                        // A value of 0 means no regeneration, and an end
                                        // notification fires only on the change from regenerating.
                                        // Any other parsed value fires a start notification only
                                        // on the change from not regenerating. A null value leaves
                                        // the state alone. A value that does not parse throws
                                        // NumberFormatException, which ends the session through
                                        // the generic catch.
                                        if (regenValue != null && Float.parseFloat(regenValue.value) == 0.0F) {
                                            if (regenerating) {
                                                MainService.showRegenEndNotification(service);
                                                if (AppUtil.isBeepOnDpfRegen(MainService.getSelf(service))) {
                                                    // A sound plays only when the beep preference is on,
                                                    // with separate sound resources for the end and the
                                                    // start.
                                                    service.serviceHelper.play(2131755012);
                                                }
                                                regenerating = false;
                                            }
                                        } else if (regenValue != null && !regenerating) {
                                            MainService.showRegenStartNotification(service);
                                            if (AppUtil.isBeepOnDpfRegen(MainService.getSelf(service))) {
                                                service.serviceHelper.play(2131755013);
                                            }
                                            regenerating = true;
                                        }
                                    }
                                }
                                nextMonitorTime = System.currentTimeMillis() + 5000L;
                                break;
                            }
                        case 1:
                            {
                                if (MainService.getParticleFilterPidsIndex(service) < particleFilterPids.length - 1) {
                                    service.particleFilterPidsIndex = MainService.getParticleFilterPidsIndex(service) + 1;
                                } else {
                                    service.particleFilterPidsIndex = 0;
                                }
                                MainService.readAndUpdatePid(service, MainService.getObdDevice(service), MainService.getEcuSession(service),
                                        particleFilterPids[MainService.getParticleFilterPidsIndex(service)]);
                                break;
                            }
                        case 2:
                            {
                                if (MainService.getStartStopPidsIndex(service) < startStopPids.length - 1) {
                                    service.startStopPidsIndex = MainService.getStartStopPidsIndex(service) + 1;
                                } else {
                                    service.startStopPidsIndex = 0;
                                }
                                MainService.readAndUpdatePid(service, MainService.getObdDevice(service), MainService.getEcuSession(service),
                                        startStopPids[MainService.getStartStopPidsIndex(service)]);
                                break;
                            }
                        case 3:
                            {
                                if (MainService.getTurbochargerPidsIndex(service) < turbochargerPids.length - 1) {
                                    service.turbochargerPidsIndex = MainService.getTurbochargerPidsIndex(service) + 1;
                                } else {
                                    service.turbochargerPidsIndex = 0;
                                }
                                MainService.readAndUpdatePid(service, MainService.getObdDevice(service), MainService.getEcuSession(service),
                                        turbochargerPids[MainService.getTurbochargerPidsIndex(service)]);
                                break;
                            }
                        case 4:
                            {
                                if (MainService.getEgrPidsIndex(service) < egrPids.length - 1) {
                                    service.egrPidsIndex = MainService.getEgrPidsIndex(service) + 1;
                                } else {
                                    service.egrPidsIndex = 0;
                                }
                                MainService.readAndUpdatePid(service, MainService.getObdDevice(service), MainService.getEcuSession(service),
                                        egrPids[MainService.getEgrPidsIndex(service)]);
                                break;
                            }
                        case 5:
                            {
                                if (MainService.getOilPidsIndex(service) < oilPids.length - 1) {
                                    service.oilPidsIndex = MainService.getOilPidsIndex(service) + 1;
                                } else {
                                    service.oilPidsIndex = 0;
                                }
                                MainService.readAndUpdatePid(service, MainService.getObdDevice(service), MainService.getEcuSession(service),
                                        oilPids[MainService.getOilPidsIndex(service)]);
                                break;
                            }
                        case 6:
                            {
                                if (MainService.getIdentificationPidsIndex(service) < identificationPids.length - 1) {
                                    service.identificationPidsIndex = MainService.getIdentificationPidsIndex(service) + 1;
                                } else {
                                    service.identificationPidsIndex = 0;
                                }
                                MainService.readAndUpdatePid(service, MainService.getObdDevice(service), MainService.getEcuSession(service),
                                        identificationPids[MainService.getIdentificationPidsIndex(service)]);
                                break;
                            }
                        case 7:
                            {
                                // The dashboard reads and writes the index field directly. It uses
                                // the same wrap rule: from the last slot, or from beyond it, the
                                // index goes back to 0.
                                int index = service.dashboardPidsIndex;
                                if (index < dashboardPids.length - 1) {
                                    index++;
                                    service.dashboardPidsIndex = index;
                                } else {
                                    service.dashboardPidsIndex = 0;
                                }
                                MainService.readAndUpdatePid(service, MainService.getObdDevice(service), MainService.getEcuSession(service),
                                        dashboardPids[service.dashboardPidsIndex]);
                                // The DTC list is posted only after a fresh read and only for pro
                                // users. An empty list gets one placeholder entry first, so
                                // subscribers always receive a non-empty list. The placeholder is
                                // added to dtcList itself and stays there until the next
                                // successful read replaces the list.
                                if (dtcUpdated && service.proVersion) {
                                    if (dtcList.isEmpty()) {
                                        String text = MainService.getSelf(service).getString(2131821001);
                                        dtcList.add(new DtcCode(StringUtils.toFlagMask(1), text));
                                    }
                                    EventBus.getDefault().postSticky(new DtcEvent(dtcList));
                                }
                                break;
                            }
                        case 8:
                            {
                                // Nothing is posted unless a DTC read happened on this pass.
                                if (!dtcUpdated) {
                                    break;
                                }
                                if (service.proVersion) {
                                    if (dtcList.isEmpty()) {
                                        String text = MainService.getSelf(service).getString(2131821001);
                                        dtcList.add(new DtcCode(StringUtils.toFlagMask(1), text));
                                    }
                                } else if (dtcList.isEmpty()) {
                                    String text = MainService.getSelf(service).getString(2131821003);
                                    dtcList.add(new DtcCode(StringUtils.toFlagMask(1), text));
                                } else {
                                    dtcList.clear();
                                    String text = MainService.getSelf(service).getString(2131821004);
                                    dtcList.add(new DtcCode(StringUtils.toFlagMask(5), text));
                                }
                                EventBus.getDefault().postSticky(new DtcEvent(dtcList));
                                break;
                            }
                        case 9:
                            {
                                int index = service.speedPidsIndex;
                                if (index < speedPids.length - 1) {
                                    index++;
                                    service.speedPidsIndex = index;
                                } else {
                                    service.speedPidsIndex = 0;
                                }
                                ParameterValue value = MainService.readAndUpdatePid(service, MainService.getObdDevice(service),
                                        MainService.getEcuSession(service), speedPids[service.speedPidsIndex]);
                                // Only when the PID just read is VEHICLE_SPEED is its value parsed
                                // as a double and fed to statsSnapshot. The split times are then
                                // posted. Other PIDs in this group only update their display.
                                if (speedPids[service.speedPidsIndex] == EcuParameter.VEHICLE_SPEED) {
                                    double speed = Double.parseDouble(value.value);
                                    service.statsSnapshot.onSpeedChanged(speed);
                                    EventBus.getDefault().post(new TestResultEvent(service.statsSnapshot.getSplitTimes()));
                                }
                                break;
                            }
                        case 10:
                            {
                                int index = service.speedPidsSecondaryIndex;
                                if (index < speedPidsSecondary.length - 1) {
                                    index++;
                                    service.speedPidsSecondaryIndex = index;
                                } else {
                                    service.speedPidsSecondaryIndex = 0;
                                }
                                ParameterValue value = MainService.readAndUpdatePid(service, MainService.getObdDevice(service),
                                        MainService.getEcuSession(service), speedPidsSecondary[service.speedPidsSecondaryIndex]);
                                // The same flow as the speed test, but feeding sampleSnapshot and
                                // posting its elapsed time as a brake-test result.
                                if (speedPidsSecondary[service.speedPidsSecondaryIndex] == EcuParameter.VEHICLE_SPEED) {
                                    double speed = Double.parseDouble(value.value);
                                    service.sampleSnapshot.update(speed);
                                    EventBus.getDefault().post(new BrakeTestResultEvent(service.sampleSnapshot.getElapsedTime()));
                                }
                                break;
                            }
                        case 11:
                            {
                                // Gauge and regeneration screens use the plain round-robin, with
                                // no follow-up processing after the read.
                                int index = service.gaugePidsIndex;
                                if (index < gaugePids.length - 1) {
                                    index++;
                                    service.gaugePidsIndex = index;
                                } else {
                                    service.gaugePidsIndex = 0;
                                }
                                MainService.readAndUpdatePid(service, MainService.getObdDevice(service), MainService.getEcuSession(service),
                                        gaugePids[service.gaugePidsIndex]);
                                break;
                            }
                        case 12:
                            {
                                int index = service.regenPidsIndex;
                                if (index < regenPids.length - 1) {
                                    index++;
                                    service.regenPidsIndex = index;
                                } else {
                                    service.regenPidsIndex = 0;
                                }
                                MainService.readAndUpdatePid(service, MainService.getObdDevice(service), MainService.getEcuSession(service),
                                        regenPids[service.regenPidsIndex]);
                                break;
                            }
                        default:
                            break;
                    }
                }
            } catch (AdapterException comException) {
                // Clears the progress message, then logs the code name and message before choosing
                // the user-facing message.
                EventBus.getDefault().post(new EvShowIndeterminateMsg());
                String message = comException.getMessage();
                int code = comException.code;
                String errorLog = "ComException -> Code : " + StringUtils.errorCodeName(code) + "  Msg : " + message;
                AppUtil.log(1, 2, MainService.getSelf(service), errorLog);
                // EnumUtil.ordinal(code) gives the value compared here. 0 means a bad command, 11 no data,
                // 16 the ISO request error, and 4 or 5 a bus error. Anything else shows the
                // exception message.
                int errorOrdinal = EnumUtil.ordinal(code);
                if (errorOrdinal != 0) {
                    if (errorOrdinal != 11) {
                        if (errorOrdinal != 16) {
                            if (errorOrdinal != 4 && errorOrdinal != 5) {
                                String genericMessage = comException.getMessage();
                                AppUtil.log(1, 2, MainService.getSelf(service), "Generic ERROR : " + genericMessage);
                                EventBus.getDefault().post(new EvShowOkMsg(2131821029, 2, MainService.getSelf(service), genericMessage));
                            } else {
                                AppUtil.log(1, 2, MainService.getSelf(service), "BUS_ERROR");
                                EventBus.getDefault().post(new EvShowOkMsg(MainService.getSelf(service), 2131821029, 2131820659, 2));
                            }
                        } else {
                            AppUtil.log(1, 2, MainService.getSelf(service), "ISO_REQ_ERR");
                            EventBus.getDefault().post(new EvShowOkMsg(MainService.getSelf(service), 2131821029, 2131821091, 2));
                        }
                    } else {
                        AppUtil.log(1, 2, MainService.getSelf(service), "NO_DATA");
                        EventBus.getDefault().post(new EvShowOkMsg(MainService.getSelf(service), 2131821029, 2131820661, 2));
                    }
                } else {
                    AppUtil.log(1, 2, MainService.getSelf(service), "BAD_CMD");
                    EventBus.getDefault().post(new EvShowOkMsg(MainService.getSelf(service), 2131821029, 2131820614, 2));
                }
            } catch (Exception exception) {
                // Other exceptions are only logged, with the stack trace captured through a
                // StringWriter. No message is shown to the user, but the disconnect and status
                // tail below still run.
                AppUtil.log(1, 2, MainService.getSelf(service), exception.getMessage());
                StringWriter writer = new StringWriter();
                exception.printStackTrace(new PrintWriter(writer));
                AppUtil.log(1, 2, MainService.getSelf(service), writer.toString());
            }
            // This check runs before this method sets status 7 at its end. A 7 read here causes a
            // sticky lost-connection message, which reaches subscribers even if they register
            // later.
            if (MainService.getConnectionStatus(service) == 7) {
                AppUtil.log(1, 1, MainService.getSelf(service), "Connection LOST!");
                EventBus.getDefault().postSticky(new EvShowOkMsg(MainService.getSelf(service), 2131824062, 2131820704, 4));
            }
            EventBus.getDefault().post(new EvShowIndeterminateMsg());
            // Reached after the loop ends and after either catch, so the link is closed on every
            // path that opened it.
            service.btConnection.disconnect();
        } else {
            EventBus.getDefault().post(new EvShowIndeterminateMsg());
            EventBus.getDefault().post(new EvShowOkMsg(MainService.getSelf(service), 2131824062, 2131820703, 4));
        }
        // The shared tail. It runs after polling, after adapter errors and after a failed connect,
        // but not after the early returns in the license block. It drops the session and posts
        // status 7 as sticky.
        service.ecuSession = null;
        service.connectionStatus = 7;
        EventBus.getDefault().postSticky(new EvConnectStatusEvent(7));
        AppUtil.log(1, 1, MainService.getSelf(service), "StartJob -> END");
    }

    @Override
    public final void run() {
        // Dispatches on kind; values other than 5 and 14 fall out of the switch and do nothing.
        switch (kind) {
            case 5:
                startJob();
                return;
            case 14:
                {
                    // Each run is one tick. secondsLeft is compared before it is decremented.
                    // Starting from 10, ticks at 10 down to 1 call updateButton, and the tick that
                    // sees 0 fires. The decrement leaves -1, which the reset then overwrites with
                    // 10.
                    CountdownDialog countdown = (CountdownDialog) target;
                    // A cancelled countdown returns without changing any state.
                    if (!countdown.cancelled) {
                        if (countdown.secondsLeft-- <= 0) {
                            // Removes any pending posts of this runnable from the handler, so no
                            // further ticks run after the countdown fires.
                            countdown.handler.removeCallbacks(this);
                            countdown.secondsLeft = 10;
                            // Without a host, the countdown is only reset.
                            CredentialCallbacks callback = countdown.host;
                            if (callback != null) {
                                MainActivity activity = callback.activity;
                                // The dialog dismissed is the one held in the activity's
                                // countdownDialog field. A null dialog skips the dismissal, but
                                // the connection is still started.
                                CountdownDialog activityCountdown = activity.countdownDialog;
                                com.afollestad.materialdialogs.MaterialDialog dialog = activityCountdown.dialog;
                                if (dialog != null) {
                                    activityCountdown.cancelled = true;
                                    dialog.dismiss();
                                    activityCountdown.active = false;
                                }
                                // The tutorial flag is cleared before connectToVehicle is called.
                                activity.showTutorial = false;
                                activity.connectToVehicle();
                            }
                        } else {
                            countdown.updateButton();
                        }
                    }
                    return;
                }
        }
    }
}
