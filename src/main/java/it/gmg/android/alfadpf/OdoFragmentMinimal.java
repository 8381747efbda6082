/*
 * Shows live engine data on three gauges, a speed text and a DPF indicator, all driven by ECU
 * value events from the default EventBus. The fragment registers on the bus in onAttach and
 * unregisters in onDetach. Views are looked up and reset to zero on each onResume, so ECU events
 * that arrive before the first resume are skipped by the gvRpm null check. Scale ranges follow the
 * metric-units setting read at resume time. A sticky pro event unlocks the peak-boost dialog, its
 * reset and the DPF readouts, and regInProgress links successive regeneration readings so each
 * start or end sound plays once per change.
 */
package it.gmg.android.alfadpf;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import events.EcuValueEvent;
import events.EvShowOkMsg;
import events.ProVersionEvent;
import it.gmg.android.alfadpf.UI.TextViewAutoResizeEx;
import it.gmg.android.dashboard.GaugeView;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OdoFragmentMinimal extends Fragment {

    private GaugeView gvTurbo;
    private GaugeView gvRpm;
    private GaugeView gvCool;
    private ImageView ivDpfRegen;
    private TextView tvDpfRegen;
    private TextViewAutoResizeEx tvSpeed;

    /**
     * Peak relative boost in the turbo gauge's units; a pro long press on the gauge clears it and
     * a pro click shows it.
     */
    private float maxPressure = 0.0f;
    /**
     * Recreated from the attached context on every resume and dropped in onDetach; only the DPF
     * regeneration beeps use it.
     */
    private SoundPlayer soundEx = null;
    /**
     * True between a non-zero and a zero regeneration reading; it keeps soot text from overwriting
     * regeneration text and makes each beep fire once per change.
     */
    private boolean regInProgress = false;
    /**
     * Starts false and is only ever set to true, by a ProVersionEvent.
     */
    private boolean isProVersion = false;
    /**
     * Set in onAttach; every units check, string lookup and sound player uses it.
     */
    private Context context;

    public OdoFragmentMinimal() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_odo_1, container, false);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the current hint so the visibility branch of setUserVisibleHint also runs
        // when the fragment comes back to the foreground.
        setUserVisibleHint(getUserVisibleHint());
        // A new player on each resume, replacing the one from any earlier resume.
        soundEx = new SoundPlayer(context);
        // Views are looked up again on every resume, so a units setting changed while paused takes
        // effect on return.
        intGauges(getView());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Runs only when the fragment becomes visible, including the forced call from
            // onResume; this screen passes 8, where OilFragment passes 6.
            androidx.activity.result.d_2.y(8, EventBus.getDefault());
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
    }

    private void intGauges(View root) {
        // Thresholds and colours are paired by index: 1.5 grey, 2.0 yellow, 2.5 red, in the
        // relative bar computed in onEcuValueChanged. A 0 to 2.5 scale with five divisions gives
        // 0.5 per step.
        if(AppUtil.isMetricUnits(context)){
            gvTurbo = root.findViewById(R.id.gv_turbo);

            CharSequence[] turboVals;
            turboVals = new CharSequence[]{"1.5", "2.0", "2.5"};
            CharSequence[] turboColors = new CharSequence[]{"#808080", "#FFFF00", "#FF0000"};
            gvTurbo.readRanges(turboVals, turboColors);
            gvTurbo.initRangePaints();
            gvTurbo.setScaleStartValue(0.0f);
            gvTurbo.setScaleEndValue(2.5f);
            gvTurbo.setDivisions(5);
        }
        else{
            gvTurbo = root.findViewById(R.id.gv_turbo);

            CharSequence[] turboVals;
            // The imperial scale runs 0 to 350 with seven divisions, which gives 50 per step,
            // using the same three colours.
            turboVals = new CharSequence[]{"200.0", "290.0", "350.0"};
            CharSequence[] turboColors = new CharSequence[]{"#808080", "#FFFF00", "#FF0000"};
            gvTurbo.readRanges(turboVals, turboColors);
            gvTurbo.initRangePaints();
            gvTurbo.setScaleStartValue(0.0f);
            gvTurbo.setScaleEndValue(350.0f);
            gvTurbo.setDivisions(7);
        }

        // Both listeners are reattached on every resume. A click shows the peak and a long press
        // clears it, and in the free version either one opens the pro dialog instead.
        gvTurbo.setOnClickListener(v -> onTurboClick(v));
        gvTurbo.setOnLongClickListener(v -> onTurboLongClick(v));


        gvRpm = root.findViewById(R.id.gv_rpm);

        CharSequence[] rpmVals;

        // The rpm thresholds are in thousands, to match the division by 1000 applied to raw rpm,
        // so 4500 rpm lands on 4.5. The start, end and divisions of this gauge are not set here.
        rpmVals = new CharSequence[]{"4.5", "6.0"};

        CharSequence[] rpmColors = new CharSequence[]{"#808080", "#FF0000"};
        gvRpm.readRanges(rpmVals, rpmColors);
        gvRpm.initRangePaints();

        if(AppUtil.isMetricUnits(context)){
            gvCool = root.findViewById(R.id.gv_cool);
            // Coolant colours by index: grey to 30, white to 80, green to 100, red to 150, on a 0
            // to 150 scale.
            CharSequence[] coolVals = new CharSequence[]{"30.0", "80.0", "100.0", "150.0"};
            CharSequence[] coolColors = new CharSequence[]{"#808080", "#FFFFFF", "#00FF21", "#FF0000"};
            gvCool.readRanges(coolVals, coolColors);
            gvCool.initRangePaints();
            gvCool.setScaleStartValue(0.0f);
            gvCool.setScaleEndValue(150.0f);
        }
        else{
            gvCool = root.findViewById(R.id.gv_cool);
            // The imperial thresholds 86, 175, 210 and 300 lie close to the metric ones converted
            // to Fahrenheit, on a 0 to 300 scale.
            CharSequence[] coolVals = new CharSequence[]{"86.0", "175.0", "210.0", "300.0"};
            CharSequence[] coolColors = new CharSequence[]{"#808080", "#FFFFFF", "#00FF21", "#FF0000"};
            gvCool.readRanges(coolVals, coolColors);
            gvCool.initRangePaints();
            gvCool.setScaleStartValue(0.0f);
            gvCool.setScaleEndValue(300.0f);
        }

        ivDpfRegen = root.findViewById(R.id.iv_dpfregen);
        tvDpfRegen = root.findViewById(R.id.tv_dpfregen);
        tvSpeed = root.findViewById(R.id.tv_speed);

        // Every readout is reset on resume, so values from before the pause are not shown until
        // fresh events arrive.
        gvTurbo.setTargetValue(0);
        gvRpm.setTargetValue(0);
        // Needs gvRpm, which is assigned above, because the gear icon is drawn inside the rpm
        // gauge.
        setGeatIcon("N");
        gvCool.setTargetValue(0);
        tvSpeed.setText("0");

        // The DPF views start hidden, and only a pro soot or regeneration event shows them.
        tvDpfRegen.setText("");
        tvDpfRegen.setVisibility(View.GONE);
        ivDpfRegen.setVisibility(View.GONE);
        // isInMultiWindowMode needs API 24, and the cast requires the host to be an AppCompatActivity.
        // Coolant is hidden only when checked here at resume.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if(((AppCompatActivity) requireContext()).isInMultiWindowMode() && gvCool != null) {
                gvCool.setVisibility(View.GONE);
            }
        }
    }

    /**
     * In pro, builds a two-line message from the max-boost label and the peak with two decimals,
     * so a peak of 1.2 gives "1.20" followed by the unit label.
     */
    private void onTurboClick(View v) {
        String maxPressureStr;
        if (!isProVersion) {
            showLiteMsg(v.getContext());
            return;
        }
        if(AppUtil.isMetricUnits(context)){
            // Locale.US forces a dot as the decimal separator whatever the device locale is.
            maxPressureStr = String.format(Locale.US,"%s\n%.2f %s", context.getString(R.string.max_boost), maxPressure, context.getString(R.string.kPa));
        }
        else{
            maxPressureStr = String.format(Locale.US,"%s\n%.2f %s", context.getString(R.string.max_boost), maxPressure, context.getString(R.string.psi));
        }
        // The message is posted on the bus rather than shown here, so it appears only through a
        // subscriber to EvShowOkMsg.
        EventBus.getDefault().post(new EvShowOkMsg(R.string.boost, 3, context, maxPressureStr));
    }

    /**
     * Returns true in both branches, so the long press is consumed. After the reset the next
     * positive reading becomes the new peak.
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
     * Upper-cases a non-null gear string so that "r" matches "R". Any unmatched value, such as "0"
     * or "P", falls through to the neutral icon, the same as "N".
     */
    private void setGeatIcon(String gear) {
        int id;
        switch (gear.toUpperCase()) {
            case "1":
                id = R.drawable.ic_one;
                break;
            case "2":
                id = R.drawable.ic_two;
                break;
            case "3":
                id = R.drawable.ic_three;
                break;
            case "4":
                id = R.drawable.ic_four;
                break;
            case "5":
                id = R.drawable.ic_five;
                break;
            case "6":
                id = R.drawable.ic_six;
                break;
            case "7":
                id = R.drawable.ic_seven;
                break;
            case "8":
                id = R.drawable.ic_eight;
                break;
            case "R":
                id = R.drawable.ic_r;
                break;
            case "N":
            default:
                id = R.drawable.ic_n;
                break;
        }

        // The drawable is loaded through the application context and set as the icon inside the
        // rpm gauge.
        gvRpm.setGaugeIcon(context.getApplicationContext().getDrawable(id));
    }

    /**
     * Static entry points that run the private turbo handlers on a given instance, with the same
     * effect as the gauge's own listeners.
     */
    static void handleTurboClick(OdoFragmentMinimal me, View v) {
        me.onTurboClick(v);
    }

    static boolean onOdoLongClick(OdoFragmentMinimal me, View v) {
        return me.onTurboLongClick(v);
    }

    /**
     * A modal dialog that neither back nor an outside tap can dismiss, only its positive button;
     * it uses the passed view context, not the stored one.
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

    /**
     * Case numbers are enum ordinals, so reordering that enum silently remaps the gauges. Only a
     * regeneration value that does not parse is caught.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEcuValueChanged(EcuValueEvent ev) {
        // gvRpm is assigned only in intGauges, so this guard drops events until the first resume.
        if (ev == null || gvRpm == null) { return; }
        // parameter types are dispatched by their ordinal
        switch (ev.parameter.ordinal()) {
            case 33:
                // Raw rpm is scaled to thousands for the gauge, so 3200 becomes 3.2.
                gvRpm.setTargetValue(Float.parseFloat(ev.value.value) / 1000);
                break;
            case 35:
                gvCool.setTargetValue(Float.parseFloat(ev.value.value));
                break;
            case 32:
                // Relative pressure: metric mbar divided by 1000, minus 1, so 2200 becomes 1.2;
                // imperial psi minus 14.5 (1 bar). The peak starts at 0, so negative results are
                // never kept as the peak.
                float press = AppUtil.isMetricUnits(context) ? (Float.parseFloat(ev.value.value) / 1000) - 1 : Float.parseFloat(ev.value.value) - 14.5f;
                gvTurbo.setTargetValue(press);
                if (press > maxPressure) {
                    maxPressure = press;
                }
                break;
            // Pro only: the soot value and unit become the DPF text, unless a regeneration is
            // running, in which case its text stays.
            case 3:
                if (!isProVersion) {
                    return;
                }
                tvDpfRegen.setVisibility(View.VISIBLE);
                ivDpfRegen.setVisibility(View.VISIBLE);
                if (!regInProgress) {
                    tvDpfRegen.setText(StringUtils.concatStrings(ev.value.value, " ", ev.value.unit));
                }
                break;
            case 4:
                if (!isProVersion) {
                    return;
                }
                tvDpfRegen.setVisibility(View.VISIBLE);
                ivDpfRegen.setVisibility(View.VISIBLE);
                float regen;
                try {
                    regen = Float.parseFloat(ev.value.value);
                }
                catch (NumberFormatException | NullPointerException ignored) {
                    // An unparsable value leaves the icon, text and state unchanged, although the
                    // views have already been made visible.
                    break;
                }
                // Zero means no regeneration. Readings 12 then 0 give one start beep and one end
                // beep, while 0 then 0 give none, because sounds play only when the flag changes.
                if (regen == 0) {
                    if (regInProgress && AppUtil.isBeepOnDpfRegen(context)) {
                        soundEx.play(R.raw.sound_regend);
                    }
                    ivDpfRegen.setImageResource(R.drawable.dpf_icon);
                    regInProgress = false;
                } else {
                    // Non-zero switches to the regeneration icon and always refreshes the text, so
                    // the percentage or value tracks each reading.
                    ivDpfRegen.setImageResource(R.drawable.dpf_regen_icon);
                    tvDpfRegen.setText(StringUtils.concatStrings(ev.value.value, " ", ev.value.unit));
                    if (!regInProgress && AppUtil.isBeepOnDpfRegen(context)) {
                        soundEx.play(R.raw.sound_regstart);
                    }
                    regInProgress = true;
                }
                break;
            case 36:
                // Speed is shown as received, with no parsing or unit conversion.
                tvSpeed.setText(ev.value.value);
                break;
            case 25:
                setGeatIcon(ev.value.value);
                break;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvIsProVersion(ProVersionEvent ev) {
        // Any ProVersionEvent turns the pro features on, whatever it contains.
        isProVersion = true;
    }

    @Override
    public void onAttach(Context ctx) {

        super.onAttach(ctx);

        // Registration happens here rather than in onResume, so events keep arriving while the
        // fragment is paused. The isRegistered check avoids EventBus rejecting a second
        // registration.
        context = ctx;

        if (!EventBus.getDefault().isRegistered(this)) {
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
