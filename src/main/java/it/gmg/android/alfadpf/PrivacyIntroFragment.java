/*
 * Privacy slide for the intro: it shows a bundled HTML page in a WebView and a checkbox whose
 * state is broadcast as a sticky PrivacyStatusEvent. Because the event is sticky, the latest
 * accepted value stays on the bus for subscribers that register later. The fragment is on the bus
 * only between attach and detach. Its single subscriber method is empty, which lets EventBus
 * registration succeed.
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
import events.EvShowOkMsg;
import events.PrivacyStatusEvent;

public class PrivacyIntroFragment extends SlideFragment {

    /**
     * Reads the checkbox state at click time, so unchecking posts accepted false and replaces the
     * earlier sticky event.
     */
    public static void onPrivacyCheckClicked(View view) {
        boolean checked = ((CheckBox) view).isChecked();
        EventBus bus = EventBus.getDefault();
        PrivacyStatusEvent event = new PrivacyStatusEvent();
        event.accepted = checked;
        bus.postSticky(event);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131492939, container, false);
        ((CheckBox) view.findViewById(2131296392)).setOnClickListener(new StartClickListener(1));
        ((WebView) view.findViewById(2131297025)).loadUrl("file:///android_asset/Privacy.html");
        return view;
    }

    @Override
    public void onDetach() {
        try {
            EventBus.getDefault().unregister(this);
        } catch (IllegalStateException ignored) {
        }
        super.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvMessageEvent(EvShowOkMsg event) {
    }
}
