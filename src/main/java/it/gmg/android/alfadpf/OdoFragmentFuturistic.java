/*
 * Drives a dashboard of three gauges from EcuValueEvent and DtcEvent on the default EventBus. The
 * RPM gauge also shows gear, speed, DPF and check-engine state; the others show coolant
 * temperature and turbo pressure. The gauges and a SoundPlayer are looked up and reset in
 * onResume, so the handlers return early until the first resume. DPF readings keep regeneration
 * state across events: a regeneration value starts or ends a regeneration with a sound at each
 * change, and soot levels are shown only while no regeneration runs. The highest turbo pressure is
 * kept for the turbo gauge's click and cleared by a long click. A sticky pro flag gates several
 * features; without it they hide or open a lite dialog.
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

import it.gmg.android.dashboard.ModernRpmGauge;
import it.gmg.android.dashboard.ModernTurboGauge;
import it.gmg.android.dashboard.ModernWaterGauge;

import java.util.List;
import java.util.Locale;

import events.DtcEvent;
import events.EcuValueEvent;
import events.EvShowOkMsg;
import events.ProVersionEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OdoFragmentFuturistic extends Fragment {


	private ModernRpmGauge gvRpm;
	private ModernWaterGauge gvCool;
	private ModernTurboGauge gvTurbo;
	private Context context;
    private boolean regInProgress = false;
    /**
     * Highest pressure seen since creation or the last long click. Because it starts at 0, only
     * positive readings are ever recorded.
     */
    private float maxPressure = 0;
    /**
     * Created in each onResume before the gauges. Whenever gvRpm is set this is set too, which the
     * DPF sound calls rely on.
     */
    SoundPlayer soundEx = null;
    private boolean isProVersion =false;



    private void intGauges(View v) {


		// INIT ENGINE

        gvTurbo = v.findViewById(R.id.turbo);

        // Listeners are attached again on every resume, since intGauges runs there.
        gvTurbo.setOnClickListener(this::handleTurboClick);

        gvTurbo.setOnLongClickListener(this::handleTurboLongClick);

        gvRpm = v.findViewById(R.id.rpm);
        gvRpm.setImperial(!AppUtil.isMetricUnits(context));
        gvRpm.setRpm(0);
        gvRpm.setGear("N");


        gvCool = v.findViewById(R.id.coolant);
        gvCool.setImperial(!AppUtil.isMetricUnits(context));
        gvCool.setTemperature(0);

        gvTurbo.setPressure(0);
        gvTurbo.setImperial(!AppUtil.isMetricUnits(context));

        // The flag is read at resume time; onEvDtc changes this indicator later as codes arrive.
        if (isProVersion) {

            gvRpm.setCheckEngineVisible(true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The cast needs a host that is an AppCompatActivity. The coolant gauge is hidden only
            // when checked here at resume; onMultiWindowModeChanged does not redo the check.
            if (((AppCompatActivity) requireContext()).isInMultiWindowMode()) {
                if (gvCool != null)
                    gvCool.setVisibility(View.GONE);

            }
        }


    }




    private void handleTurboClick(View v) {

        if (!isProVersion) {

            showLiteMsg(v.getContext());
            return;
        }
        String verbose;

        if (AppUtil.isMetricUnits(context)) {
            // Metric shows the stored maximum divided by 1000 in bar, e.g. 1250 becomes "1.25".
            // Locale.US keeps a dot as the decimal separator.
            verbose = String.format(Locale.US, "%s\n%.2f %s", context.getString(R.string.max_iap),
                    (maxPressure / 1000), context.getString(R.string.bar));


        } else {
            // Imperial shows the stored maximum unscaled, labelled psi.
            verbose = String.format(Locale.US, "%s\n%.2f %s", context.getString(R.string.max_iap),
                    maxPressure, context.getString(R.string.psi));

        }

        EventBus.getDefault().post(new EvShowOkMsg(R.string.maxValues, 3, context, verbose));
    }

    private boolean handleTurboLongClick(View v) {

        if (!isProVersion) {

            showLiteMsg(v.getContext());
            return true;
        }
        // Returning true below consumes the long press, so the click handler does not also run.
        maxPressure = 0;

        Toast.makeText(context, R.string.reset_max, Toast.LENGTH_LONG).show();

        return true;
    }

    static void onTurboClick(OdoFragmentFuturistic me, View v) {
        me.handleTurboClick(v);
    }

    static boolean onOdoLongClick(OdoFragmentFuturistic me, View v) {
        return me.handleTurboLongClick(v);
    }

    /**
     * The dialog cannot be closed by back or by an outside tap; only the positive button dismisses
     * it.
     */
    private void showLiteMsg(Context contentext) {


        MaterialDialog.Builder builder = new MaterialDialog.Builder(contentext);
        builder.title(R.string.detailError);
        builder.content(R.string.functionInLite);
        builder.iconRes( R.drawable.p26_emotico_triste_line_variable_font_standard);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.positiveText(R.string.error_title);
        builder.show();
    }


    /**
     * Turns null or non-numeric text into null so callers can skip the reading.
     */
    private static Float parseOrNull(String s) {
        try {
            return Float.parseFloat(s);
        } catch (NumberFormatException | NullPointerException nfe) {
            return null;
        }
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        this.context = context;

        // Guarded because EventBus throws on a second register of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // No gauges are bound here; intGauges does that in onResume.
        final View v = inflater.inflate( R.layout.fragment_futuristic, container, false);

        return v;
    }

    @Override
    public void onDetach()
    {
        try
        {
            // An IllegalStateException from unregistering is swallowed so super.onDetach always
            // runs.
            EventBus.getDefault().unregister(this);
        }
        catch (IllegalStateException e)
        {/* IGNORE*/}


        super.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEcuValueChanged(EcuValueEvent messaggio)
    {

        // A null event, or one arriving before the gauges exist, is ignored.
        if( messaggio == null || gvRpm == null)
            return;
        // cases are ordinals of the ECU parameter type
        switch (messaggio.parameter.ordinal())
        {
            case 4: // regeneration
                // The lite version hides the DPF display and returns, leaving regInProgress
                // unchanged.
                if (!isProVersion) {

                    gvRpm.setDpfVisible(false);
                    return;
                }


                gvRpm.setDpfVisible(true);

                // Unparseable text leaves the DPF state and text as they were.
                Float regen = parseOrNull(messaggio.value.value);
                if (regen == null) {
                    break;
                }

                // Sounds mark only transitions. For values 0, 12, 15, 0 the start sound plays at
                // 12, nothing plays at 15 and the end sound plays at the last 0, each only when
                // beeping is enabled.
                if (regen == 0) {


                    if ((regInProgress ) && (AppUtil.isBeepOnDpfRegen(context))) {

                        soundEx.play(R.raw.sd_ds_end); // play end
                    }
                    regInProgress = false;

                }
                else {

                   // Status 5 is held while regenerating, because the soot branch below does not
                   // run until regeneration ends.
                   gvRpm.setmDpfStatus(5);
                    String verbose = androidx.activity.result.d_2.C(messaggio.value.value,
                            messaggio.value.unit);

                    gvRpm.setDpfText(verbose);

                    if ((regInProgress == false) && (AppUtil.isBeepOnDpfRegen(context))) {

                        soundEx.play(R.raw.sd_ds_start_now); // play start.
                    }

                    regInProgress = true;

                }
                break;
            case 3: // soot level

                if (!isProVersion) {
                    gvRpm.setDpfVisible(false);
                    return;
                }
                gvRpm.setDpfVisible(true);

                // During regeneration soot readings are ignored so they cannot overwrite the
                // regeneration text.
                if (regInProgress == false) {

                    Float parsedFilter = parseOrNull(messaggio.value.value);
                    if (parsedFilter == null) {
                        break;
                    }
                    float fullFilter = parsedFilter;
                    // Under 40 gives status 2, 40 up to under 80 gives 3, and 80 or more gives 4;
                    // for example, 55 gives 3.
                    if (fullFilter < 40f) {

                        gvRpm.setmDpfStatus(2);

                    } else if (fullFilter < 80f) {

                        gvRpm.setmDpfStatus(3);

                    } else {

                        gvRpm.setmDpfStatus(4);

                    }
                    String verbose = androidx.activity.result.d_2.C(messaggio.value.value,
                            messaggio.value.unit);

                    gvRpm.setDpfText(verbose);
                }
                break;
            case 32: // turbo pressure
                try {
                    float currPress = Float.parseFloat(messaggio.value.value);
                    // A parseable value goes to the gauge and may raise the maximum. Unparseable
                    // text touches neither.
                    gvTurbo.setPressure(currPress);

                    if (currPress > maxPressure) {
                        maxPressure = currPress;
                    }

                } catch (NumberFormatException | NullPointerException nfe) {
                    // NADA
                }
                break;
            case 33: // RPM
                try {

                    // The cast truncates toward zero, e.g. 2499.9 becomes 2499.
                    gvRpm.setRpm((int) Float.parseFloat(messaggio.value.value));
                } catch (NumberFormatException | NullPointerException nfe) {

                }
                break;
            case 35: // WAT temp
                try {

                    // gvCool is set whenever gvRpm is, since intGauges assigns both even when the
                    // coolant gauge is hidden.
                    gvCool.setTemperature(Float.parseFloat(messaggio.value.value));
                } catch (NumberFormatException | NullPointerException nfe) {

                }
                break;
            case 36: // SPEED
                // Speed and gear are passed as raw text without parsing.
                gvRpm.setSpeed(messaggio.value.value);
                break;
            case 25: // gear
                gvRpm.setGear(messaggio.value.value);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvDtc(DtcEvent res) {


        // Ignored before the first resume, when the gauges do not exist yet.
        if (gvRpm == null) {
            return;
        }

        List<DtcCode> dtcCodes = res.dtcs;

        // The lite version hides the check-engine indicator even if intGauges had shown it.
        if (!isProVersion) {

            gvRpm.setCheckEngineVisible(false);
            gvRpm.setDtcPresent(false);
            return;
        }

        gvRpm.setCheckEngineVisible(true);

        if (dtcCodes.isEmpty()) {

            gvRpm.setDtcPresent(false);

        } else {
            // a single entry with an empty code does not count as a fault
            boolean badList = false;
            // One entry with a non-empty code gives true, and two or more entries give true even
            // if their codes are empty.
            if ((dtcCodes.size() != 1) || (dtcCodes.get(0).code.isEmpty() != true))
                badList = true;

            gvRpm.setDtcPresent(badList);

        }

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvIsProVersion(ProVersionEvent messaggio) {
        // Only sets the flag; gauges already on screen change at the next resume or the next
        // event.
        isProVersion = true;
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {

        super.onMultiWindowModeChanged(isInMultiWindowMode);
    }


    @Override
    public void onResume()
    {
        super.onResume();

        // Re-applies the current hint so the visible branch runs again on each resume.
        setUserVisibleHint(getUserVisibleHint());

        soundEx = new SoundPlayer(context);

        // requireView needs the view built in onCreateView, which exists by resume. Each resume
        // resets the gauges to zero and gear "N" until new readings arrive.
        intGauges(requireView());
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {

            androidx.activity.result.d_2.y(8, EventBus.getDefault());

        }
    }
}
