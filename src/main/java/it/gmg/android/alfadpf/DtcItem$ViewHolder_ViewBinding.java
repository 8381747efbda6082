package it.gmg.android.alfadpf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.a_2;

public class DtcItem$ViewHolder_ViewBinding implements Unbinder {
  public DtcItem$ViewHolder_ViewBinding(DtcItem.ViewHolder target, View source) {
    target.tvErrorCode = a_2.c(source, R.id.tv_error_code, "field 'tvErrorCode'", TextView.class);
    target.tvErrorDescription = a_2.c(source, R.id.tv_error_description, "field 'tvErrorDescription'", TextView.class);
    target.tvErrorExtra = a_2.c(source, R.id.tv_error_extra, "field 'tvErrorExtra'", TextView.class);
    target.ivSeverity = a_2.c(source, R.id.iv_severity, "field 'ivSeverity'", ImageView.class);
  }
}
