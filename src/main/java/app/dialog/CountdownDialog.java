/*
 * Countdown dialog state: updateButton shows the remaining seconds on the positive button and
 * progress bar, then posts a tick one second later through the handler. CountdownCancelAction
 * stops that tick and resets the count.
 */
package app.dialog;

import android.os.Handler;
import android.widget.ProgressBar;

import androidx.activity.JobRunnable;

import it.gmg.android.alfadpf.MainActivity;
import it.gmg.android.alfadpf.CredentialCallbacks;
import it.gmg.android.alfadpf.R;

import java.util.Locale;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class CountdownDialog {
   public final String title;
   public final String message;
   public final String positiveText;
   public final String negativeText;
   public final MainActivity activity;
   public CredentialCallbacks host;
   public MaterialDialog dialog;
   /**
    * When null, updateButton posts no tick, so the countdown stays at its current value.
    */
   public Handler handler;
   public JobRunnable tick;
   public int secondsLeft;
   public boolean active;
   public boolean cancelled = false;

   public CountdownDialog( MainActivity activity,  String title,  String message,  String positiveText,  String negativeText) {
      this.activity = activity;
      this.title = title;
      this.message = message;
      this.positiveText = positiveText;
      this.negativeText = negativeText;
      this.secondsLeft = 10;
   }

   public final void updateButton() {
      // With positiveText OK and 7 seconds left the label reads OK (7); Locale.US keeps the digits
      // ASCII.
      String label = String.format(Locale.US, "%s (%d)", this.positiveText, this.secondsLeft);
      // dialog must be set before this call, since it is used without a null check.
      this.dialog.getActionButton(DialogAction.POSITIVE).setText(label);
      ((ProgressBar)this.dialog.getView().findViewById(R.id.md_progress_seconds)).setProgress(this.secondsLeft);
      // Schedule the next tick one second from now.
      this.tick = new JobRunnable(14, this);
      Handler timer = this.handler;
      if (timer != null) {
         timer.postDelayed(this.tick, 1000L);
      }

   }

}
