/*
 * Lists diagnostic trouble codes in a RecyclerView and talks to the rest of the app only through
 * EventBus, registering in onAttach and unregistering in onDetach. A DtcEvent replaces every row.
 * The clear button posts EraseDtcEvent once the user confirms a dialog. Volume key events change a
 * font step that is stored in the PARAMETER_ITEM_CFG_DTC preferences and copied into each row, and
 * they act only while the fragment is marked visible.
 */
package it.gmg.android.alfadpf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.adapters.ItemAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import dialog.ModeListener;
import events.EraseDtcEvent;
import events.DtcEvent;
import events.KeyDownEvent;
import util.ToastHelper;

public class DtcFragment extends Fragment
{
    private ItemAdapter itemAdapter;
    private FastAdapter fastAdapter;
    /**
     * Backing list for itemAdapter, which onEvDtc and UpdateParameterItemFont index by row, so its
     * order matches the adapter positions; it stays null until onCreateView runs.
     */
    private List<DtcItem> dataset;
    private int dtcFontInc = 0;
    /**
     * Holds the last toast shown for a size change, so the next change can cancel it before
     * showing its own.
     */
    private Toast toast;
    private SharedPreferences sharedPref_dtc;
    Context context;
    /**
     * Set by setUserVisibleHint; font changes are ignored while it is false, so a key press only
     * resizes the fragment that is on screen.
     */
    private boolean isFragmentVisibleToUser = false;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context); this.context = context;
        // EventBus rejects registering the same subscriber twice, so the check comes first.
        if (!EventBus.getDefault().isRegistered(this))
        { EventBus.getDefault().register(this); }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        sharedPref_dtc = context.getSharedPreferences("PARAMETER_ITEM_CFG_DTC", 0);
        // The saved step is copied into every row's font offset, so rows follow the stored text size.
        // It is 0 when nothing has been saved.
        dtcFontInc = sharedPref_dtc.getInt("FontSize", 0);

        final View view = inflater.inflate(R.layout.fragment_dtc, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.DTCList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        dataset = new ArrayList<>();

        itemAdapter = new ItemAdapter();
        fastAdapter = FastAdapter.with(itemAdapter);
        recyclerView.setAdapter(fastAdapter);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutAnimation(null);
        //we need to set the items to our ItemAdapter
        itemAdapter.add(dataset);

        Button DtcClear = view.findViewById(R.id.DtcClear);
        DtcClear.setOnClickListener(v -> onDtcClearClick(this, v));

        Button SelectMode = view.findViewById(R.id.ModeListButton);
        SelectMode.setOnClickListener(v -> onDtcSelectClick(this, v));

        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Re-applies the current hint so that the visibility flag and the visible-page call in
        // setUserVisibleHint run again on every resume.
        setUserVisibleHint(getUserVisibleHint());
    }

    @Override
    public void setUserVisibleHint(boolean isFragmentVisibleToUser)
    {
        super.setUserVisibleHint(isFragmentVisibleToUser);
        this.isFragmentVisibleToUser = isFragmentVisibleToUser;

        if (isFragmentVisibleToUser)
        { androidx.activity.result.d_2.y(9, EventBus.getDefault()); }
    }

    @Override
    public void onDetach()
    {
        try
        {
            // Any IllegalStateException from unregister is swallowed so that super.onDetach still
            // runs.
            EventBus.getDefault().unregister(this);
        }
        catch (IllegalStateException ignored) {}
        super.onDetach();
    }

    /**
     * Only asks for confirmation. Nothing is cleared unless the confirm callback posts
     * EraseDtcEvent.
     */
    static void onDtcClearClick(DtcFragment me, View v)
    {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(me.context);
        builder.title(R.string.mNoticeTitle);
        builder.iconRes(R.drawable.ic_warn_48dp);
        builder.content(R.string.InfoBodyDtc);
        builder.positiveText(R.string.ok);
        // Only the positive button is wired; closing the dialog any other way posts nothing and
        // erases nothing.
        builder.onPositive(DtcFragment::onDialogConfirm);
        builder.show();
    }

    /**
     * Only posts EraseDtcEvent. The clearing itself is left to whichever subscriber handles that
     * event.
     */
    public static void onDialogConfirm(MaterialDialog dialog, DialogAction which)
    {
        EventBus.getDefault().post(new EraseDtcEvent());
    }

    public static void onDialogDismiss(DialogInterface dialog, int which)
    {
    }

    /**
     * Rebuilds the rows from the event on the main thread. An empty or null list (posted after an
     * erase) leaves the screen empty.
     * Each row takes the current font step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvDtc(DtcEvent event)
    { List<DtcCode> dtcCodeList = event.dtcs;
        // An event that arrives before onCreateView has built the list and adapter is dropped, not
        // stored for later.
        if (dataset == null || itemAdapter == null) return;
        // The rows are rebuilt from scratch rather than merged, so an event with two codes
        // followed by one with a single code leaves exactly one row.
        dataset.clear();
        for (int x = 0; dtcCodeList != null && x < dtcCodeList.size(); x++)
        { DtcItem item = new DtcItem(dtcCodeList.get(x));
            item.setFontOffset(dtcFontInc); dataset.add(item);
        }
        // empty the item adapter and notify the removed range
        itemAdapter.clear();
        //we need to set the items to our ItemAdapter
        this.itemAdapter.add(dataset);
    }

    /**
     * Because the subscription is sticky, the latest KeyDownEvent is delivered as soon as the
     * fragment registers in onAttach, before the view exists. Other fragments receive the same
     * event, and the visibility check in UpdateParameterItemFont decides which of them reacts.
     * Keys other than the two volume codes are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvKeyDown(KeyDownEvent event)
    {
        switch (event.keyCode)
        { case KeyEvent.KEYCODE_VOLUME_UP: UpdateParameterItemFont(1); break;
            case KeyEvent.KEYCODE_VOLUME_DOWN: UpdateParameterItemFont(-1); break;
        }
    }

    private void UpdateParameterItemFont(int inc)
    {
        if (!isFragmentVisibleToUser) return;
        // The step has no bound: three volume-down presses from 0 give -3, which is saved and
        // handed to every row as it is.
        dtcFontInc += inc;
        sharedPref_dtc.edit().putInt("FontSize", dtcFontInc).apply();
        for (int x = 0; x < dataset.size(); x++)
        { dataset.get(x).setFontOffset(dtcFontInc);
            // Each row is notified after its offset is set, so the adapter rebinds it at the new
            // size.
            fastAdapter.notifyAdapterItemRangeChanged(x, 1);
        }
        String parLabel = getString(R.string.TextSize);
        // Locale.US keeps the number in ASCII digits whatever the device locale, giving text such
        // as "<label> : -2".
        String toastText = String.format(Locale.US, "%s : %d", parLabel, dtcFontInc);
        // Cancelling the previous toast stops rapid presses from queuing one toast per step.
        if (toast != null) { toast.cancel(); }
        toast = ToastHelper.makeText(context, toastText); toast.show();
    }

    static void onDtcSelectClick(DtcFragment me, View v)
    {
        ModeItem[] obdItems = new ModeItem[]
        {
                new ModeItem(R.string.obd_standard_obd2, R.drawable.ic_scanner_16dp),
                new ModeItem(R.string.obd_enhanced_codes, R.drawable.ic_radiation_16dp),
                new ModeItem(R.string.obd_sym_e24, R.drawable.ic_egr_16dp),
                new ModeItem(R.string.obd_sym_legislated, R.drawable.ic_alert_16dp),
                new ModeItem(R.string.obd_sym_5_0g, R.drawable.ic_bolt_16dp),
                new ModeItem(R.string.obd_sym_10_0g, R.drawable.ic_error_outline_16dp)
        };
        ModeListener SelectX = new ModeListener(me, me.context, obdItems, obdItems);

        AlertDialog.Builder builder = new AlertDialog.Builder(me.context);
        builder.setTitle(R.string.DtcMode);
        // onDialogDismiss has an empty body, so this item-click callback adds no action of its
        // own.
        builder.setAdapter(SelectX, DtcFragment::onDialogDismiss);
        builder.create().show();
    }
}
