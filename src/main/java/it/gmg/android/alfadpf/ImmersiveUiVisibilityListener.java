package it.gmg.android.alfadpf;

import android.view.View;

import broadcast.BaseActivity;

/**
 * One listener class serves several activities, and index decides the cast: 0 MainActivity, 1
 * MainIntroActivity, 2 PerformanceActivity, 3 PtAccActivity, 4 PtBrakeActivity, 5
 * SettingsActivity, anything else TelemetrySlideActivity. A target of another type throws
 * ClassCastException.
 */
public final class ImmersiveUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

public final int index;
public final BaseActivity target;
public final View view;

public ImmersiveUiVisibilityListener(BaseActivity paramTarget, View paramView, int paramIndex) {
	this.index = paramIndex;
	this.target = paramTarget;
	this.view = paramView;
}

@Override
public final void onSystemUiVisibilityChange(int paramValue) {
	switch(this.index) {
		case 0:
			MainActivity mainActivity = (MainActivity)(this.target);
			View view1 = this.view;
			// The task runs 200 ms after the visibility change, posted on the view's queue rather
			// than run directly.
			view1.postDelayed(new MainActivityTask(mainActivity, 1), 200L);
			break;
		case 1:
			MainIntroActivity mainIntroActivity = (MainIntroActivity)(this.target);
			View view2 = this.view;
			view2.postDelayed(new androidx.activity.d_2(15, mainIntroActivity), 200L);
			break;
		case 2:
			PerformanceActivity performanceActivity = (PerformanceActivity)(this.target);
			View view3 = this.view;
			view3.postDelayed(new androidx.activity.d_2(16, performanceActivity), 200L);
			break;
		case 3:
			PtAccActivity ptAccActivity = (PtAccActivity)(this.target);
			View view4 = this.view;
			view4.postDelayed(new androidx.activity.d_2(17, ptAccActivity), 200L);
			break;
		case 4:
			PtBrakeActivity ptBrakeActivity = (PtBrakeActivity)(this.target);
			View view5 = this.view;
			view5.postDelayed(new androidx.activity.d_2(18, ptBrakeActivity), 200L);
			break;
		case 5:
			SettingsActivity settingsActivity = (SettingsActivity)(this.target);
			View view6 = this.view;
			view6.postDelayed(new androidx.activity.d_2(19, settingsActivity), 200L);
			break;
		default:
			TelemetrySlideActivity telemetrySlideActivity = (TelemetrySlideActivity)(this.target);
			View view7 = this.view;
			view7.postDelayed(new androidx.activity.d_2(20, telemetrySlideActivity), 200L);
			break;
	}
}
}
