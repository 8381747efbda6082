/*
 * Shows a six-row list of ECU values in a fragment and keeps it current from EventBus value
 * events. onCreateView loads the saved font size, adjusted by a base offset from AppUtil, and
 * builds the rows in a fixed order. onEcuValueChanged maps parameter ordinals to those row indices
 * and writes value and unit into the existing row objects. Until a ProVersionEvent has been
 * received, five of the six values are replaced by * before display. Volume-key events resize
 * every row and save the size, but only while the fragment is marked visible.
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

import java.util.ArrayList;
import java.util.List;

import events.EcuValueEvent;
import events.KeyDownEvent;
import events.ProVersionEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import util.ToastHelper;

public class DpfFragment extends Fragment {
    Context context;
    private RecyclerView recyclerView;
    private List<ParameterItem> dataset;
    private FastAdapter fastAdapter;
    /**
     * Font size used by the rows, which is the saved value plus the base offset.
     */
    private int parameterFontInc = 0;
    private SharedPreferences sharedPrefs;
    /**
     * False by default; key events change nothing until setUserVisibleHint marks the fragment
     * visible.
     */
    private boolean isFragmentVisibleToUser = false;
    private Toast toast;
    /**
     * Only ever set to true, by any ProVersionEvent.
     */
    private boolean isProVersion = false;

    public DpfFragment() {
        // Required empty public constructor
    }

    /**
     * Update all ParameterItem font size
     *
     * @param step step to be added to value
     */
    private void UpdateParameterItemFont(int step) {
        if (!isFragmentVisibleToUser) return;

        parameterFontInc += step;
        // Only the difference from the base offset is saved. Example: if the offset is 14 and the
        // size goes from 16 to 17, then 3 is stored, and the next onCreateView reads 3 + 14 = 17.
        sharedPrefs.edit().putInt("FontSize", parameterFontInc - AppUtil.getFontBaseOffset(context)).apply();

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

    /**
     * Stores the value in the row at datasetIndex; binding the row hides it when the text contains
     * "NOT SUPPORTED" (case-sensitive) and shows it again once a supported value arrives.
     */
    private void updateDatasetItemValue(int datasetIndex, ParameterValue value) {
        // The row keeps its own value object and its label; only value and unit are copied into
        // it, so the event object is not held.
        dataset.get(datasetIndex).callback.value = value.value;
        dataset.get(datasetIndex).callback.unit = value.unit;
        fastAdapter.notifyAdapterItemRangeChanged(datasetIndex, 1);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

        //EventBus callbacks
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        sharedPrefs = context.getSharedPreferences("PARAMETER_ITEM_CFG_DPF", Context.MODE_PRIVATE);
        // When nothing has been saved, the stored part is 0, so the size starts at the base offset
        // itself.
        parameterFontInc = sharedPrefs.getInt("FontSize", 0) + AppUtil.getFontBaseOffset(this.context);

        View rootView = inflater.inflate(R.layout.fragment_dpf, container, false);

        recyclerView = rootView.findViewById(R.id.rvDpfInfo);

        // use a linear layout manager
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // specify an adapter
        dataset = new ArrayList<>();
        // This order fixes the row indices used in onEcuValueChanged. The rows are 0 clogging,
        // 1 regeneration process, 2 filter temperature, 3 differential pressure, 4 filter status
        // and 5 forced regeneration.
        dataset.add(addParameterItem(new ParameterValue(getString(R.string.DpfLastRegenTime), "", "")));
        dataset.add(addParameterItem(new ParameterValue(getString(R.string.DpfNeedRegen), "", "")));
        dataset.add(addParameterItem(new ParameterValue(getString(R.string.DpfRegenCount), "", "")));
        dataset.add(addParameterItem(new ParameterValue(getString(R.string.DpfRegenLastKm), "", "")));
        dataset.add(addParameterItem(new ParameterValue(getString(R.string.DpfRegenPercent), "", "")));
        dataset.add(addParameterItem(new ParameterValue(getString(R.string.DpfWarnings), "", "")));

        ItemAdapter itemManager = new ItemAdapter();
        fastAdapter = FastAdapter.with(itemManager);
        recyclerView.setAdapter(fastAdapter);
        // With item and layout animations off, frequent value rebinds redraw rows in place.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutAnimation(null);
        itemManager.add(dataset);

        return rootView;
    }

    @Override
    public void onDetach() {
        try {
            // Any IllegalStateException from unregistering is swallowed, so detaching still
            // reaches super.onDetach.
            EventBus.getDefault().unregister(this);
        } catch (IllegalStateException ignore) {
        }
        super.onDetach();
    }

    /**
     * Ordinal to row mapping: 0 to 2, 1 to 3, 2 to 4, 3 to 0, 4 to 1 and 5 to 5, with other
     * ordinals ignored; reordering the EcuParameter constants changes which value lands in which
     * row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEcuValueChanged(EcuValueEvent e) {
        // the first six EcuParameter constants map onto the dataset rows
        switch (e.parameter.ordinal()) {
            case 1:
                // The mask writes * into the event's own value object, which EventBus passes to
                // every subscriber of this event, so subscribers that handle it later also see *.
                if (!isProVersion) {
                    e.value.value = "*";
                }
                updateDatasetItemValue(3, e.value);
                break;
            case 4:
                if (!isProVersion) {
                    e.value.value = "*";
                }
                updateDatasetItemValue(1, e.value);
                break;
            case 2:
                if (!isProVersion) {
                    e.value.value = "*";
                }
                updateDatasetItemValue(4, e.value);
                break;
            case 5:
                if (!isProVersion) {
                    e.value.value = "*";
                }
                updateDatasetItemValue(5, e.value);
                break;
            case 0:
                if (!isProVersion) {
                    e.value.value = "*";
                }
                updateDatasetItemValue(2, e.value);
                break;
            case 3:
                // Ordinal 3 is the only value shown without the pro check.
                updateDatasetItemValue(0, e.value);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvIsProVersion(ProVersionEvent e) {
        isProVersion = true;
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
            androidx.activity.result.d_2.y(2, EventBus.getDefault());
        }
    }
}
