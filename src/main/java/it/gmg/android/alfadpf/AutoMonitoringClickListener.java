/*
 * Opens one of the car monitoring sub-screens when a row is clicked, using the index given at
 * construction to pick the screen. The chosen screen is pushed onto the monitoring screen's own
 * screen manager. Indexes 0 to 5 map to DpfDetailScreen, AutoOilScreen, AutoTurboScreen,
 * AutoEgrScreen, AutoSsScreen and AutoDtcScreen, and any other index opens AutoVehicleInfoScreen.
 */
package it.gmg.android.alfadpf;

import androidx.car.app.Screen;
import androidx.car.app.ScreenManager;
import androidx.car.app.model.OnClickListener;

public final class AutoMonitoringClickListener implements OnClickListener {

	public final int index;

	public final AutoMonitoringScreen screen;

	public AutoMonitoringClickListener(AutoMonitoringScreen paramScreen, int paramIndex) {
		this.index = paramIndex;
		this.screen = paramScreen;
	}

	@Override
	public final void onClick() {
		Screen localScreen;
		ScreenManager localScreenManager;
		switch (index) {
			case 0:

				localScreen = screen;
				localScreenManager = localScreen.getScreenManager();
				// Only this screen is prepared before the push. Every reading starts as "--", both
				// connection flags are false and lastRefreshMillis is 0. Its observer is attached
				// before the push, so it sees lifecycle events from creation.
				DpfDetailScreen detailScreen = new DpfDetailScreen(localScreen.getCarContext());
				detailScreen.particulateClogging = "--";
				detailScreen.regeneration = "--";
				detailScreen.particulateTemperature = "--";
				detailScreen.differentialPressure = "--";
				detailScreen.filterStatus = "--";
				detailScreen.forcedRegeneration = "--";
				detailScreen.connected = false;
				detailScreen.connectWarningShown = false;
				detailScreen.lastRefreshMillis = 0L;
				detailScreen.getLifecycle().addObserver(new DpfDetailScreenObserver(detailScreen));
				localScreenManager.push(detailScreen);
				break;

			case 1:

				localScreen = screen;
				localScreenManager = localScreen.getScreenManager();
				localScreenManager.push(new AutoOilScreen(localScreen.getCarContext()));
				break;

			case 2:

				localScreen = screen;
				localScreenManager = localScreen.getScreenManager();
				localScreenManager.push(new AutoTurboScreen(localScreen.getCarContext()));
				break;

			case 3:

				localScreen = screen;
				localScreenManager = localScreen.getScreenManager();
				localScreenManager.push(new AutoEgrScreen(localScreen.getCarContext()));
				break;

			case 4:

				localScreen = screen;
				localScreenManager = localScreen.getScreenManager();
				localScreenManager.push(new AutoSsScreen(localScreen.getCarContext()));
				break;

			case 5:

				localScreen = screen;
				localScreenManager = localScreen.getScreenManager();
				localScreenManager.push(new AutoDtcScreen(localScreen.getCarContext()));
				break;

			// Catches every index outside 0 to 5, negatives included, so an unknown row opens the
			// vehicle info screen.
			default:

				localScreen = screen;
				localScreenManager = localScreen.getScreenManager();
				localScreenManager.push(new AutoVehicleInfoScreen(localScreen.getCarContext()));
				break;
		}
	}
}
