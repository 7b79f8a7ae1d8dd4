/*
 * Connects a RequestWorkerDialog to its layout. The constructor assigns eleven required views and
 * routes the close button through a debounced listener to the dialog's no-argument onViewClicked.
 * unbind clears them all and throws if it is called twice.
 */
package net.fennovik.yapwork.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.fennovik.yapwork.R;

public class RequestWorkerDialog_ViewBinding implements Unbinder {
  /**
   * A null target marks the bindings as already cleared.
   */
  private RequestWorkerDialog target;

  /**
   * Kept only so unbind can detach the close listener.
   */
  private View btnClose;

  public RequestWorkerDialog_ViewBinding(final RequestWorkerDialog dialog, View source) {
    this.target = dialog;

    // Each required lookup fails right away if the layout lacks the id or the view has a different
    // class.
    dialog.mSvScroll = Utils.findRequiredViewAsType(source, R.id.sv_scroll, "field 'mSvScroll'", NestedScrollView.class);
    dialog.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    dialog.mTvPeriod = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'mTvPeriod'", TextView.class);
    dialog.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    dialog.mTvDivide = Utils.findRequiredViewAsType(source, R.id.tv_divide, "field 'mTvDivide'", TextView.class);
    dialog.mTvTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_time_title, "field 'mTvTimeTitle'", TextView.class);
    dialog.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    dialog.mTvReportingDate = Utils.findRequiredViewAsType(source, R.id.tv_reporting_date, "field 'mTvReportingDate'", TextView.class);
    dialog.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    dialog.mTvApprovalProgress = Utils.findRequiredViewAsType(source, R.id.tv_approval_progress, "field 'mTvApprovalProgress'", TextView.class);
    dialog.mTvMemo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'mTvMemo'", TextView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    btnClose = view;
    // Debouncing ignores a quick repeat tap. The handler takes no view because only this one
    // button is bound.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        dialog.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RequestWorkerDialog target = this.target;
    // A second unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSvScroll = null;
    target.mTvTitle = null;
    target.mTvPeriod = null;
    target.mTvType = null;
    target.mTvDivide = null;
    target.mTvTimeTitle = null;
    target.mTvTime = null;
    target.mTvReportingDate = null;
    target.mTvContent = null;
    target.mTvApprovalProgress = null;
    target.mTvMemo = null;

    // Detaching the listener releases the reference to the dialog that it captured.
    btnClose.setOnClickListener(null);
    btnClose = null;
  }
}
