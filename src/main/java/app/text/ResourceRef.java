/*
 * Small holder of an int value tagged by a kind. Only kind 2 gives it its own text form, and a
 * static helper hides a text view.
 */
package app.text;

import android.view.View;
import android.widget.TextView;

import it.gmg.android.alfadpf.ObdUtils;

public final class ResourceRef {
    public final int kind;
    public int value;

    /**
     * The no-argument form is kind 0 with value preset to Integer.MIN_VALUE.
     */
    public ResourceRef() {
        this(0);
        this.value = Integer.MIN_VALUE;
    }

    public ResourceRef(int kind) {
        this.kind = kind;
    }

    public static boolean hideView(TextView textView) {
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }
        // Always returns false, whether or not a view was hidden.
        return false;
    }

    @Override
    public String toString() {
        if (kind != 2) {
            return super.toString();
        }
        int value = this.value;
        // A value of -1 prints as an empty string. Any other value, for example 5, goes to
        // ObdUtils.withPrefix with the prefix "StringRes:".
        return value != -1 ? ObdUtils.withPrefix(value, "StringRes:") : "";
    }
}
