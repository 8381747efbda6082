/*
 * Maps EcuValueEvent updates onto six rows, choosing the row by the parameter's enum ordinal. The
 * rows are built once in onCreateView. onEcuValueChanged picks a row index, and
 * updateDatasetItemValue writes the value and unit into that row and rebinds it. Until a
 * ProVersionEvent arrives, each value shown is replaced with "*". Volume key events change a font
 * step that is saved, minus the app's base offset, in the PARAMETER_ITEM_CFG_EGR preferences, and
 * they act only while the fragment is visible.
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
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import events.EcuValueEvent;
import events.KeyDownEvent;
import events.ProVersionEvent;
import util.ToastHelper;

/**
 * Shows six fixed EGR valve rows that are updated from EcuValueEvent. It is registered
 * on EventBus from onAttach to onDetach.
 */
public class EgrFragment extends Fragment
{
    private FastAdapter fastAdapter;
    private List<ParameterItem> dataset;
    /**
     * The font step in use, including AppUtil.getFontBaseOffset; the stored preference holds it
     * without that offset.
     */
    private int parameterFontInc = 0;
    private Toast toast;
    private SharedPreferences sharedPref_pars;
    Context context;
    private RecyclerView recyclerView;
    /**
     * isProVersion only ever turns true, on the first ProVersionEvent, and nothing here resets it.
     */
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
        // The saved step excludes the base offset, so it is added back here: a saved 1 with a base
        // of 2 gives the rows a step of 3.
        parameterFontInc += AppUtil.getFontBaseOffset(context);
        final View view = inflater.inflate(R.layout.fragment_egr, container, false);

        recyclerView = view.findViewById(R.id.EgrList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        dataset = new ArrayList<>();
        // This order fixes the row indices used in onEcuValueChanged: 0 measured position, 1
        // target position, 2 control status, 3 duty cycle, 4 last offset learnt, 5 cooler bypass.
        // Reordering these rows requires changing the case mapping.
        dataset.add(addParameterItem(new ParameterValue(getString(R.string.egr_valve_measured_position), "", "")));
        dataset.add(addParameterItem(new ParameterValue(getString(R.string.egr_valve_target_position), "", "")));
        dataset.add(addParameterItem(new ParameterValue(getString(R.string.egr_valve_control_status), "", "")));
        dataset.add(addParameterItem(new ParameterValue(getString(R.string.egr_valve_duty_cycle_command), "", "")));
        dataset.add(addParameterItem(new ParameterValue(getString(R.string.egr_valve_last_offset_learnt), "", "")));
        dataset.add(addParameterItem(new ParameterValue(getString(R.string.egr_cooler_bypass_command), "", "")));

        final ItemAdapter mItemAdapter = new ItemAdapter();
        fastAdapter = FastAdapter.with(mItemAdapter);
        recyclerView.setAdapter(fastAdapter); recyclerView.setItemAnimator(null); recyclerView.setLayoutAnimation(null);
        mItemAdapter.add(dataset);

        return view;
    }

    /**
     * Stores the value in row x; binding the row collapses it for a "NOT SUPPORTED" value and
     * restores it for any other.
     */
    private void updateDatasetItemValue(int x, ParameterValue ecuValue)
    {
        // Writes into the existing row object instead of replacing it, so the adapter only needs
        // to rebind position x.
        dataset.get(x).callback.value = ecuValue.value;
        dataset.get(x).callback.unit = ecuValue.unit;
        fastAdapter.notifyAdapterItemRangeChanged(x, 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEcuValueChanged(EcuValueEvent event)
    {
        // Ordinals map to rows as follows: 39 to 0, 40 to 1, 38 to 2, 41 to 3, 42 to 4 and 43 to
        // 5. Any other ordinal is ignored.
        switch (event.parameter.ordinal())
        {
            case 38:
                // The "*" is written into the event object itself, which EventBus hands to every
                // subscriber, so subscribers called after this one also see it.
                if (!isProVersion) event.value.value = "*";
                updateDatasetItemValue(2, event.value); break;
            case 39:
                if (!isProVersion) event.value.value = "*";
                updateDatasetItemValue(0, event.value); break;
            case 40:
                if (!isProVersion) event.value.value = "*";
                updateDatasetItemValue(1, event.value); break;
            case 41:
                if (!isProVersion) event.value.value = "*";
                updateDatasetItemValue(3, event.value); break;
            case 42:
                if (!isProVersion) event.value.value = "*";
                updateDatasetItemValue(4, event.value); break;
            case 43:
                if (!isProVersion) event.value.value = "*";
                updateDatasetItemValue(5, event.value); break;
        }
    }

    /**
     * Any ProVersionEvent, whatever it contains, enables real values. Being sticky, one posted
     * before this fragment registers still reaches it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvIsProVersion(ProVersionEvent event)
    { isProVersion = true; }

    /**
     * Only the two volume key codes change the step. Other fragments get the same sticky event,
     * and the visibility flag in UpdateParameterItemFont decides whether this one reacts.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvKeyDown(KeyDownEvent event)
    {
        switch (event.keyCode)
        { case KeyEvent.KEYCODE_VOLUME_UP: UpdateParameterItemFont(1); break;
            case KeyEvent.KEYCODE_VOLUME_DOWN: UpdateParameterItemFont(-1); break;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Re-runs setUserVisibleHint with the current hint so the flag is refreshed on every
        // resume.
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

    private void UpdateParameterItemFont(int inc)
    {
        if (!isFragmentVisibleToUser) return;
        parameterFontInc += inc;
        // Subtracting the base offset keeps the stored value independent of it: a step of 4 with a
        // base of 2 is saved as 2, and it reloads as 4 if the base is unchanged.
        sharedPref_pars.edit().putInt("FontSize", parameterFontInc - AppUtil.getFontBaseOffset(context)).apply();
        // The step goes into each row's position field, the same field addParameterItem sets when
        // rows are created.
        for (int x = 0; x < dataset.size(); x++)
        { dataset.get(x).position = parameterFontInc;
            fastAdapter.notifyAdapterItemRangeChanged(x, 1);
        }

        String parLabel = getString(R.string.TextSize);
        // The toast shows the full step including the base offset, not the number that was saved.
        String toastText = String.format(Locale.US, "%s : %d", parLabel, parameterFontInc);
        if (toast != null) toast.cancel();
        toast = ToastHelper.makeText(context, toastText);
        toast.show();
    }

    @Override
    public void onDetach()
    {
        try
        {
            // Swallowing IllegalStateException lets super.onDetach run even if unregistering
            // throws.
            EventBus.getDefault().unregister(this);
        }
        catch (IllegalStateException ignored) {}
        super.onDetach();
    }


    private ParameterItem addParameterItem(ParameterValue parameterValue)
    {
        ParameterItem newItem = new ParameterItem(parameterValue);
        // Each row starts at the step loaded in onCreateView, so rows show the saved size from the
        // first bind.
        newItem.position = parameterFontInc;
        return newItem;
    }
}
