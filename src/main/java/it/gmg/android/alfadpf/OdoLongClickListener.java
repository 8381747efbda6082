/*
 * Sends a long click to the static handler of one of three odometer fragments chosen by kind: 0
 * and 1 pick specific types and any other value the third.
 */
package it.gmg.android.alfadpf;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class OdoLongClickListener implements View.OnLongClickListener {

    public final int kind;

    public final Fragment fragment;

    public OdoLongClickListener(final Fragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(final View v) {
        // The fragment is cast to the type chosen by kind, so a mismatch throws
        // ClassCastException; the handler's boolean tells the view whether the click was consumed.
        switch (this.kind) {
            case 0: {
                return OdoFragmentFuturistic.onOdoLongClick((OdoFragmentFuturistic) this.fragment, v);
            }
            case 1: {
                return OdoFragmentMinimal.onOdoLongClick((OdoFragmentMinimal) this.fragment, v);
            }
            default: {
                return OdoFragmentModern.onOdoLongClick((OdoFragmentModern) this.fragment, v);
            }
        }
    }
}
