/*
 * Shows live vehicle speed and three acceleration-test times in a RecyclerView, driven by EventBus
 * events posted elsewhere. onAttach builds the three ParameterValue entries and registers with the
 * bus. onCreateView must run before any result or key event touches the list, because it creates
 * dataset, fastAdapter and the preferences handle. Speed events write straight into tvSpeed, test
 * results rewrite the three values in place, and volume keys change one font step that all rows
 * share and that is saved under FontSize. setUserVisibleHint tracks visibility, and font changes
 * only happen while the fragment is visible.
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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.adapters.ItemAdapter;

import events.EcuValueEvent;
import events.KeyDownEvent;
import events.TestResultEvent;

import it.gmg.android.alfadpf.UI.TextViewAutoResizeEx;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.pid.EcuParameter;
import util.ToastHelper;

public class AccFragment extends Fragment {

    private FastAdapter fastAdapter;
    private List<ParameterItem> dataset;

    private SharedPreferences sharedPref_pars;

    private TextViewAutoResizeEx tvSpeed;

    private Context context;
    private Toast toast;

    /**
     * Font step copied into each row's position field; onCreateView loads it from preferences and
     * defaults it to 12.
     */
    private int parameterFontInc = 0;
    private boolean isFragmentVisibleToUser = false;

    /**
     * Created in onAttach; entry i backs row i of dataset, so both must keep the same order.
     */
    private ParameterValue[] parameterItems = null;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEcuValueChanged(final EcuValueEvent event) {

        if(event == null) return;

        // Other parameters are ignored here; the value string is shown exactly as received.
        if(event.parameter == EcuParameter.VEHICLE_SPEED) {
            tvSpeed.setText(event.value.value);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccTestResult(final TestResultEvent event) {

        if(event == null) return;

        // Assumes event.times holds at least three millisecond durations, matched by index to the
        // three rows, and that onCreateView has already built dataset and fastAdapter.
        for(int i = 0; i < 3; i++) {
            Date date = new Date(event.times[i]);
            // The pattern keeps minutes 0 to 59, seconds and milliseconds, and hours are not
            // shown. Example: 12345 ms formats as 00:12.345.
            SimpleDateFormat df = new SimpleDateFormat("mm:ss.SSS", Locale.US);
            // durations, not wall-clock times: format without the device time zone offset
            df.setTimeZone(TimeZone.getTimeZone("UTC"));
            parameterItems[i].value = df.format(date);

            // Reassigning the callback and notifying only position i refreshes that one row
            // without rebinding the others.
            dataset.get(i).callback = parameterItems[i];
            fastAdapter.notifyAdapterItemRangeChanged(i, 1);
        }
    }

    /**
     * Sticky, so the last key event is replayed when onAttach registers; UpdateParameterItemFont
     * then returns early because the fragment is not yet marked visible. Keys other than volume up
     * and down are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvKeyDown(final KeyDownEvent event) {

        switch (event.keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                UpdateParameterItemFont(1);
                break;

            case KeyEvent.KEYCODE_VOLUME_DOWN:
                UpdateParameterItemFont(-1);
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Feeds the current hint back through setUserVisibleHint so the visibility flag and its
        // side effects are refreshed on each resume.
        setUserVisibleHint(getUserVisibleHint());
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {

        super.onMultiWindowModeChanged(isInMultiWindowMode);

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;

        // Values start at "0" with unit s until onAccTestResult replaces them.
        parameterItems = new ParameterValue[] { new ParameterValue(getString(R.string.acc_test_0_100_label), "0", "s"),
                new ParameterValue(getString(R.string.acc_100_150), "0", "s"),
                new ParameterValue(getString(R.string.acc_150_200), "0", "s") };

        // The guard avoids a second registration when the fragment is attached again, which
        // EventBus rejects with an exception.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        sharedPref_pars = context.getSharedPreferences("PARAMETER_ITEM_CFG_ACC_TEST", Context.MODE_PRIVATE);
        // The stored step survives restarts; with no saved value every row starts at 12.
        parameterFontInc = sharedPref_pars.getInt("FontSize", 12);

        View v = inflater.inflate(R.layout.single_backup_list, container, false);

        tvSpeed = v.findViewById(R.id.value_speed);
        RecyclerView recyclerView = v.findViewById(R.id.backup_restore_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        dataset = new ArrayList<>();
        dataset.add(addParameterItem(parameterItems[0]));
        dataset.add(addParameterItem(parameterItems[1]));
        dataset.add(addParameterItem(parameterItems[2]));

        ItemAdapter itemManager = new ItemAdapter();
        fastAdapter = FastAdapter.with(itemManager);
        recyclerView.setAdapter(fastAdapter);
        // With no item animator, the per-row change notifications repaint at once instead of
        // animating.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutAnimation(null);

        itemManager.add(dataset);

        return v;
    }

    /**
     * Only builds the row and stamps it with the current font step; callers add it to dataset
     * themselves.
     */
    private ParameterItem addParameterItem(ParameterValue item) {

        ParameterItem item_row = new ParameterItem(item);
        item_row.position = parameterFontInc;
        return item_row;
    }

    @Override
    public void onDetach() {
        // An IllegalStateException from unregister is swallowed so that super.onDetach still runs.
        try {
            EventBus.getDefault().unregister(this);
        }catch(IllegalStateException ignored) {}
        super.onDetach();
    }

    @Override
    public void setUserVisibleHint(boolean isFragmentVisibleToUser) {

        super.setUserVisibleHint(isFragmentVisibleToUser);
        // Stored for UpdateParameterItemFont, which ignores volume keys while this is false.
        this.isFragmentVisibleToUser = isFragmentVisibleToUser;

        if(isFragmentVisibleToUser) {
            androidx.activity.result.d_2.y(10, EventBus.getDefault());
        }
    }

    private void UpdateParameterItemFont(int increment) {

        if(!isFragmentVisibleToUser) return;  // only while the fragment is visible

        // Example: step 12 plus volume up gives 13, which is saved with apply (an asynchronous
        // write), pushed to every row and announced in a toast. No bounds are applied, so repeated
        // presses can go below zero.
        this.parameterFontInc += increment;
        sharedPref_pars.edit().putInt("FontSize", this.parameterFontInc).apply();

        for(int i = 0; i < dataset.size(); i++) {
            dataset.get(i).position = this.parameterFontInc;
            fastAdapter.notifyAdapterItemRangeChanged(i, 1);
        }

        String message = getString(R.string.font_size) + " : " + this.parameterFontInc;
        // Cancelling the previous toast keeps rapid presses from queueing a stack of toasts.
        if(toast != null) toast.cancel();
        toast = ToastHelper.makeText(context, message);
        toast.show();
    }
}
