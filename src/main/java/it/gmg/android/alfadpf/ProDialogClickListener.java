/*
 * On click, opens a plain-text input dialog prefilled with the current title bar text. When the
 * user confirms, it saves the entry to default shared preferences and shows it in the given text
 * view.
 */
package it.gmg.android.alfadpf;

import android.preference.PreferenceManager;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import it.gmg.android.alfadpf.UI.TextViewAutoResizeEx;

public final class ProDialogClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final TextViewAutoResizeEx textView;

    public ProDialogClickListener(MainActivity activity, TextViewAutoResizeEx textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        MaterialDialog.Builder builder = new MaterialDialog.Builder(mainActivity.logContext);
        builder.title(R.string.message);
        builder.content(R.string.sw_notdetected);
        // 1 is InputType.TYPE_CLASS_TEXT, which allows plain single-line text entry.
        builder.inputType(1);
        builder.negativeText(R.string.cancel);
        String prefill = AppUtil.getTitleBarText(mainActivity.logContext);
        // The text typed becomes the title bar text, saved under the key AppUtil.getTitleBarText reads.
        MaterialDialog.InputCallback inputCallback = (dialog, input) -> {
            // apply writes asynchronously, and the text view is updated right away without waiting
            // for the write.
            PreferenceManager.getDefaultSharedPreferences(mainActivity).edit().putString("tittle_bar_text", input.toString()).apply();
            this.textView.setText(input);
        };
        // The third argument allows an empty entry, so confirming a blank field stores an empty
        // title.
        builder.input("", prefill, true, inputCallback);
        builder.show();
    }
}
