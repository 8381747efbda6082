/*
 * Shows eleven ECU readings as rows in a RecyclerView and keeps them current from events on the
 * default EventBus. Rows are built once in onCreateView with empty values. onEcuValueChanged maps
 * each parameter ordinal to a row index, writes the value and unit into that row and notifies the
 * adapter for that one position. Volume-key events change a shared font step, which is saved in
 * private preferences and copied into every row, but only while the fragment is marked visible. A
 * sticky pro event stops the masking of seven readings, and nothing in this class clears it again.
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

public class InfoFragment extends Fragment
{
    Context context;
    private RecyclerView recyclerView;
    private FastAdapter fastAdapter;
    private List<ParameterItem> dataset;
    /**
     * Font step used by every row: the saved preference value plus AppUtil.getFontBaseOffset. It
     * is stored with the offset removed and read back with the offset added again.
     */
    private int parameterFontInc = 0;
    private SharedPreferences sharedPref_pars;
    /**
     * Starts false, so key events that arrive before the first visible hint change nothing. That
     * includes a sticky one replayed at registration.
     */
    private boolean isFragmentVisibleToUser=false;
    private Toast toast;
    /**
     * Set only by the sticky ProVersionEvent and never cleared here. While it is false, seven of
     * the readings are shown as "*".
     */
    private boolean isProVersion =false;

    public InfoFragment() {}

    private void UpdateParameterItemFont(int iStep)
    {
        int l;


        // Hidden fragments ignore volume keys, so only the page on screen changes its font size.
        if (!isFragmentVisibleToUser)
            return;

        parameterFontInc += iStep;
        // Saved without the base offset. With an offset of 2 and a step of 4 after this press, 2
        // is stored, and onCreateView later adds 2 back to get 4.
        sharedPref_pars.edit().putInt("FontSize", parameterFontInc - AppUtil.getFontBaseOffset(context)).apply();

        // Each row gets its own single-position notification so the adapter rebinds it with the
        // new step.
        for (l = 0; l < dataset.size(); l++) {

            dataset.get(l).position = parameterFontInc;
            fastAdapter.notifyAdapterItemRangeChanged( l, 1);

        }


        String message = getString(R.string.param_comp_fontsize_caption) +" : " + parameterFontInc;

        // Cancelling the previous toast makes repeated presses replace the message instead of
        // queuing one toast per press.
        if (toast != null) toast.cancel();
        toast = ToastHelper.makeText(context, message);
        toast.show();
    }


    private ParameterItem addParameterItem(ParameterValue msg)
    {
        ParameterItem pi = new ParameterItem( msg);
        // New rows start at the current font step so they match the size already chosen.
        pi.position = parameterFontInc;

        return pi;
    }

    /**
     * Stores the value in the row at position. Binding the row collapses it to zero size and GONE
     * for a value containing "NOT SUPPORTED" and restores full width for any other value.
     */
    private void updateDatasetItemValue(int position, ParameterValue pv)
    {

        // Only the value and unit are replaced. The row label stays as built in onCreateView.
        dataset.get(position).callback.value = pv.value;
        dataset.get(position).callback.unit = pv.unit;

        fastAdapter.notifyAdapterItemRangeChanged(position, 1);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

        // EventBus throws if the same subscriber registers twice, so a repeated attach is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        sharedPref_pars = context.getSharedPreferences( "PARAMETER_ITEM_CFG_INFO", Context.MODE_PRIVATE);
        // A missing key gives 0, which becomes just the base offset after the next line.
        parameterFontInc = sharedPref_pars.getInt( "FontSize", 0);

        parameterFontInc += AppUtil.getFontBaseOffset(context);


        View view = inflater.inflate(R.layout.fragment_info, container, false);

        recyclerView = view.findViewById(R.id.recyclerInfo);
        recyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context, 1, false));


        dataset = new ArrayList<>();


        // Rows start empty. Index 0 is the ISO code, through index 10 for the last row; the ECU
        // switch relies on these indices.
        dataset.add(addParameterItem(new ParameterValue(getString(R.string.EuroCodeLabel), "", "")));

        dataset.add(addParameterItem(new ParameterValue(getString(R.string.info_diagn_voltage), "", "")));
        dataset.add(addParameterItem(new ParameterValue(getString(R.string.km_per_litre_caption), "", "")));
        dataset.add(addParameterItem(new ParameterValue(getString(R.string.cons_inst), "", "")));
        dataset.add(addParameterItem(new ParameterValue(getString(R.string.cons_med), "", "")));
        dataset.add(addParameterItem(new ParameterValue(getString(R.string.reg_inprogress), "", "")));

        dataset.add(addParameterItem(new ParameterValue(getString(R.string.odo_caption), "", "")));
        dataset.add(addParameterItem(new ParameterValue(getString(R.string.gear_caption), "", "")));
        dataset.add(addParameterItem(new ParameterValue(getString(R.string.clutch_count), "", "")));
        dataset.add(addParameterItem(new ParameterValue(getString(R.string.eco_score_caption), "", "")));
        dataset.add(addParameterItem(new ParameterValue(getString(2131824060), "", "")));

        ItemAdapter itemAdapter = new ItemAdapter();
        fastAdapter = FastAdapter.with(itemAdapter);

        recyclerView.setAdapter(fastAdapter);
        // Animations are off, so the frequent single-row change notifications redraw rows without
        // animating each update.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutAnimation(null);

        // The adapter receives the rows in dataset order. That is what lets a dataset index serve
        // as the adapter position in updateDatasetItemValue.
        itemAdapter.add(dataset);




        return view;
    }

    @Override
    public void onDetach() {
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
        // cases are ordinals of the ECU parameter type, targets are indices of the dataset rows
        switch (messaggio.parameter.ordinal())
        {
            // Switching on ordinal() ties each case to the declaration order of the parameter
            // enum. Inserting or moving a constant there shifts these numbers and sends values to
            // the wrong rows.
            case 21:
                updateDatasetItemValue(0, messaggio.value);
                break;
            case 23:
                updateDatasetItemValue(1, messaggio.value);
                break;
            case 24:
                updateDatasetItemValue(2, messaggio.value);
                break;
            case 6:
                // the lite version hides the value
                if (!isProVersion) messaggio.value.value = "*";
                // The mask is written into the event's own value object before the row copies it.
                updateDatasetItemValue(3, messaggio.value);
                break;
            case 7:
                if (!isProVersion) messaggio.value.value = "*";
                updateDatasetItemValue(4, messaggio.value);
                break;
            case 8:
                if (!isProVersion) messaggio.value.value = "*";
                updateDatasetItemValue(5, messaggio.value);
                break;
            case 9:
                if (!isProVersion) messaggio.value.value = "*";
                updateDatasetItemValue(6, messaggio.value);
                break;
            case 10:
                if (!isProVersion) messaggio.value.value = "*";
                updateDatasetItemValue(7, messaggio.value);
                break;
            case 11:
                if (!isProVersion) messaggio.value.value = "*";
                updateDatasetItemValue(8, messaggio.value);
                break;
            case 15:
                if (!isProVersion) messaggio.value.value = "*";
                updateDatasetItemValue(9, messaggio.value);
                break;
            case 30:
                updateDatasetItemValue(10, messaggio.value);
                break;
        }
    }


    /**
     * Sticky, so the last key event posted before registration is delivered at once. The
     * visibility check drops it unless the fragment is already visible.
     */
    @Subscribe( sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvKeyDown(KeyDownEvent messaggio)
    {
        switch( messaggio.keyCode)
        {
            case KeyEvent.KEYCODE_VOLUME_UP:
                UpdateParameterItemFont(1);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                UpdateParameterItemFont(-1);
                break;
        }
    }



    @Subscribe( sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvIsProVersion( ProVersionEvent messaggio)
    {
        // The event's contents are not read; receiving it at all marks the pro version.
        isProVersion =true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-applies the current hint so the visibility flag and the bus call below run again on
        // each resume.
        setUserVisibleHint(getUserVisibleHint());

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This flag is what UpdateParameterItemFont checks before changing any font.
        isFragmentVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {

            androidx.activity.result.d_2.y(7, EventBus.getDefault());

        }
    }
}
