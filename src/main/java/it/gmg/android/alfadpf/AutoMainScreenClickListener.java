/*
 * Handles a click on the car main screen, with the action code fixed at construction choosing what
 * happens. Codes 0, 1 and 2 each push a new screen onto the screen manager, and any other code
 * acts as the connect or disconnect button. That button posts EventBus events for other code to
 * handle. It posts a disconnect request when the screen's engineRunning flag is set. Otherwise,
 * for the pro version with a saved device list and an available connection, it posts a device
 * selection. The screen is then invalidated so the host redraws it.
 */
package it.gmg.android.alfadpf;

import androidx.car.app.Screen;
import androidx.car.app.ScreenManager;
import androidx.car.app.model.OnClickListener;

import events.DeviceSelectedEvent;
import events.EvDisconnectRequest;

import org.greenrobot.eventbus.EventBus;

public final class AutoMainScreenClickListener implements OnClickListener {

	final public int action;

	public final AutoMainScreen screen;

	public AutoMainScreenClickListener(AutoMainScreen paramScreen, int paramAction) {
		this.action = paramAction;
		this.screen = paramScreen;
	}

	@Override
	public final void onClick() {
		Screen localScreen;
		ScreenManager localScreenManager;
		switch(this.action) {
			case 0:
				localScreen = this.screen;
				localScreenManager = localScreen.getScreenManager();
				// Placeholder "--" readings and false flags are set before the push, and the
				// observer is added before the push so it receives the screen's lifecycle events
				// from creation.
				DpfSummaryScreen summaryScreen = new DpfSummaryScreen(localScreen.getCarContext());
				summaryScreen.particulateClogging = "--";
				summaryScreen.regeneration = "--";
				summaryScreen.particulateTemperature = "--";
				summaryScreen.connected = false;
				summaryScreen.connectWarningShown = false;
				summaryScreen.getLifecycle().addObserver(new DpfSummaryScreenObserver(summaryScreen));
				localScreenManager.push(summaryScreen);
				break;
			case 1:
				localScreen = this.screen;
				localScreenManager = localScreen.getScreenManager();
				AutoMonitoringScreen monitoringScreen = new AutoMonitoringScreen(localScreen.getCarContext());
				// Logging is set up before the monitoring screen is shown; initLogging returns at
				// once if it already ran.
				AppUtil.initLogging(monitoringScreen.getCarContext());
				monitoringScreen.getLifecycle().addObserver(monitoringScreen);
				localScreenManager.push(monitoringScreen);
				break;
			case 2:
				localScreen = this.screen;
				localScreenManager = localScreen.getScreenManager();
				localScreenManager.push(new ItemListScreen(localScreen.getCarContext()));
				break;
			default:

				// Any action code other than 0, 1 or 2 lands here. If neither engineRunning nor
				// proVersion is set, the click does nothing.
				AutoMainScreen mainScreen = this.screen;
				if(mainScreen.engineRunning) {
					EventBus.getDefault().post(new EvDisconnectRequest());
					mainScreen.invalidate();
				} else if(mainScreen.proVersion) {
					String btDeviceList = AppUtil.getBtDeviceList(mainScreen.getCarContext());
					// With no saved device, a message screen is pushed instead of selecting a
					// device.
					if (btDeviceList == null || btDeviceList.isEmpty()) {
						mainScreen.getScreenManager().push(new MessageScreen(mainScreen.getCarContext(), mainScreen.getCarContext().getString(R.string.auto_running_on_the_background_text)));
					} else {
						if (mainScreen.connectionAvailable) {
							String[] arrayOfString = btDeviceList.split("\n");
							if (arrayOfString.length >= 2) {
								String str = arrayOfString[1];
							}
							// The device type is 2 when the uppercased list text contains the
							// checked marker, and 1 otherwise. The whole stored list string, not a
							// single line of it, goes into the event.
							int type = 1;
							if (btDeviceList.toUpperCase().contains("OBDLINK")) {
								type = 2;
							}
							EventBus.getDefault().post(new DeviceSelectedEvent(type, btDeviceList));
						}
					}
					// invalidate makes the host ask the screen for a fresh template, so the button
					// shows the new state.
					mainScreen.invalidate();
				}
				break;
		}
	}
}
