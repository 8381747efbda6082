/*
 * Shows a one-row list with the last brake-test duration and a text view with the current vehicle
 * speed, both fed by EventBus events. onAttach builds the duration value and registers for events.
 * onCreateView loads the saved font size and builds the list around that value, and onDetach
 * unregisters. Volume-key events change the font size of every row and save it, but only while the
 * fragment is marked visible to the user.
 */
package it.gmg.android.alfadpf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.adapters.ItemAdapter;

import it.gmg.android.alfadpf.UI.TextViewAutoResizeEx;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.pid.EcuParameter;
import events.BrakeTestResultEvent;
import events.EcuValueEvent;
import events.KeyDownEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import util.ToastHelper;

public class BrakeFragment extends Fragment {
    private Context context;
    private List<ParameterItem> dataset;
    private FastAdapter fastAdapter;
    private TextViewAutoResizeEx tvSpeed;
    /**
     * Holds the single duration value; it is created in onAttach because getString needs an
     * attached context, and row 0 refers to the same object, so a rebind shows its updates.
     */
    private ParameterValue[] brakeTestItems;
    /**
     * Font size for all rows, saved as is under FontSize; it is 12 when nothing has been saved.
     */
    private int parameterFontInc = 0;
    private SharedPreferences sharedPrefs;
    /**
     * Set by setUserVisibleHint and false by default, so key events change nothing until the
     * fragment is marked visible.
     */
    private boolean isFragmentVisibleToUser = false;
    private Toast toast;

    /*
     * Constructor
     */
    public BrakeFragment() {
        brakeTestItems = null;
    }

    /**
     * Update all ParameterItem font size
     *
     * @param step step to be added to value
     */
    private void UpdateParameterItemFont(int step) {
        // While the flag is false, this guard also stops the sticky KeyDownEvent delivered at
        // registration in onAttach, before sharedPrefs and dataset exist.
        if (!isFragmentVisibleToUser) return;

        parameterFontInc += step;
        // Saved on every step, so onCreateView reads the new size back the next time the view is
        // built.
        sharedPrefs.edit().putInt("FontSize", parameterFontInc).apply();

        for (int i = 0; i < dataset.size(); i++) {
            // Each row's position field receives the font value, and the row is rebound on its
            // own.
            dataset.get(i).position = parameterFontInc;
            fastAdapter.notifyAdapterItemRangeChanged(i, 1);
        }

        String msg = getString(R.string.menu_font_size) + " : " + parameterFontInc;
        // Cancelling the previous toast lets quick presses replace the message instead of queuing
        // it.
        if (toast != null) toast.cancel();
        toast = ToastHelper.makeText(context, msg);
        toast.show();
    }

    private ParameterItem addParameterItem(ParameterValue item) {
        ParameterItem it = new ParameterItem(item);
        it.position = parameterFontInc;
        return it;
    }

    /*
     * Fragment callbacks
     */

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

        brakeTestItems = new ParameterValue[]{
                new ParameterValue(getString(R.string.brake_test_duration), "0", "s")
        };

        //EventBus callbacks
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBrakeTestResult(BrakeTestResultEvent e) {
        // Uses dataset and fastAdapter from onCreateView, so a result can only be shown once the
        // view has been built.
        if (e == null) return;

        // Example: 75250 ms formats as 01:15.250; mm counts minutes within the hour, so 3600000 ms
        // gives 00:00.000.
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss.SSS", Locale.US);
        // a duration, not a wall-clock time: format without the device time zone offset
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        brakeTestItems[0].value = sdf.format(new Date(e.durationMillis));
        // Row 0 is pointed at the updated value before it is rebound.
        dataset.get(0).callback = brakeTestItems[0];
        fastAdapter.notifyAdapterItemRangeChanged(0, 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        sharedPrefs = context.getSharedPreferences("PARAMETER_ITEM_CFG_BRAKE_TEST", Context.MODE_PRIVATE);
        parameterFontInc = sharedPrefs.getInt("FontSize", 12);

        View rootView = inflater.inflate(R.layout.fragment_brake, container, false);
        tvSpeed = rootView.findViewById(R.id.tvSpeed);

        RecyclerView rvParams = rootView.findViewById(R.id.rvParams);

        // use a linear layout manager
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvParams.setLayoutManager(layoutManager);

        // specify an adapter
        dataset = new ArrayList<>();
        // The only row; index 0 is the one onBrakeTestResult updates.
        dataset.add(addParameterItem(brakeTestItems[0]));

        ItemAdapter itemManager = new ItemAdapter();
        fastAdapter = FastAdapter.with(itemManager);
        rvParams.setAdapter(fastAdapter);
        // With item and layout animations off, rebinds redraw the row in place without animating.
        rvParams.setItemAnimator(null);
        rvParams.setLayoutAnimation(null);
        itemManager.add(dataset);

        return rootView;
    }

    @Override
    public void onDetach() {
        // Any IllegalStateException from unregistering is swallowed, so detaching still reaches
        // super.onDetach.
        try {
            EventBus.getDefault().unregister(this);
        } catch (IllegalStateException ignore) {
        }
        super.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEcuValueChanged(EcuValueEvent e) {
        if (e == null)
            return;

        // Only vehicle speed is shown; the value text goes into the view without its unit.
        if (e.parameter == EcuParameter.VEHICLE_SPEED) {
            tvSpeed.setText(e.value.value);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvKeyDown(KeyDownEvent e) {
        switch (e.keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                UpdateParameterItemFont(+1);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                UpdateParameterItemFont(-1);
                break;
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the current hint, so the visibility flag and the call below run again on every
        // resume.
        setUserVisibleHint(getUserVisibleHint());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isFragmentVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            androidx.activity.result.d_2.y(11, EventBus.getDefault());
        }
    }
}
