/*
 * Type-selection slide with two radio buttons, whose choices are posted as a sticky
 * PtTypeSelectedEvent carrying type 2 or 3. PerformanceActivity subscribes to that event to store
 * the type and show its next button. The fragment is registered on the bus from attach to detach.
 */
package it.gmg.android.alfadpf;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import org.greenrobot.eventbus.ThreadMode;

import com.heinrichreimersoftware.materialintro.app.SlideFragment;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import events.EvShowOkMsg;
import events.PtTypeSelectedEvent;

public class PtTypeFragment extends SlideFragment {

    /**
     * postSticky delivers to current subscribers just as post does, and it also keeps this latest
     * choice on the bus for sticky subscribers that register later.
     */
    public static void onTypeThreeClicked(View view) {
        EventBus.getDefault().postSticky(new PtTypeSelectedEvent(3));
    }

    public static void onTypeTwoClicked(View view) {
        EventBus.getDefault().postSticky(new PtTypeSelectedEvent(2));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // EventBus throws on a second registration of the same object, so the check guards a
        // repeated attach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131492940, container, false);
        RadioButton radioThree = view.findViewById(2131296833);
        RadioButton radioTwo = view.findViewById(2131296832);
        radioTwo.setOnClickListener(new StartClickListener(2));
        radioThree.setOnClickListener(new StartClickListener(3));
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
