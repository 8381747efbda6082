/*
 * Runnable that does one of three jobs for a MainService, chosen by action: 0 posts a restart
 * event when the service is visible, 1 starts the floating widget service when it is not, and any
 * other value builds a text diagnostic report. The report reads each parameter in six groups
 * through service.readPid, then the trouble codes, appends lines to a StringBuilder and posts
 * progress, result or error messages through EventBus. readPid is called directly from run, so all
 * reading happens on whatever thread executes this task.
 */
package it.gmg.android.alfadpf;

import android.content.Intent;

import org.greenrobot.eventbus.EventBus;
import events.EvReportGenerated;
import events.EvShowIndeterminateMsg;
import events.EvShowOkMsg;
import events.ServiceRestartEvent;
import app.pid.EcuParameter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class ReportTask implements Runnable {

    public final int action;
    public final MainService service;

    public ReportTask(final MainService service, final int action) {
        this.action = action;
        this.service = service;
    }

    @Override
    public final void run() {
        if (this.action == 0) {
            if (service.visible) {
                EventBus.getDefault().post(new ServiceRestartEvent());
            }
        } else if (this.action == 1) {
            if (!service.visible) {
                service.startService(new Intent(service.self, FloatingWidgetService.class));
            }
        } else {
            // Report generation
            MainService context = service.self;
            try {
                // readPid needs both the device and the session; without them an error message is
                // posted before any progress message is shown.
                if (service.obdDevice == null || service.ecuSession == null) {
                    EventBus.getDefault().post(new EvShowOkMsg(context, R.string.error, R.string.err_obd_not_supported, 2));
                    return;
                }

                // Shown before reading starts; both the success path and the outer error path post
                // the no-argument EvShowIndeterminateMsg once reading ends.
                EventBus.getDefault().post(new EvShowIndeterminateMsg(context, R.string.dl_make_report, R.string.dl_make_report_wait));

                StringBuilder report = new StringBuilder();
                report.append("=== AlfaDPF Report ===\n");
                // Locale.US keeps the timestamp digits and layout the same whatever the device
                // locale.
                report.append("Generated: ").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date())).append("\n\n");

                // groups and groupNames are parallel arrays paired by index g, so a new group
                // needs its name at the same position.
                EcuParameter[][] groups = {service.identificationPids, service.turbochargerPids, service.particleFilterPids, service.oilPids, service.startStopPids, service.egrPids};
                String[] groupNames = {"INFO", "TURBO", "DPF", "OIL", "Start/Stop", "EGR"};

                for (int g = 0; g < groups.length; g++) {
                    report.append("--- ").append(groupNames[g]).append(" ---\n");
                    for (EcuParameter pid : groups[g]) {
                        // Each read has its own try, so one failing parameter is logged and
                        // skipped while the rest of the report continues.
                        try {
                            ParameterValue val = (ParameterValue) service.readPid(service.obdDevice, service.ecuSession, pid);
                            // A value is left out when it is null, equals "--", or contains "NOT
                            // SUPPORTED" in any letter case.
                            if (val != null && val.value != null && !val.value.equals("--") && !val.value.toUpperCase().contains("NOT SUPPORTED")) {
                                int nameRes = 0;
                                // Maps the enum ordinal to a string resource id, so reordering the
                                // EcuParameter constants changes which label each one gets;
                                // ordinals not listed keep 0.
                                switch (pid.ordinal()) {
                                    case 0: nameRes = 2131823883; break;
                                    case 1: nameRes = 2131820976; break;
                                    case 2: nameRes = 2131823882; break;
                                    case 3: nameRes = 2131823885; break;
                                    case 4: nameRes = 2131823934; break;
                                    case 5: nameRes = 2131821054; break;
                                    case 6: nameRes = 2131823861; break;
                                    case 7: nameRes = 2131823863; break;
                                    case 8: nameRes = 2131820610; break;
                                    case 9: nameRes = 2131821095; break;
                                    case 10: nameRes = 2131820611; break;
                                    case 11: nameRes = 2131824034; break;
                                    case 14: nameRes = 2131823866; break;
                                    case 15: nameRes = 2131823862; break;
                                    case 16: nameRes = 2131820979; break;
                                    case 17: nameRes = 2131823981; break;
                                    case 18: nameRes = 2131823983; break;
                                    case 19: nameRes = 2131823984; break;
                                    case 21: nameRes = 2131821090; break;
                                    case 23: nameRes = 2131821008; break;
                                    case 24: nameRes = 2131821009; break;
                                    case 25: nameRes = 2131821060; break;
                                    case 26: nameRes = 2131820677; break;
                                    case 27: nameRes = 2131820619; break;
                                    case 30: nameRes = 2131824060; break;
                                    case 31: nameRes = 2131823982; break;
                                    case 32: nameRes = 2131824042; break;
                                    case 38: nameRes = 2131821016; break;
                                    case 39: nameRes = 2131821019; break;
                                    case 40: nameRes = 2131821022; break;
                                    case 41: nameRes = 2131821017; break;
                                    case 42: nameRes = 2131821018; break;
                                    case 43: nameRes = 2131821011; break;
                                    case 44: nameRes = 2131824039; break;
                                    case 45: nameRes = 2131824041; break;
                                    case 46: nameRes = 2131821086; break;
                                    case 47: nameRes = 2131824043; break;
                                    case 50: nameRes = 2131820616; break;
                                    case 51: nameRes = 2131823867; break;
                                    case 52: nameRes = 2131823868; break;
                                    case 53: nameRes = 2131821056; break;
                                }

                                // Without a resource id, the enum name is used with underscores
                                // turned into spaces, so a constant named A_B is printed as "A B".
                                String name = (nameRes != 0) ? context.getString(nameRes) : pid.name().replace("_", " ");
                                // A missing unit becomes an empty string, so the line still ends
                                // with the separating space.
                                String unit = (val.unit != null) ? val.unit : "";
                                report.append(name).append(": ").append(val.value).append(" ").append(unit).append("\n");
                            }
                        } catch (Exception pidErr) {
                            AppUtil.log(1, 2, context, "Error reading PID " + pid.name() + ": " + pidErr.getMessage());
                        }
                    }
                    report.append("\n");
                }

                // DTC
                report.append("--- DTC (Diagnostic Trouble Codes) ---\n");
                try {
                    Object dtcObj = service.readPid(service.obdDevice, service.ecuSession, EcuParameter.READ_DTC);
                    // The result must be a Collection of DtcCode; any other type, including null,
                    // prints the same err_dtc text as an empty list.
                    if (dtcObj instanceof Collection) {
                        List<DtcCode> dtcList = new ArrayList<>((Collection<? extends DtcCode>) dtcObj);
                        if (dtcList.isEmpty()) {
                            report.append(context.getString(R.string.err_dtc)).append("\n");
                        } else {
                            for (DtcCode dtc : dtcList) {
                                report.append("Code: ").append(dtc.code).append("\n");
                                // Description and details lines are written only when they are
                                // non-empty.
                                if (dtc.description != null && !dtc.description.isEmpty()) {
                                    report.append("Description: ").append(dtc.description).append("\n");
                                }
                                if (dtc.details != null && !dtc.details.isEmpty()) {
                                    report.append("Info: ").append(dtc.details).append("\n");
                                }
                                report.append("\n");
                            }
                        }
                    } else {
                        report.append(context.getString(R.string.err_dtc)).append("\n");
                    }
                } catch (Exception dtcErr) {
                    // A trouble code failure is written into the report as well as logged, so the
                    // report is still delivered.
                    report.append("Error reading DTC: ").append(dtcErr.getMessage()).append("\n");
                    AppUtil.log(1, 2, context, "Error reading DTC: " + dtcErr.getMessage());
                }

                report.append("\n").append("=== End of Report ===\n");

                EventBus.getDefault().post(new EvShowIndeterminateMsg());
                // The finished text travels in the event's report field.
                EvReportGenerated reportEvent = new EvReportGenerated();
                reportEvent.report = report.toString();
                EventBus.getDefault().post(reportEvent);

            } catch (Exception e) {
                // Any other exception ends the report and posts an error message carrying the
                // exception text.
                EventBus.getDefault().post(new EvShowIndeterminateMsg());
                EventBus.getDefault().post(new EvShowOkMsg(R.string.error, 2, context, e.getMessage()));
                AppUtil.log(1, 2, context, "Report generation error: " + e.getMessage());
            }
        }
    }
}
