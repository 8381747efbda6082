package it.gmg.android.alfadpf;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.a_2;

public class ParameterItem$ViewHolder_ViewBinding implements Unbinder {
  public ParameterItem$ViewHolder_ViewBinding(ParameterItem.ViewHolder target, View source) {
    target.tvContent = a_2.c(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvValue = a_2.c(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvUm = a_2.c(source, R.id.tv_um, "field 'tvUm'", TextView.class);
  }
}
