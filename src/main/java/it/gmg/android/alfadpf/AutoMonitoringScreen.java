/*
 * Shows the car-screen monitoring menu: one list of seven titled rows under a title with a back
 * action, each row wired to an AutoMonitoringClickListener that carries this screen and the row's
 * index. Across the lifecycle it posts a ConnectionRequestEvent on the default EventBus, true at
 * onCreate and false at onDestroy, where it also stops observing its own lifecycle.
 */
package it.gmg.android.alfadpf;

import androidx.annotation.NonNull;
import androidx.car.app.CarContext;
import androidx.car.app.Screen;
import androidx.car.app.model.Action;
import androidx.car.app.model.ItemList;
import androidx.car.app.model.ListTemplate;
import androidx.car.app.model.Row;
import androidx.car.app.model.Template;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import org.greenrobot.eventbus.EventBus;

import events.ConnectionRequestEvent;

/**
 * Holds no fields, so every onGetTemplate call rebuilds the menu from string resources and keeps
 * nothing between renders.
 */
public class AutoMonitoringScreen extends Screen implements DefaultLifecycleObserver {

    public AutoMonitoringScreen(@NonNull CarContext carContext) {
        super(carContext);
    }

    @Override
    public final void onCreate(@NonNull LifecycleOwner owner) {
        // The true posted here pairs with the false posted in onDestroy, so the two events bracket
        // this screen's lifetime on the bus.
        EventBus.getDefault().post(new ConnectionRequestEvent(true));
    }

    @Override
    public final void onDestroy(@NonNull LifecycleOwner owner) {
        EventBus.getDefault().post(new ConnectionRequestEvent(false));
        // Removing the observer after the post means no further lifecycle callbacks reach this
        // screen once it is destroyed.
        this.getLifecycle().removeObserver(this);
    }

    @NonNull
    @Override
    public final Template onGetTemplate() {
        ItemList.Builder itemListBuilder = new ItemList.Builder();

        // The second listener argument equals the row's position in the list, from 0 for this row
        // to 6 for the last, so keep the numbers in step with the row order.
        itemListBuilder.addItem(new Row.Builder()
                .setTitle(getCarContext().getString(R.string.gauges))
                .setOnClickListener(new AutoMonitoringClickListener(this, 0)).build());
        itemListBuilder.addItem(new Row.Builder()
                .setTitle(getCarContext().getString(R.string.oil))
                .setOnClickListener(new AutoMonitoringClickListener(this, 1)).build());
        itemListBuilder.addItem(new Row.Builder()
                .setTitle(getCarContext().getString(R.string.turbocharger_status))
                .setOnClickListener(new AutoMonitoringClickListener(this, 2)).build());
        itemListBuilder.addItem(new Row.Builder()
                .setTitle(getCarContext().getString(R.string.cruise_control))
                .setOnClickListener(new AutoMonitoringClickListener(this, 3)).build());
        itemListBuilder.addItem(new Row.Builder()
                .setTitle(getCarContext().getString(R.string.ss))
                .setOnClickListener(new AutoMonitoringClickListener(this, 4)).build());
        itemListBuilder.addItem(new Row.Builder()
                .setTitle(getCarContext().getString(R.string.battery))
                .setOnClickListener(new AutoMonitoringClickListener(this, 5)).build());
        itemListBuilder.addItem(new Row.Builder()
                .setTitle(getCarContext().getString(2131824055))
                .setOnClickListener(new AutoMonitoringClickListener(this, 6)).build());

        // All seven rows go into a single list, and Action.BACK gives the header its back control.
        return new ListTemplate.Builder()
                .setTitle(getCarContext().getString(R.string.title_monitoring))
                .setHeaderAction(Action.BACK)
                .setSingleList(itemListBuilder.build())
                .build();
    }

    /**
     * The four remaining lifecycle callbacks do nothing on this screen.
     */
    @Override
    public final void onPause(@NonNull LifecycleOwner owner) { }

    @Override
    public final void onResume(@NonNull LifecycleOwner owner) { }

    @Override
    public final void onStart(@NonNull LifecycleOwner owner) { }

    @Override
    public final void onStop(@NonNull LifecycleOwner owner) { }

}
