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
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import events.EcuValueEvent;
import events.KeyDownEvent;
import events.ProVersionEvent;
import util.ToastHelper;

/**
 * Shows six fixed injection and torque rows that are updated from EcuValueEvent. It is registered
 * on EventBus from onAttach to onDetach.
 */
public class EgrFragment extends Fragment
{
    private p3.e_2 fastAdapter;
    private List<ParameterItemDelegate> dataset;
    private int parameterFontInc = 0;
    private Toast toast;
    private SharedPreferences sharedPref_pars;
    Context context;
    private RecyclerView recyclerView;
    private boolean isFragmentVisibleToUser = false, isProVersion = false;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context); this.context = context;
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this); }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        sharedPref_pars = context.getSharedPreferences("PARAMETER_ITEM_CFG_EGR", 0);
        parameterFontInc = sharedPref_pars.getInt("FontSize", 0);
        // The row step is the saved value plus AppUtil's base offset.
        parameterFontInc += AppUtil.getFontBaseOffset(context);
        final View view = inflater.inflate(R.layout.fragment_egr, container, false);

        recyclerView = view.findViewById(R.id.EgrList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        dataset = new ArrayList<>();
        // This order fixes the row indices used in onEcuValueChanged: 0 InjectionRate, 1
        // TorqueRatePerCy, 2 InjectionRateReq, 3 EngTorque, 4 EngTorqueReq, 5 InjectionTiming.
        // Reordering these rows requires changing the case mapping.
        dataset.add(addParameterItem(new EcuValue(getString(R.string.InjectionRate), "", "")));
        dataset.add(addParameterItem(new EcuValue(getString(R.string.TorqueRatePerCy), "", "")));
        dataset.add(addParameterItem(new EcuValue(getString(R.string.InjectionRateReq), "", "")));
        dataset.add(addParameterItem(new EcuValue(getString(R.string.EngTorque), "", "")));
        dataset.add(addParameterItem(new EcuValue(getString(R.string.EngTorqueReq), "", "")));
        dataset.add(addParameterItem(new EcuValue(getString(R.string.InjectionTiming), "", "")));

        final q3.a_2 mItemAdapter = new q3.a_2();
        fastAdapter = p3.e_2.w(mItemAdapter);
        recyclerView.setAdapter(fastAdapter); recyclerView.setItemAnimator(null); recyclerView.setLayoutAnimation(null);
        mItemAdapter.a(dataset);

        return view;
    }

    /**
     * x is used both as the dataset index and as the RecyclerView child index, so it assumes the
     * rows are laid out as children in dataset order.
     */
    private void updateDatasetItemValue(int x, EcuValue ecuValue)
    {
        ViewGroup.LayoutParams lp = recyclerView.getChildAt(x).getLayoutParams();

        // A "NOT SUPPORTED" value collapses the row to 0x0 and hides it, leaving the stored value
        // unchanged.
        if (ecuValue.value.contains("NOT SUPPORTED"))
        {
            lp.width=0; lp.height=0;
            recyclerView.getChildAt(x).setVisibility(View.GONE);
            recyclerView.getChildAt(x).setLayoutParams(lp);
            return;
        }

        // Size and visibility are restored on every value, because a row hidden earlier would
        // otherwise keep its 0x0 size.
        lp.width= ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height= ViewGroup.LayoutParams.WRAP_CONTENT;
        recyclerView.getChildAt(x).setVisibility(View.VISIBLE);
        recyclerView.getChildAt(x).setLayoutParams(lp);

        dataset.get(x).callback.value = ecuValue.value;
        dataset.get(x).callback.unit = ecuValue.unit;
        fastAdapter.s(x, 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEcuValueChanged(EcuValueEvent event)
    {
        // Maps ordinals to rows as 38→2, 39→0, 40→1, 41→3, 42→4 and 43→5. Any other ordinal is
        // ignored. Adding enum constants before these shifts the mapping.
        switch (event.pname.ordinal())
        {
            case 38:
                // Without the pro version the value is masked as "*". This mutates the shared
                // event object, so subscribers called afterwards also see "*".
                if (!isProVersion) event.ecuValue.value = "*";
                updateDatasetItemValue(2, event.ecuValue); break;
            case 39:
                if (!isProVersion) event.ecuValue.value = "*";
                updateDatasetItemValue(0, event.ecuValue); break;
            case 40:
                if (!isProVersion) event.ecuValue.value = "*";
                updateDatasetItemValue(1, event.ecuValue); break;
            case 41:
                if (!isProVersion) event.ecuValue.value = "*";
                updateDatasetItemValue(3, event.ecuValue); break;
            case 42:
                if (!isProVersion) event.ecuValue.value = "*";
                updateDatasetItemValue(4, event.ecuValue); break;
            case 43:
                if (!isProVersion) event.ecuValue.value = "*";
                updateDatasetItemValue(5, event.ecuValue); break;
        }
    }

    /**
     * Sticky, so a ProVersionEvent posted before registration still unlocks the values. Nothing
     * resets the flag to false.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvIsProVersion(ProVersionEvent event)
    { isProVersion = true; }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvKeyDown(KeyDownEvent event)
    {
        switch (event.key)
        { case KeyEvent.KEYCODE_VOLUME_UP: UpdateParameterItemFont(1); break;
            case KeyEvent.KEYCODE_VOLUME_DOWN: UpdateParameterItemFont(-1); break;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Re-applies the hint on resume so the visible-only work also runs then.
        setUserVisibleHint(getUserVisibleHint());
    }

    @Override
    public void setUserVisibleHint(boolean isFragmentVisibleToUser)
    {
        super.setUserVisibleHint(isFragmentVisibleToUser);
        this.isFragmentVisibleToUser = isFragmentVisibleToUser;

        if  (isFragmentVisibleToUser)
        { androidx.activity.result.d_2.y(5, EventBus.getDefault()); }
    }

    /**
     * Same rule as the DTC screen: unbounded step, saved with apply, every row rebound, ignored
     * while hidden.
     */
    private void UpdateParameterItemFont(int inc)
    {
        if (!isFragmentVisibleToUser) return;
        parameterFontInc += inc;
        sharedPref_pars.edit().putInt("FontSize", parameterFontInc).apply();
        for (int x = 0; x < dataset.size(); x++)
        { dataset.get(x).position = parameterFontInc;
            fastAdapter.s(x, 1);
        }

        String parLabel = getString(R.string.TextSize);
        String toastText = String.format(Locale.US, "%s : %d", parLabel, parameterFontInc);
        // Cancelling the previous toast keeps rapid presses from queueing.
        if (toast != null) toast.cancel();
        toast = ToastHelper.makeText(context, toastText);
        toast.show();
    }

    @Override
    public void onDetach()
    {
        try
        {
            // An IllegalStateException is swallowed so detach always completes.
            EventBus.getDefault().unregister(this);
        }
        catch (IllegalStateException ignored) {}
        super.onDetach();
    }


    /**
     * New rows start at the current font step, including the base offset.
     */
    private ParameterItemDelegate addParameterItem(EcuValue parameterValue)
    {
        ParameterItemDelegate newItem = new ParameterItemDelegate(parameterValue);
        newItem.position = parameterFontInc;
        return newItem;
    }
}
