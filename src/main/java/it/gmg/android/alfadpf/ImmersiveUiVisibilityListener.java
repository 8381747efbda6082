/*
 * Re-applies an activity's system bar or immersive styling shortly after the system UI visibility
 * changes. The index given at construction names the activity class that target must be and which
 * of its methods to re-run. Each case casts target to that class, so a mismatched pair throws
 * ClassCastException on the first change. The work is posted to view with a 200 ms delay, so it
 * runs on the UI thread after the change; the new visibility value itself is not used.
 */
package it.gmg.android.alfadpf;

import android.app.Activity;
import android.view.View;

public final class ImmersiveUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

public final int index;
public final Activity target;
public final View view;

public ImmersiveUiVisibilityListener(Activity paramTarget, View paramView, int paramIndex) {
	this.index = paramIndex;
	this.target = paramTarget;
	this.view = paramView;
}

@Override
public final void onSystemUiVisibilityChange(int paramValue) {
	// Index 6 and above, or any negative index, falls to the TelemetrySlideActivity branch.
	switch(this.index) {
		case 0:
			MainActivity mainActivity = (MainActivity)(this.target);
			View view1 = this.view;
			view1.postDelayed(new MainActivityTask(mainActivity, 1), 200L);
			break;
		case 1:
			MainIntroActivity mainIntroActivity = (MainIntroActivity)(this.target);
			View view2 = this.view;
			view2.postDelayed(mainIntroActivity::applySystemBarStyle, 200L);
			break;
		case 2:
			PerformanceActivity performanceActivity = (PerformanceActivity)(this.target);
			View view3 = this.view;
			view3.postDelayed(performanceActivity::applyImmersiveMode, 200L);
			break;
		case 3:
			PtAccActivity ptAccActivity = (PtAccActivity)(this.target);
			View view4 = this.view;
			view4.postDelayed(ptAccActivity::applyImmersiveMode, 200L);
			break;
		case 4:
			PtBrakeActivity ptBrakeActivity = (PtBrakeActivity)(this.target);
			View view5 = this.view;
			view5.postDelayed(ptBrakeActivity::applyImmersiveMode, 200L);
			break;
		case 5:
			SettingsActivity settingsActivity = (SettingsActivity)(this.target);
			View view6 = this.view;
			// The preference is read when the delayed task runs, not when the listener was built,
			// so a setting changed in between takes effect.
			view6.postDelayed(() -> settingsActivity.applyEdgeToEdge(AppUtil.isImmersiveModeEnabled(settingsActivity)), 200L);
			break;
		default:
			TelemetrySlideActivity telemetrySlideActivity = (TelemetrySlideActivity)(this.target);
			View view7 = this.view;
			view7.postDelayed(telemetrySlideActivity::applySystemBars, 200L);
			break;
	}
}
}
