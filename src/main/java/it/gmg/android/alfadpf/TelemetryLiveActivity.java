/*
 * Hosts the live telemetry fragment and hands it the option flags from the launching intent
 * through a sticky event.
 */
package it.gmg.android.alfadpf;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import events.TelemetryOptions;

import org.greenrobot.eventbus.EventBus;

public class TelemetryLiveActivity extends AppCompatActivity {

	public final static int DEFAULT_OPTION = 0;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.telemetry_live_activity);

		ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.fragment_telemetry_live), new InsetsListener(17, false));

		//Receive options
		Intent receivedIntent = getIntent();

		boolean[] optionFlagsReceived = receivedIntent.getBooleanArrayExtra("options");

		TelemetryOptions options = new TelemetryOptions();

		// Flags are copied only when the array length matches; a missing or mismatched array
		// leaves the defaults of a new TelemetryOptions.
		if (optionFlagsReceived != null) {
			if (optionFlagsReceived.length == options.flags.length) {
				System.arraycopy(optionFlagsReceived, 0, options.flags, 0, optionFlagsReceived.length);
			}
		}

		// Sticky, so a subscriber that registers after this post still receives the options; it is
		// posted again on every create, recreation included.
		EventBus.getDefault().postSticky(options);

		// On recreation the fragment manager restores the fragment, so it is added only on a fresh
		// start.
		if (savedInstanceState == null) {
			FragmentManager f = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = f.beginTransaction();
			fragmentTransaction.replace(R.id.fragment_telemetry_live, new TelemetryLiveFragment());
			fragmentTransaction.commit();
		}

	}
}
