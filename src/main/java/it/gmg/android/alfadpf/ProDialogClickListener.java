package it.gmg.android.alfadpf;

import android.view.View;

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
        k2.f builder = new k2.f(mainActivity.activity);
        builder.h(R.string.message);
        builder.a(R.string.sw_notdetected);
        builder.P = 1;
        builder.e(R.string.cancel);
        String prefill = AppUtil.getTitleBarText(mainActivity.activity);
        androidx.car.app.notification.a_2 inputCallback =
                new androidx.car.app.notification.a_2(mainActivity, 5, this.textView);
        if (builder.p != null) {
            throw new IllegalStateException("You cannot set content() when you're using a custom view.");
        }
        builder.N = inputCallback;
        builder.M = "";
        builder.L = prefill;
        builder.O = true;
        builder.g();
    }
}
