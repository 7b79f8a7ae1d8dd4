/*
 * Connects RequestAdminDialog to its inflated layout. The constructor looks up each required view
 * by id, writes it straight into the dialog's fields and wires the cancel and confirm buttons to
 * onViewClicked. unbind reverses this: it clears the fields and listeners, and it can run only
 * once.
 */
package net.fennovik.yapwork.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RequestAdminDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there rejects a second unbind.
   */
  private RequestAdminDialog target;

  /**
   * The button views are kept only so unbind can detach their click listeners.
   */
  private View viewBtnCancel;

  private View viewBtnConfirm;

  /**
   * findRequiredViewAsType throws if an id is missing from source or the view has a different
   * type, so the layout must contain every id below with a matching view class.
   */
  public RequestAdminDialog_ViewBinding(final RequestAdminDialog target, View source) {
    this.target = target;

    View view;
    target.mSvScroll = Utils.findRequiredViewAsType(source, R.id.sv_scroll, "field 'mSvScroll'", NestedScrollView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDivide = Utils.findRequiredViewAsType(source, R.id.tv_divide, "field 'mTvDivide'", TextView.class);
    target.mTvPeriod = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'mTvPeriod'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mLlTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'mLlTime'", LinearLayout.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mEtMemo = Utils.findRequiredViewAsType(source, R.id.et_memo, "field 'mEtMemo'", EditText.class);
    target.mTvBytes = Utils.findRequiredViewAsType(source, R.id.tv_bytes, "field 'mTvBytes'", TextView.class);
    target.mRgRequestStatus = Utils.findRequiredViewAsType(source, R.id.rg_request_status, "field 'mRgRequestStatus'", RadioGroup.class);
    target.mTvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'mTvWorkTime'", TextView.class);
    target.mTvUpdateWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_update_work_time, "field 'mTvUpdateWorkTime'", TextView.class);
    target.mLlWorkTime = Utils.findRequiredViewAsType(source, R.id.ll_work_time, "field 'mLlWorkTime'", LinearLayout.class);
    target.rvRemainingDays = Utils.findRequiredViewAsType(source, R.id.rv_remaining_days, "field 'rvRemainingDays'", RecyclerView.class);
    // Both buttons share onViewClicked, which switches on the view id; DebouncingOnClickListener
    // drops a click that follows another too quickly, so a double tap on confirm does not report
    // twice.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RequestAdminDialog target = this.target;
    // Calling unbind a second time throws instead of failing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the dialog's references to the views; after this,
    // onKeyboardChanged sees a null scroll view and does nothing.
    target.mSvScroll = null;
    target.mTvDate = null;
    target.mTvName = null;
    target.mTvDivide = null;
    target.mTvPeriod = null;
    target.mTvTime = null;
    target.mLlTime = null;
    target.mTvContent = null;
    target.mEtMemo = null;
    target.mTvBytes = null;
    target.mRgRequestStatus = null;
    target.mTvWorkTime = null;
    target.mTvUpdateWorkTime = null;
    target.mLlWorkTime = null;
    target.rvRemainingDays = null;

    // The listeners are removed so the buttons no longer hold the dialog through their click
    // handlers.
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
