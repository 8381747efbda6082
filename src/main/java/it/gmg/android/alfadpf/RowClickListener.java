/*
 * Handles taps on ItemListScreen rows. Index 0 posts a ProStatusEvent and any other index posts an
 * EvStartPerformanceTest. Both then push a MessageScreen with the same waiting text onto the car
 * screen stack.
 */
package it.gmg.android.alfadpf;

import androidx.car.app.model.OnClickListener;

import events.EvStartPerformanceTest;
import events.ProStatusEvent;

import org.greenrobot.eventbus.EventBus;

public final class RowClickListener implements OnClickListener {
    public final ItemListScreen screen;
    public final int index;

    public RowClickListener(ItemListScreen screen, int index) {
        this.index = index;
        this.screen = screen;
    }

    @Override
    public final void onClick() {
        switch (this.index) {
            case 0:
                final ItemListScreen screen = this.screen;
                // The event is posted before the push. EventBus.post delivers to subscribers in
                // the default POSTING mode before it returns.
                EventBus.getDefault().post(new ProStatusEvent());
                screen.getScreenManager()
                        .push(
                                new MessageScreen(
                                        screen.getCarContext(),
                                        screen.getCarContext().getString(R.string.starting_bluethoot_obd_wait)));
                return;
            default:
                final ItemListScreen screen2 = this.screen;
                EventBus.getDefault().post(new EvStartPerformanceTest());
                screen2.getScreenManager()
                        .push(
                                new MessageScreen(
                                        screen2.getCarContext(),
                                        screen2.getCarContext().getString(R.string.starting_bluethoot_obd_wait)));
                return;
        }
    }
}
