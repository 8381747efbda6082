/*
 * Looks up the four views of a DtcItem row by id and stores them in the holder's fields, and
 * unbind later clears them. The lookup happens in the constructor, so the fields are usable as
 * soon as it returns.
 */
package it.gmg.android.alfadpf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DtcItem$ViewHolder_ViewBinding implements Unbinder {
  private DtcItem.ViewHolder target;

  public DtcItem$ViewHolder_ViewBinding(DtcItem.ViewHolder target, View source) {
    this.target = target;
    // Each lookup throws an exception naming the field if the id is absent from the row or the
    // view has another type.
    target.tvErrorCode = Utils.findRequiredViewAsType(source, R.id.tv_error_code, "field 'tvErrorCode'", TextView.class);
    target.tvErrorDescription = Utils.findRequiredViewAsType(source, R.id.tv_error_description, "field 'tvErrorDescription'", TextView.class);
    target.tvErrorExtra = Utils.findRequiredViewAsType(source, R.id.tv_error_extra, "field 'tvErrorExtra'", TextView.class);
    target.ivSeverity = Utils.findRequiredViewAsType(source, R.id.iv_severity, "field 'ivSeverity'", ImageView.class);
  }

  @Override
  public void unbind() {
    DtcItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvErrorCode = null;
    target.tvErrorDescription = null;
    target.tvErrorExtra = null;
    target.ivSeverity = null;
  }
}
