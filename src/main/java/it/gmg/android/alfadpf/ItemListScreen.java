/*
 * Builds the Android Auto list screen with two rows, a Bluetooth OBD row and a performances row.
 * Each row has a RowClickListener whose index picks the action. The template is rebuilt every time
 * the car host calls onGetTemplate, and its header shows a back action.
 */
package it.gmg.android.alfadpf;

import androidx.car.app.CarContext;
import androidx.car.app.Screen;
import androidx.car.app.model.Action;
import androidx.car.app.model.ItemList;
import androidx.car.app.model.ListTemplate;
import androidx.car.app.model.Row;
import androidx.car.app.model.Template;

public final class ItemListScreen extends Screen {

    public ItemListScreen(CarContext carContext) {
        super(carContext);
    }

    @Override
    public final Template onGetTemplate() {
        // a ItemListScreen has a list of items that should be shown on the screen
        final ItemListScreen this_ = this;
        // The index given to each RowClickListener must follow the row order. 0 posts
        // ProStatusEvent, while 1, like any non-zero value, posts EvStartPerformanceTest; both
        // then push a waiting message screen.
        ItemList.Builder itemListBuilder =
                new ItemList.Builder()
                        .addItem(
                                new Row.Builder()
                                        .setTitle(getCarContext().getString(R.string.pt_bluetooth_obd))
                                        .addText(getCarContext().getString(R.string.message_item_read_only))
                                        .setOnClickListener(new RowClickListener(this_, 0))
                                        .build())
                        .addItem(
                                new Row.Builder()
                                        .setTitle(getCarContext().getString(R.string.pt_performances))
                                        .addText(getCarContext().getString(R.string.message_item_read_only))
                                        .setOnClickListener(new RowClickListener(this_, 1))
                                        .build());

        return new ListTemplate.Builder()
                // use singlelist when there is only one section of items on the screen
                .setSingleList(itemListBuilder.build())
                .setTitle(getCarContext().getString(R.string.alfadpf_android_auto))
                .setHeaderAction(Action.BACK)
                .build();
    }
}
