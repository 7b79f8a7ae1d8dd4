/*
 * Fills the five TextView fields of an ExceptListAdapter row holder from its item view, failing in
 * the constructor if any id is missing or is not a TextView. It runs inside the holder's
 * constructor, before the holder reads mTvStatus's default colours, so that read sees a bound
 * view. unbind nulls all five fields and throws if called a second time.
 */
package net.fennovik.yapwork.ui.request.except;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;

import butterknife.internal.Utils;

public class ExceptListAdapter$CheckStatusHolder_ViewBinding implements Unbinder {

  private ExceptListAdapter.CheckStatusHolder target;

  public ExceptListAdapter$CheckStatusHolder_ViewBinding(ExceptListAdapter.CheckStatusHolder target,
      View source) {
    this.target = target;

    target.mTvPeriod = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'mTvPeriod'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvDivide = Utils.findRequiredViewAsType(source, R.id.tv_divide, "field 'mTvDivide'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    ExceptListAdapter.CheckStatusHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPeriod = null;
    target.mTvType = null;
    target.mTvDivide = null;
    target.mTvTime = null;
    target.mTvStatus = null;
  }
}
