package util;

import android.content.Context;
import android.widget.Toast;

/**
 * Builds the short toasts the pages show; the caller shows them.
 */
public final class ToastHelper {
    public static Toast makeText(Context context, String text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }
}
