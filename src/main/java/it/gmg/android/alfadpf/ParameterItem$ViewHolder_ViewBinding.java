/*
 * Looks up the three TextViews of a ParameterItem row, tvContent, tvValue and tvUm, by id in the
 * constructor and stores them in the holder. unbind nulls them and refuses a second call.
 */
package it.gmg.android.alfadpf;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ParameterItem$ViewHolder_ViewBinding implements Unbinder {
  private ParameterItem.ViewHolder target;

  public ParameterItem$ViewHolder_ViewBinding(ParameterItem.ViewHolder target, View source) {
    this.target = target;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvUm = Utils.findRequiredViewAsType(source, R.id.tv_um, "field 'tvUm'", TextView.class);
  }

  @Override
  public void unbind() {
    ParameterItem.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvValue = null;
    target.tvUm = null;
  }
}
