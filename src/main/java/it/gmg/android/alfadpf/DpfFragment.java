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

import java.util.ArrayList;
import java.util.List;

import events.EcuValueEvent;
import events.KeyDownEvent;
import events.ProVersionEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import util.ToastHelper;

/**
 * DPF status as six rows updated from EcuValueEvents. Pro-only values are masked with "*" until a
 * ProVersionEvent arrives.
 */
public class DpfFragment extends Fragment {
    Context context;
    private RecyclerView recyclerView;
    private List<ParameterItem> dataset;
    private p3.e_2 fastAdapter;
    private int parameterFontInc = 0;
    private SharedPreferences sharedPrefs;
    private boolean isFragmentVisibleToUser = false;
    private Toast toast;
    /**
     * Set by the sticky ProVersionEvent and never reset.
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
        sharedPrefs.edit().putInt("FontSize", parameterFontInc).apply();

        for (int i = 0; i < dataset.size(); i++) {
            dataset.get(i).position = parameterFontInc;
            fastAdapter.s(i, 1);
        }

        String msg = getString(R.string.menu_font_size) + " : " + parameterFontInc;
        if (toast != null) toast.cancel();
        toast = ToastHelper.makeText(context, msg);
        toast.show();
    }

    private ParameterItem addParameterItem(EcuValue item) {
        ParameterItem it = new ParameterItem(item);
        it.position = parameterFontInc;
        return it;
    }

    /**
     * datasetIndex serves both as the dataset index and as the RecyclerView child index, so this
     * relies on the six rows being attached as children 0 to 5 in order. Text containing "NOT
     * SUPPORTED" is matched case-sensitively. It hides the row and leaves its text unchanged.
     */
    private void updateDatasetItemValue(int datasetIndex, EcuValue value) {
        ViewGroup.LayoutParams lp = recyclerView.getChildAt(datasetIndex).getLayoutParams();

        if (value.text.contains("NOT SUPPORTED")) {
            // Collapsing the size as well as setting GONE leaves no gap where the row was.
            lp.width = 0;
            lp.height = 0;
            recyclerView.getChildAt(datasetIndex).setVisibility(View.GONE);
            recyclerView.getChildAt(datasetIndex).setLayoutParams(lp);
            return;
        }

        // Restores the size so a previously hidden row reappears once a supported value arrives.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        recyclerView.getChildAt(datasetIndex).setVisibility(View.VISIBLE);
        recyclerView.getChildAt(datasetIndex).setLayoutParams(lp);

        dataset.get(datasetIndex).callback.text = value.text;
        dataset.get(datasetIndex).callback.unit = value.unit;
        fastAdapter.s(datasetIndex, 1);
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
        // The font size is the stored value plus the base offset from AppUtil for this context.
        parameterFontInc = sharedPrefs.getInt("FontSize", 0) + AppUtil.getFontBaseOffset(this.context);

        View rootView = inflater.inflate(R.layout.fragment_dpf, container, false);

        recyclerView = rootView.findViewById(R.id.rvDpfInfo);

        // use a linear layout manager
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // specify an adapter
        dataset = new ArrayList<>();
        // This order fixes the row indices used in onEcuValueChanged. The rows are 0 last
        // regeneration time, 1 need regeneration, 2 regeneration count, 3 last km, 4 percent and 5
        // warnings.
        dataset.add(addParameterItem(new EcuValue(getString(R.string.DpfLastRegenTime), "", "")));
        dataset.add(addParameterItem(new EcuValue(getString(R.string.DpfNeedRegen), "", "")));
        dataset.add(addParameterItem(new EcuValue(getString(R.string.DpfRegenCount), "", "")));
        dataset.add(addParameterItem(new EcuValue(getString(R.string.DpfRegenLastKm), "", "")));
        dataset.add(addParameterItem(new EcuValue(getString(R.string.DpfRegenPercent), "", "")));
        dataset.add(addParameterItem(new EcuValue(getString(R.string.DpfWarnings), "", "")));

        q3.a_2 itemManager = new q3.a_2();
        fastAdapter = p3.e_2.w(itemManager);
        recyclerView.setAdapter(fastAdapter);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutAnimation(null);
        itemManager.a(dataset);

        return rootView;
    }

    @Override
    public void onDetach() {
        try {
            EventBus.getDefault().unregister(this);
        } catch (IllegalStateException ignore) {
        }
        super.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEcuValueChanged(EcuValueEvent e) {
        // the first six EcuParameter constants map onto the dataset rows
        switch (e.parameter.ordinal()) {
            case 1:
                if (!isProVersion) {
                    e.value.text = "*";
                }
                updateDatasetItemValue(3, e.value);
                break;
            case 4:
                if (!isProVersion) {
                    e.value.text = "*";
                }
                updateDatasetItemValue(1, e.value);
                break;
            case 2:
                if (!isProVersion) {
                    e.value.text = "*";
                }
                updateDatasetItemValue(4, e.value);
                break;
            case 5:
                if (!isProVersion) {
                    e.value.text = "*";
                }
                updateDatasetItemValue(5, e.value);
                break;
            case 0:
                if (!isProVersion) {
                    e.value.text = "*";
                }
                updateDatasetItemValue(2, e.value);
                break;
            // The only value shown without the pro version.
            case 3:
                updateDatasetItemValue(0, e.value);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvIsProVersion(ProVersionEvent e) {
        isProVersion = true;
    }

    /**
     * sticky: the last key event is replayed on register. The visibility flag is false until a
     * hint arrives, so the replay leaves the font unchanged.
     */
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
