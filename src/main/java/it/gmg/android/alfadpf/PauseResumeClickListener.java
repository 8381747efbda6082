package it.gmg.android.alfadpf;

import android.view.View;
import android.widget.Button;

/**
 * Pause/resume button of the live telemetry screen: toggles the live updates and shows the action
 * the next press takes.
 */
public final class PauseResumeClickListener implements View.OnClickListener {
    public final TelemetryLiveFragment fragment;

    public PauseResumeClickListener(TelemetryLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((Button) v).setText(TelemetryLiveFragment.togglePaused(fragment) ? R.string.resume : R.string.pause);
    }
}
