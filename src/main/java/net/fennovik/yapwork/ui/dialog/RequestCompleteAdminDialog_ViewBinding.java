/*
 * Connects RequestCompleteAdminDialog to its inflated layout. The constructor finds each required
 * view by id, assigns it to the dialog's fields and wires the close button to onViewClicked.
 * unbind clears those fields and the listener, and it may be called only once.
 */
package net.fennovik.yapwork.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RequestCompleteAdminDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which the check in unbind uses to reject a second call.
   */
  private RequestCompleteAdminDialog target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View viewBtnClose;

  public RequestCompleteAdminDialog_ViewBinding(final RequestCompleteAdminDialog target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is of a different class, so the layout
    // must provide all of them.
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDivide = Utils.findRequiredViewAsType(source, R.id.tv_divide, "field 'mTvDivide'", TextView.class);
    target.mTvPeriod = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'mTvPeriod'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'mTvWorkTime'", TextView.class);
    target.mTvUpdateWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_update_work_time, "field 'mTvUpdateWorkTime'", TextView.class);
    target.mLlWorkTime = Utils.findRequiredViewAsType(source, R.id.ll_work_time, "field 'mLlWorkTime'", LinearLayout.class);
    target.mLlTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'mLlTime'", LinearLayout.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mLlStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'mLlStatus'", LinearLayout.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvMemo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'mTvMemo'", TextView.class);
    target.rvRemainingDays = Utils.findRequiredViewAsType(source, R.id.rv_remaining_days, "field 'rvRemainingDays'", RecyclerView.class);
    // The close handler takes no view argument, so the binding calls onViewClicked() without
    // passing the clicked view.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RequestCompleteAdminDialog target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDate = null;
    target.mTvName = null;
    target.mTvDivide = null;
    target.mTvPeriod = null;
    target.mTvTime = null;
    target.mTvWorkTime = null;
    target.mTvUpdateWorkTime = null;
    target.mLlWorkTime = null;
    target.mLlTime = null;
    target.mTvContent = null;
    target.mLlStatus = null;
    target.mTvStatus = null;
    target.mTvMemo = null;
    target.rvRemainingDays = null;

    // Removing the listener stops the button from keeping the dialog reachable through its click
    // handler.
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
  }
}
