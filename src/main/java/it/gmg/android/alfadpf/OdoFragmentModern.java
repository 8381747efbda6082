/*
 * Shows the same live engine data as the minimal dashboard through dedicated turbo, rpm and water
 * views that take raw values and an imperial flag. ECU value events and DTC events from the
 * default EventBus drive these views, with registration held from onAttach to onDetach. The views
 * are looked up on each onResume, and both handlers ignore events until gvRpm is set. A sticky pro
 * event gates the peak-boost dialog, the DPF status on the rpm view and the check-engine lamp.
 * regInProgress ties regeneration readings together, so the soot band does not replace an active
 * regeneration and each sound plays once.
 */
package it.gmg.android.alfadpf;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import events.DtcEvent;
import events.EcuValueEvent;
import events.EvShowOkMsg;
import events.ProVersionEvent;
import it.gmg.android.dashboard.RpmView;
import it.gmg.android.dashboard.TurboView;
import it.gmg.android.dashboard.WaterView;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OdoFragmentModern extends Fragment {

    private TurboView gvTurbo;
    private RpmView gvRpm;
    private WaterView gvCool;

    /**
     * Peak of the raw pressure values passed to the turbo view; the metric click display divides
     * it by 1000.
     */
    private float maxPressure = 0.0f;
    /**
     * Package-visible, unlike the other fields. It is recreated on each resume and used only for
     * the regeneration beeps.
     */
    SoundPlayer soundEx = null;
    private boolean regInProgress = false;
    private boolean isProVersion = false;
    private Context context;

    public OdoFragmentModern() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_odo_2, container, false);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the current hint so the visible-only call in setUserVisibleHint also runs
        // when the fragment comes back to the foreground.
        setUserVisibleHint(getUserVisibleHint());
        soundEx = new SoundPlayer(context);
        // The views are found and reset on every resume, so a units change made while paused is
        // picked up.
        intGauges(requireView());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            androidx.activity.result.d_2.y(8, EventBus.getDefault());
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
    }

    private void intGauges(View root) {
        gvTurbo = root.findViewById(R.id.gv_turbo);
        gvTurbo.setOnClickListener(v -> onTurboClick(v));
        gvTurbo.setOnLongClickListener(v -> onTurboLongClick(v));

        gvRpm = root.findViewById(R.id.gv_rpm);
        // Each view's imperial flag is the inverse of the metric setting and is read again on
        // every resume.
        gvRpm.setImperial(!AppUtil.isMetricUnits(context));
        gvRpm.setRpm(0);
        gvRpm.setGear("N");

        gvCool = root.findViewById(R.id.gv_cool);
        gvCool.setImperial(!AppUtil.isMetricUnits(context));
        gvCool.setTemperature(0);

        gvTurbo.setPressure(0f);
        gvTurbo.setImperial(!AppUtil.isMetricUnits(context));

        // Only turns the lamp on, and only once pro is known; each DTC event sets it again.
        if(isProVersion) {
            gvRpm.setCheckEngineVisible(true);
        }
        // The host must be an AppCompatActivity for this cast, and isInMultiWindowMode needs API
        // 24. Coolant is hidden only as checked at resume.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if(((AppCompatActivity) requireContext()).isInMultiWindowMode() && gvCool != null) {
                gvCool.setVisibility(View.GONE);
            }
        }
    }

    private void onTurboClick(View v) {
        String maxPressureStr;
        if (!isProVersion) {
            showLiteMsg(v.getContext());
            return;
        }
        if(AppUtil.isMetricUnits(context)){
            // In metric the peak is divided by 1000 before formatting, so a raw 2200 shows as
            // "2.20". Imperial shows the raw peak, and Locale.US keeps a dot separator.
            maxPressureStr = String.format(Locale.US,"%s\n%.2f %s", context.getString(R.string.max_boost), (maxPressure / 1000.0f), context.getString(R.string.kPa));
        }
        else{
            maxPressureStr = String.format(Locale.US,"%s\n%.2f %s", context.getString(R.string.max_boost), maxPressure, context.getString(R.string.psi));
        }
        // The message is posted on the bus, so it appears only through a subscriber to
        // EvShowOkMsg.
        EventBus.getDefault().post(new EvShowOkMsg(R.string.boost, 3, context, maxPressureStr));
    }


    /**
     * Consumes the long press in both branches. After a reset, the next positive raw reading
     * becomes the peak.
     */
    private boolean onTurboLongClick(View v) {
        if (!isProVersion) {
            showLiteMsg(v.getContext());
            return true;
        }
        maxPressure = 0f;
        Toast.makeText(context, R.string.pressure_reset, Toast.LENGTH_LONG).show();
        return true;
    }

    /**
     * Static entry points that run the private turbo handlers on a given instance.
     */
    static void handleTurboClick(OdoFragmentModern me, View v) {
        me.onTurboClick(v);
    }

    static boolean onOdoLongClick(OdoFragmentModern me, View v) {
        return me.onTurboLongClick(v);
    }

    /**
     * A modal dialog that only its positive button closes, built with the passed view context.
     */
    private void showLiteMsg(Context context) {
        MaterialDialog.Builder alertDialog = new MaterialDialog.Builder(context);
        alertDialog.title(R.string.press_for_pro);
        alertDialog.content(R.string.is_pro);
        alertDialog.iconRes(R.drawable.pro);
        alertDialog.cancelable(false);
        alertDialog.canceledOnTouchOutside(false);
        alertDialog.positiveText(R.string.closeAlert);
        alertDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEcuValueChanged(EcuValueEvent ev) {
        // gvRpm is set only in intGauges, so events before the first resume are dropped.
        if (ev == null || gvRpm == null) { return; }
        // parameter types are dispatched by their ordinal
        switch (ev.parameter.ordinal()) {
            case 33:
                try {
                    // Parsed as a float, then truncated, so "3250.7" gives 3250. A null or
                    // unparsable value leaves the view as it was.
                    gvRpm.setRpm((int) Float.parseFloat(ev.value.value));
                    break;
                }
                catch (NumberFormatException | NullPointerException ignored) {
                }
                break;
            case 36:
                // Speed goes to the rpm view as the received string.
                gvRpm.setSpeed(ev.value.value);
                break;
            case 35:
                try {
                    gvCool.setTemperature(Float.parseFloat(ev.value.value));
                    break;
                }
                catch (NumberFormatException | NullPointerException ignored) {
                }
                break;
            case 32:
                try {
                    // The raw reading goes to the view unchanged and is also compared against the
                    // peak, with no offset subtracted.
                    float press = Float.parseFloat(ev.value.value);
                    gvTurbo.setPressure(press);
                    if (press > maxPressure) {
                        maxPressure = press;
                        break;
                    }
                    break;
                }
                catch (NumberFormatException | NullPointerException ignored) {
                }
                break;
            // Non-pro hides the DPF indicator. Status bands are: below 40 → 2, 40 up to 80 → 3, 80
            // or more → 4, so 55 gives 3. An unparsable value is ignored.
            case 3:
                if (!isProVersion) {
                    gvRpm.setDpfVisible(false);
                    return;
                }
                gvRpm.setDpfVisible(true);
                // During a regeneration, this case leaves status 5 and its text alone, so soot
                // readings cannot replace them.
                if (!regInProgress) {
                    float val;
                    try {
                        val = Float.parseFloat(ev.value.value);
                    }
                    catch (NumberFormatException | NullPointerException ignored) {
                        break;
                    }
                    if (val < 40) {
                        gvRpm.setmDpfStatus(2);
                    } else if (val < 80) {
                        gvRpm.setmDpfStatus(3);
                    } else {
                        gvRpm.setmDpfStatus(4);
                    }
                    gvRpm.setDpfText(androidx.activity.result.d_2.C(ev.value.value, ev.value.unit));
                }
                break;
            case 4:
                if (!isProVersion) {
                    gvRpm.setDpfVisible(false);
                    return;
                }
                gvRpm.setDpfVisible(true);
                float regen;
                try {
                    regen = Float.parseFloat(ev.value.value);
                }
                catch (NumberFormatException | NullPointerException ignored) {
                    break;
                }
                // Zero only clears the flag, so status 5 and its text stay until the next soot
                // event. For example, readings 30 then 0 leave the regeneration display up until a
                // case 3 event arrives.
                if (regen == 0) {
                    if (regInProgress && AppUtil.isBeepOnDpfRegen(context)) {
                        soundEx.play(R.raw.sound_regend);
                    }
                    regInProgress = false;
                } else {
                    // Non-zero sets status 5, the status above the three soot bands, and refreshes
                    // the text with each reading.
                    gvRpm.setmDpfStatus(5);
                    gvRpm.setDpfText(androidx.activity.result.d_2.C(ev.value.value, ev.value.unit));
                    if (!regInProgress && AppUtil.isBeepOnDpfRegen(context)) {
                        soundEx.play(R.raw.sound_regstart);
                    }
                    regInProgress = true;
                }
                break;
            case 25:
                // The gear string is passed to the rpm view as received.
                gvRpm.setGear(ev.value.value);
                break;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvIsProVersion(ProVersionEvent ev) {
        // Any ProVersionEvent turns the pro features on, whatever it contains.
        isProVersion = true;
    }

    /**
     * Non-pro hides check-engine. For pro, DTCs count as present unless the list is empty or holds
     * a single entry with an empty code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvDtc(DtcEvent ev) {
        // Expects ev.dtcs to be non-null; events before the first resume are skipped.
        if (gvRpm == null) { return; }
        List<DtcCode> dtcs = ev.dtcs;
        if (!isProVersion) {
            gvRpm.setCheckEngineVisible(false);
            gvRpm.setDtcPresent(false);
            return;
        }
        gvRpm.setCheckEngineVisible(true);
        if (dtcs.isEmpty()) {
            gvRpm.setDtcPresent(false);
        } else {
            // A single entry with code "" counts as no DTC, while two entries count as present
            // even if both codes are empty.
            gvRpm.setDtcPresent(dtcs.size() != 1 || !dtcs.get(0).code.isEmpty());
        }
    }

    @Override
    public void onAttach(Context ctx) {

        super.onAttach(ctx);

        context = ctx;

        if (!EventBus.getDefault().isRegistered(this)) {
            // Registering here keeps events flowing while paused; the check avoids a second
            // registration.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetach() {
        try {
            // Any IllegalStateException from unregister is swallowed, so super.onDetach still
            // runs.
            EventBus.getDefault().unregister(this);
        } catch (IllegalStateException e) { }
        if (soundEx != null) {
            soundEx = null;
        }
        super.onDetach();
    }
}
