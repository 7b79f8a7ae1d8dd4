/*
 * Connects a RequestPlanAdminDialog to its inflated layout. The constructor looks up each required
 * view by id in the source view and stores it in the dialog's fields. It then attaches debounced
 * click listeners to three buttons, and all three forward to the dialog's single onViewClicked
 * handler. unbind undoes all of this and may run only once per binding, because a second call
 * throws IllegalStateException.
 */
package net.fennovik.yapwork.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.fennovik.yapwork.R;

public class RequestPlanAdminDialog_ViewBinding implements Unbinder {
  /**
   * Holds the bound dialog so unbind can clear its fields. A null value means the bindings were
   * already released.
   */
  private RequestPlanAdminDialog target;

  /**
   * The button views are kept only so unbind can detach their listeners later.
   */
  private View btnPlanWorkDetail;

  private View btnCancel;

  private View btnConfirm;

  public RequestPlanAdminDialog_ViewBinding(final RequestPlanAdminDialog dialog, View source) {
    this.target = dialog;

    // findRequiredViewAsType fails at once if the id is missing or the view has a different class.
    // The quoted field name appears in that failure message.
    dialog.mSvScroll = Utils.findRequiredViewAsType(source, R.id.sv_scroll, "field 'mSvScroll'", NestedScrollView.class);
    dialog.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    dialog.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    dialog.mTvDivide = Utils.findRequiredViewAsType(source, R.id.tv_divide, "field 'mTvDivide'", TextView.class);
    dialog.mTvPeriod = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'mTvPeriod'", TextView.class);
    dialog.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    dialog.mEtMemo = Utils.findRequiredViewAsType(source, R.id.et_memo, "field 'mEtMemo'", EditText.class);
    dialog.mTvBytes = Utils.findRequiredViewAsType(source, R.id.tv_bytes, "field 'mTvBytes'", TextView.class);
    dialog.mRgRequestStatus = Utils.findRequiredViewAsType(source, R.id.rg_request_status, "field 'mRgRequestStatus'", RadioGroup.class);
    dialog.mTvTotalWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_total_work_time, "field 'mTvTotalWorkTime'", TextView.class);
    dialog.mTvLimitTotalWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_limit_total_work_time, "field 'mTvLimitTotalWorkTime'", TextView.class);
    dialog.mTvAvgWeekWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_avg_week_work_time, "field 'mTvAvgWeekWorkTime'", TextView.class);
    dialog.mTvLimitAvgWeekWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_limit_avg_week_work_time, "field 'mTvLimitAvgWeekWorkTime'", TextView.class);

    View view;
    // The description string names the handler in the error raised when the button id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.btn_plan_work_detail, "method 'onViewClicked'");
    btnPlanWorkDetail = view;
    // DebouncingOnClickListener drops a rapid second tap, so one press is not handled twice. The
    // clicked view is passed through, so the dialog tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        dialog.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    btnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        dialog.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    btnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        dialog.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    RequestPlanAdminDialog target = this.target;
    // Guards against a double unbind, which would otherwise null out fields that another binding
    // may since have set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means any later call fails at the guard above.
    this.target = null;

    target.mSvScroll = null;
    target.mTvDate = null;
    target.mTvName = null;
    target.mTvDivide = null;
    target.mTvPeriod = null;
    target.mTvContent = null;
    target.mEtMemo = null;
    target.mTvBytes = null;
    target.mRgRequestStatus = null;
    target.mTvTotalWorkTime = null;
    target.mTvLimitTotalWorkTime = null;
    target.mTvAvgWeekWorkTime = null;
    target.mTvLimitAvgWeekWorkTime = null;

    // Each anonymous listener captures the dialog. Removing the listeners stops the button views
    // from keeping the dialog reachable.
    btnPlanWorkDetail.setOnClickListener(null);
    btnPlanWorkDetail = null;
    btnCancel.setOnClickListener(null);
    btnCancel = null;
    btnConfirm.setOnClickListener(null);
    btnConfirm = null;
  }
}
