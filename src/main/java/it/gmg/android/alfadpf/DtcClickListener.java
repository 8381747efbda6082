package it.gmg.android.alfadpf;

import android.view.View;

import androidx.annotation.NonNull;

public final class DtcClickListener implements View.OnClickListener {
	public final int variant;
	public final DtcFragment fragment;

	public DtcClickListener(@NonNull DtcFragment fragment, int variant) {
		this.variant = variant;
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Variant 0 asks to clear the DTCs; every other value opens the mode list.
		switch (variant) {
			case 0: {
				DtcFragment.onDtcClearClick(fragment, v);
				break;
			}
			default: {
				DtcFragment.onDtcSelectClick(fragment, v);
			}
		}
	}
}
