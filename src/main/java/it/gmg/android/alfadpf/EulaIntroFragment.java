/*
 * Shows an HTML page from the app's assets in a WebView next to an accept checkbox, and reports
 * the checkbox state through EventBus. Each click posts a sticky EulaStatusEvent with the current
 * checked state, so a subscriber that registers later still gets the latest choice. The fragment
 * registers on attach and unregisters on detach.
 */
package it.gmg.android.alfadpf;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.heinrichreimersoftware.materialintro.app.SlideFragment;
import events.EulaStatusEvent;
import events.EvShowOkMsg;

public class EulaIntroFragment extends SlideFragment
{
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this); }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    { View view = inflater.inflate(R.layout.fragment_eula_intro, container, false);
        CheckBox AcceptEula = view.findViewById(R.id.AcceptEula);
        AcceptEula.setOnClickListener(v -> onEulaCheckClick(v));

        WebView webv_eula = view.findViewById(R.id.webv_eula);
        webv_eula.loadUrl("file:///android_asset/EULA.html");

        return view;
    }

    @Override
    public void onDetach()
    {
        try
        {
            EventBus.getDefault().unregister(this);
        } catch (IllegalStateException ignored) {}
        super.onDetach();
    }

    static void onEulaCheckClick(View v)
    {
        CheckBox AcceptEula = ((CheckBox) v);
        // isChecked is read after the click has toggled the box, so the event carries the new
        // state; unchecking posts accepted = false.
        boolean checked = AcceptEula.isChecked();
        EulaStatusEvent statusEvent = new EulaStatusEvent();
        statusEvent.accepted = checked;
        EventBus.getDefault().postSticky(statusEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvMessageEvent(EvShowOkMsg event)
    {
    }
}
