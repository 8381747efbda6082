/*
 * Android for Cars screen that shows one fixed text message with a back action in its header; the
 * message is set in the constructor and rendered by onGetTemplate.
 */
package it.gmg.android.alfadpf;

import androidx.car.app.CarContext;
import androidx.car.app.Screen;
import androidx.car.app.model.Action;
import androidx.car.app.model.MessageTemplate;
import androidx.car.app.model.Template;

public final class MessageScreen extends Screen {

    public final String message;

    public MessageScreen(CarContext carContext, String message) {
        super(carContext);
        this.message = message;
    }

    @Override
    public final Template onGetTemplate() {
        return new MessageTemplate.Builder(message)
                .setHeaderAction(Action.BACK)
                .build();
    }
}
