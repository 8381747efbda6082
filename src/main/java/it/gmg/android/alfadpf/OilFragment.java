/*
 * Lists five oil-related engine readings in a RecyclerView and updates each row in place from ECU
 * value events on the default EventBus. The rows are built with empty values on each onCreateView,
 * and each handled parameter ordinal writes into a fixed index of that list before refreshing only
 * that row. Volume key events change one font offset shared by all rows while the page is visible.
 * That offset, minus a base from AppUtil, is saved in private preferences. Until the sticky pro
 * event arrives, every row except index 1 is shown as "*".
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

import events.EcuValueEvent;
import events.KeyDownEvent;
import events.ProVersionEvent;
import util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OilFragment extends Fragment {

    private RecyclerView recyclerView;
    private FastAdapter fastAdapter;
    /**
     * Row models in display order. Indices 0 to 4 are hard-coded in onEcuValueChanged, so adding
     * or reordering rows changes which reading lands where.
     */
    private List<ParameterItem> dataset;
    private SharedPreferences sharedPrefs;
    /**
     * The font offset in use, equal to the stored preference plus the base offset; it is written
     * into each item's position field.
     */
    private int parameterFontInc = 0;
    private boolean isProVersion = false;

    /**
     * The last font-size toast; it is cancelled before a new one is shown, so rapid key presses do
     * not queue toasts.
     */
    private Toast toast;

    /**
     * Holds the last visibility hint; font changes are ignored while it is false.
     */
    private boolean isFragmentVisibleToUser = false;

    Context context;

    public OilFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Read on every view creation. A stored 2 with a base of 3 gives an offset of 5.
        sharedPrefs = context.getSharedPreferences("PARAMETER_ITEM_CFG_OIL", Context.MODE_PRIVATE);
        parameterFontInc = sharedPrefs.getInt("FontSize", 0);
        parameterFontInc += AppUtil.getFontBaseOffset(context);

        View v = inflater.inflate(R.layout.fragment_oil, container, false);

        recyclerView = v.findViewById(R.id.recycler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);

        // A fresh list for each view; updates mutate these items and then refresh by the same
        // index.
        dataset = new ArrayList<>();

        dataset.add(addParameterItem(new ParameterValue(getString(R.string.oil_temp), "", "")));
        dataset.add(addParameterItem(new ParameterValue(getString(R.string.engine_rpm), "", "")));
        dataset.add(addParameterItem(new ParameterValue(getString(R.string.oil_level), "", "")));
        dataset.add(addParameterItem(new ParameterValue(getString(R.string.sump_level), "", "")));
        dataset.add(addParameterItem(new ParameterValue(getString(R.string.oil_life), "", "")));

        ItemAdapter itemManager = new ItemAdapter();

        fastAdapter = FastAdapter.with(itemManager);

        recyclerView.setAdapter(fastAdapter);
        // With animations off, the frequent single-row refreshes redraw without animating.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutAnimation(null);

        // Items are added in dataset order, so adapter positions match dataset indices.
        itemManager.add(dataset);

        return v;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        this.isFragmentVisibleToUser = isVisibleToUser;

        if (isVisibleToUser) {
            // Runs only on becoming visible, including the forced call from onResume; this screen
            // passes 6.
            androidx.activity.result.d_2.y(6, EventBus.getDefault());
        }
    }

    private ParameterItem addParameterItem(ParameterValue v) {
        // The font offset travels on the item's position field, which is set when the item is
        // created.
        ParameterItem o = new ParameterItem(v);
        o.position = parameterFontInc;
        return o;
    }

    /**
     * The id is the dataset index. Binding the row collapses it to 0×0 and hides it for a
     * "NOT SUPPORTED" value.
     */
    private void updateDatasetItemValue(int id, ParameterValue v) {
            dataset.get(id).callback.value = v.value;
            dataset.get(id).callback.unit = v.unit;
            fastAdapter.notifyAdapterItemRangeChanged(id, 1);
    }

    private void UpdateParameterItemFont(int inc) {
        // Keeps a volume key from resizing this list while another page is visible.
        if (!isFragmentVisibleToUser) {
            return;
        }

        parameterFontInc += inc;
        // Saved without the base offset. With a base of 3 and an offset now at 6, 3 is stored, and
        // onCreateView adds the base back.
        sharedPrefs.edit().putInt("FontSize", parameterFontInc - AppUtil.getFontBaseOffset(context)).apply();

        // Every row gets the new offset and is refreshed one at a time.
        for (int i = 0; i < dataset.size(); i++) {
            ParameterItem item = dataset.get(i);
            item.position = parameterFontInc;
            fastAdapter.notifyAdapterItemRangeChanged(i, 1);
        }
        String toastMsg = getString(R.string.fontSize) + " : " + parameterFontInc;
        if (toast != null) {
            toast.cancel();
        }
        toast = ToastHelper.makeText(context, toastMsg);
        toast.show();
    }

    /**
     * Without pro, every row except the distance to the next oil change shows "*". The mask is written into the event's own value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEcuValueChanged(EcuValueEvent ev) {
        // parameter types are dispatched by their ordinal to a fixed row of the list
        switch (ev.parameter.ordinal()) {
            case 14:
                if (!isProVersion) {
                    // The mask overwrites the event's own value object, so any subscriber called
                    // after this one also sees "*".
                    ev.value.value = "*";
                }
                updateDatasetItemValue(0, ev.value);
                break;

            case 16:
                // The row at index 1 is never masked.
                updateDatasetItemValue(1, ev.value);
                break;
            case 51:
                if (!isProVersion) {
                    ev.value.value = "*";
                }
                updateDatasetItemValue(2, ev.value);
                break;
            case 52:
                if (!isProVersion) {
                    ev.value.value = "*";
                }
                updateDatasetItemValue(3, ev.value);
                break;
            case 53:
                if (!isProVersion) {
                    ev.value.value = "*";
                }
                updateDatasetItemValue(4, ev.value);
                break;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvKeyDown(KeyDownEvent ev) {
        // Because the subscription is sticky, the last key event is delivered again on
        // registration; it is ignored then unless the fragment is already marked visible.
        switch (ev.keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                UpdateParameterItemFont(1);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                UpdateParameterItemFont(-1);
                break;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvIsProVersion(ProVersionEvent ev) {
        // Any ProVersionEvent unmasks the rows for later events only; rows already shown keep "*"
        // until their next update.
        isProVersion = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the hint so isFragmentVisibleToUser and the visible-only call are refreshed
        // when the fragment comes back.
        setUserVisibleHint(getUserVisibleHint());
    }

    @Override
    public void onAttach(Context ctx){
        super.onAttach(ctx);

        context = ctx;

        if (!EventBus.getDefault().isRegistered(this)) {
            // Registering in onAttach keeps rows updating while paused; the check avoids a second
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
        }
        catch (IllegalStateException e) {

        }
        super.onDetach();
    }
}
