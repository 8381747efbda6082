/*
 * Button callback for the countdown dialog: it cancels the pending tick, resets the count and
 * closes whichever countdown the activity currently shows. The mode passed at construction picks
 * whether the activity then goes on to connect.
 */
package app.dialog;

import android.os.Handler;

import it.gmg.android.alfadpf.MainActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class CountdownCancelAction implements MaterialDialog.SingleButtonCallback {
   /**
    * 0 closes and connects; any other value only closes.
    */
   public final int mode;
   public final CountdownDialog countdown;

   public CountdownCancelAction( CountdownDialog countdown, int mode) {
      this.mode = mode;
      this.countdown = countdown;
   }

   // Stops the countdown and closes the activity's countdown dialog; mode 0 also continues the activity's flow.
   @Override
   public final void onClick( MaterialDialog clickedDialog,  DialogAction action) {
      // Both branches do nothing when host is null. Mode 0 clears showTutorial after closing
      // the dialog and before connectToVehicle. Other modes clear it first and connect nothing.
      switch(this.mode) {
      case 0:
         CountdownDialog target = this.countdown;
         if (target.host != null) {
            Handler timer = target.handler;
            if (timer != null) {
               // Removing tick stops the once-a-second update from firing again after the dialog
               // is gone.
               timer.removeCallbacks(target.tick);
            }

            // Reset to the starting count of 10 so a later showing starts full.
            target.secondsLeft = 10;
            MainActivity activity = target.host.activity;
            // The activity's countdownDialog is closed, which need not be the same object as
            // target.
            CountdownDialog shownCountdown = activity.countdownDialog;
            MaterialDialog shownDialog = shownCountdown.dialog;
            if (shownDialog != null) {
               // cancelled is already true while dismiss runs, and active is cleared only after it
               // returns.
               shownCountdown.cancelled = true;
               shownDialog.dismiss();
               shownCountdown.active = false;
            }

            activity.showTutorial = false;
            activity.connectToVehicle();
         }
         break;
      default:
         CountdownDialog current = this.countdown;
         if (current.host != null) {
            Handler pending = current.handler;
            if (pending != null) {
               pending.removeCallbacks(current.tick);
            }

            current.secondsLeft = 10;
            current.host.activity.showTutorial = false;
            CountdownDialog activeCountdown = current.host.activity.countdownDialog;
            MaterialDialog openDialog = activeCountdown.dialog;
            if (openDialog != null) {
               activeCountdown.cancelled = true;
               openDialog.dismiss();
               activeCountdown.active = false;
            }
         }
      }

   }
}
