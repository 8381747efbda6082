/*
 * Handles a dialog button press: variant 0 passes the dialog and button id to
 * DtcFragment.onDialogDismiss, and any other variant dismisses the dialog itself.
 */
package it.gmg.android.alfadpf;

import android.content.DialogInterface;

public final class ExitClickListener implements DialogInterface.OnClickListener {
	public final int variant;

	public ExitClickListener(int variant) {
		this.variant = variant;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		switch (variant) {
			case 0: {
				DtcFragment.onDialogDismiss(dialog, id);
				break;
			}
			default: {
				dialog.dismiss();
			}
		}
	}
}
