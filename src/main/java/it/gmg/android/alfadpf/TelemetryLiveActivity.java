package it.gmg.android.alfadpf;

import android.content.Intent;
import android.os.Bundle;

import events.TelemetryOptions;

import f6.e_2;

public class TelemetryLiveActivity extends e.k_2 {

	public final static int DEFAULT_OPTION = 0;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.telemetry_live_activity);

		p0.i0_2.k(findViewById(R.id.fragment_telemetry_live), new androidx.car.app.b_2(17));

		//Receive options
		Intent receivedIntent = getIntent();

		// The received flags replace the defaults only when the array has exactly the same length.
		// A missing or differently sized array keeps the defaults.
		boolean[] optionFlagsReceived = receivedIntent.getBooleanArrayExtra("options");

		TelemetryOptions options = new TelemetryOptions();

		if (optionFlagsReceived != null) {
			if (optionFlagsReceived.length == options.flags.length) {
				System.arraycopy(optionFlagsReceived, 0, options.flags, 0, optionFlagsReceived.length);
			}
		}

		// The options are posted before the fragment is created.
		e_2.b().j(options);

		// The fragment is added only on first creation, because the fragment manager restores it
		// on recreation.
		if (savedInstanceState == null) {
			androidx.fragment.app.w0_2 f = c();
			androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(f);
			fragmentTransaction.i(new TelemetryLiveFragment(), R.id.fragment_telemetry_live);
			fragmentTransaction.d(false);
		}

	}
}
