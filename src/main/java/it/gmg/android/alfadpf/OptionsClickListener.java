/*
 * Routes clicks on TelemetryOptionsFragment's option views to a static handler chosen by the index
 * given at construction. Indexes 0 to 11 each have their own handler. Any other index, including
 * negative ones, opens the slide settings handler.
 */
package it.gmg.android.alfadpf;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Listener sui click delle opzioni di TelemetryOptionsFragment:
 * inoltra al metodo statico corrispondente all'indice.
 */
public final class OptionsClickListener implements View.OnClickListener {

    public final TelemetryOptionsFragment fragment;
    public final int index;

    /**
     * The index is fixed for the listener's lifetime, so each option view needs its own instance.
     */
    public OptionsClickListener(@NonNull TelemetryOptionsFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Example: index 4 calls onClickOptionManager4, while index 12 or -1 falls to the default.
        switch (index) {
            case 0:
                TelemetryOptionsFragment.onClickOptionManager0(fragment, v);
                break;
            case 1:
                TelemetryOptionsFragment.onClickOptionManager1(fragment, v);
                break;
            case 2:
                TelemetryOptionsFragment.onClickOptionManager2(fragment, v);
                break;
            case 3:
                TelemetryOptionsFragment.onClickOptionManager3(fragment, v);
                break;
            case 4:
                TelemetryOptionsFragment.onClickOptionManager4(fragment, v);
                break;
            case 5:
                TelemetryOptionsFragment.onClickOptionManager5(fragment, v);
                break;
            case 6:
                TelemetryOptionsFragment.onClickOptionManager6(fragment, v);
                break;
            case 7:
                TelemetryOptionsFragment.onClickOptionManager7(fragment, v);
                break;
            case 8:
                TelemetryOptionsFragment.onClickOptionManager8(fragment, v);
                break;
            case 9:
                TelemetryOptionsFragment.onClickOptionManager9(fragment, v);
                break;
            case 10:
                TelemetryOptionsFragment.onClickOptionManager10(fragment, v);
                break;
            case 11:
                TelemetryOptionsFragment.onClickOptionManager11(fragment, v);
                break;
            // Every index outside 0–11 ends up here.
            default:
                TelemetryOptionsFragment.onClickSlideSettings(fragment, v);
                break;
        }
    }
}
