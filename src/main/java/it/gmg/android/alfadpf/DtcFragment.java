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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import dialog.ModeListener;
import events.DtcClearEvent;
import events.DtcEvent;
import events.KeyDownEvent;
import util.ToastHelper;

/**
 * Shows the DTC list delivered by DtcEvent and offers clearing and mode selection. It stays
 * registered on EventBus from onAttach to onDetach.
 */
public class DtcFragment extends Fragment
{
    private q3.a_2 itemAdapter;
    private p3.e_2 fastAdapter;
    private List<DtcItemBinding> dataset;
    private int dtcFontInc = 0;
    private Toast toast;
    private SharedPreferences sharedPref_dtc;
    Context context;
    private boolean isFragmentVisibleToUser = false;

    @Override
    public void onAttach(Context context)
    {
        // The context is kept because onCreateView and the static click handlers read it. The
        // isRegistered check avoids the exception EventBus throws when the same subscriber
        // registers twice.
        super.onAttach(context); this.context = context;
        if (!EventBus.getDefault().isRegistered(this))
        { EventBus.getDefault().register(this); }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        sharedPref_dtc = context.getSharedPreferences("PARAMETER_ITEM_CFG_DTC", 0);
        // The saved step is copied into every row's viewType, so rows follow the stored text size.
        // It is 0 when nothing has been saved.
        dtcFontInc = sharedPref_dtc.getInt("FontSize", 0);

        final View view = inflater.inflate(R.layout.fragment_dtc, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.DTCList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        dataset = new ArrayList<>();

        itemAdapter = new q3.a_2();
        fastAdapter = p3.e_2.w(itemAdapter);
        recyclerView.setAdapter(fastAdapter);
        // Animations are off because every DtcEvent replaces the whole list and every font change
        // rebinds every row.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutAnimation(null);
        //we need to set the items to our ItemAdapter
        itemAdapter.a(dataset);

        Button DtcClear = view.findViewById(R.id.DtcClear);
        // The handlers are static and receive the fragment explicitly.
        DtcClear.setOnClickListener(v -> onDtcClearClick(this, v));

        Button SelectMode = view.findViewById(R.id.ModeListButton);
        SelectMode.setOnClickListener(v -> onDtcSelectClick(this, v));

        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Re-applies the current hint so the visible-only work in setUserVisibleHint also runs on
        // resume, not only when the hint changes.
        setUserVisibleHint(getUserVisibleHint());
    }

    @Override
    public void setUserVisibleHint(boolean isFragmentVisibleToUser)
    {
        super.setUserVisibleHint(isFragmentVisibleToUser);
        // This flag gates UpdateParameterItemFont, so volume keys only resize the fragment being
        // shown.
        this.isFragmentVisibleToUser = isFragmentVisibleToUser;

        if (isFragmentVisibleToUser)
        { androidx.activity.result.d_2.y(9, EventBus.getDefault()); }
    }

    @Override
    public void onDetach()
    {
        // Unregister before super.onDetach so no event reaches this fragment after it loses its
        // context. An IllegalStateException is swallowed so detach always completes.
        try
        {
            EventBus.getDefault().unregister(this);
        }
        catch (IllegalStateException ignored) {}
        super.onDetach();
    }

    /**
     * Only asks for confirmation. Nothing is cleared unless the confirm callback posts
     * DtcClearEvent.
     */
    private static void onDtcClearClick(DtcFragment me, View v)
    {
        k2.f builder = new k2.f(me.context);
        builder.h(R.string.mNoticeTitle);
        builder.d(R.drawable.ic_warn_48dp);
        builder.f(R.string.InfoBodyDtc);
        builder.v = DtcFragment::onDialogConfirm;
        builder.g();
    }

    /**
     * Only posts DtcClearEvent. The clearing itself is left to whichever subscriber handles that
     * event.
     */
    public static void onDialogConfirm(k2.i_2 dialog, k2.c_2 which)
    {
        EventBus.getDefault().post(new DtcClearEvent());
    }

    public static void onDialogDismiss(DialogInterface dialog, int which)
    {
    }

    /**
     * Rebuilds the rows from the event on the main thread. An empty list leaves the screen empty.
     * Each row takes the current font step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvDtc(DtcEvent event)
    { List<DtcCode> dtcCodeList = event.list;
        dataset.clear();
        for (int x = 0; x < dtcCodeList.size(); x++)
        { DtcItemBinding item = new DtcItemBinding();
            item.binder = dtcCodeList.get(x); item.viewType = dtcFontInc; dataset.add(item);
        }
        // empty the item adapter and notify the removed range
        q3.a_2 itemAdapter = this.itemAdapter;
        v3.b_2 itemList = itemAdapter.c;
        // The count is read before clearing so the removal notice starts at the position the items
        // occupied.
        int preItemCount = itemAdapter.a.q(itemAdapter.b);
        ArrayList items = (ArrayList) itemList.j;
        // The size must be taken before clear(). Afterwards it would be 0 and no removal would be
        // notified.
        int size = items.size();
        items.clear();
        p3.e_2 adapter = (p3.e_2) itemList.i;
        // Without an attached adapter the list is still cleared, but nothing is notified.
        if (adapter != null)
        { adapter.u(preItemCount, size); }
        //we need to set the items to our ItemAdapter
        this.itemAdapter.a(dataset);
    }

    /**
     * Sticky, so the last KeyDownEvent is also delivered at registration. UpdateParameterItemFont
     * ignores it while the fragment is hidden. Keys other than volume up and down are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvKeyDown(KeyDownEvent event)
    {
        switch (event.key)
        { case KeyEvent.KEYCODE_VOLUME_UP: UpdateParameterItemFont(1); break;
            case KeyEvent.KEYCODE_VOLUME_DOWN: UpdateParameterItemFont(-1); break;
        }
    }

    /**
     * Moves the step by inc, saves it asynchronously with apply and rebinds every row. The step
     * has no bounds: three volume-down presses from 0 give -3.
     */
    private void UpdateParameterItemFont(int inc)
    {
        if (!isFragmentVisibleToUser) return;
        dtcFontInc += inc;
        sharedPref_dtc.edit().putInt("FontSize", dtcFontInc).apply();
        for (int x = 0; x < dataset.size(); x++)
        { dataset.get(x).viewType = dtcFontInc;
            fastAdapter.s(x, 1);
        }
        String parLabel = getString(R.string.TextSize);
        // Locale.US keeps the number in ASCII digits, for example "label : -3".
        String toastText = String.format(Locale.US, "%s : %d", parLabel, dtcFontInc);
        // Cancelling the previous toast means rapid presses show only the latest size instead of
        // queueing.
        if (toast != null) { toast.cancel(); }
        toast = ToastHelper.makeText(context, toastText); toast.show();
    }

    private static void onDtcSelectClick(DtcFragment me, View v)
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
        // The same six-item array is passed for both list arguments.
        ModeListener SelectX = new ModeListener(me, me.context, obdItems, obdItems);

        n2.q_2 builder = new n2.q_2(me.context);
        e.e_2 params = (e.e_2) builder.b;
        params.d = params.a.getText(R.string.DtcMode);
        params.n = SelectX;
        params.o = DtcFragment::onDialogDismiss;
        builder.a().show();
    }
}
