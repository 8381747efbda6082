/*
 * Wraps an input connection so that committed content is offered first to the listener, wrapped in
 * a ByteDecoder on API 25 and above. The wrapped connection handles the content only when the
 * listener returns false. Passing false to the wrapper constructor marks it as not mutable, so its
 * target cannot be changed after construction.
 */
package inputcontent;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import inputcompat.ByteDecoder;

public final class ContentInputConnection extends InputConnectionWrapper {

    public final androidx.car.app.navigation.model.a_2 listener;

    public ContentInputConnection(InputConnection inputConnection, androidx.car.app.navigation.model.a_2 listener) {
        super(inputConnection, false);
        this.listener = listener;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int i, Bundle bundle) {
        ByteDecoder byteDecoder;
        if (inputContentInfo != null && Build.VERSION.SDK_INT >= 25) {
            byteDecoder = new ByteDecoder(new InputContentInfoWrapper(inputContentInfo));
        } else {
            byteDecoder = null;
        }
        // The listener gets null when the content info is null or the API level is below 25.
        if (this.listener.f(byteDecoder, i, bundle)) {
            return true;
        }
        return super.commitContent(inputContentInfo, i, bundle);
    }
}
