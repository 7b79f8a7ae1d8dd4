/*
 * Looks up the views of a PlanRequestFragment's layout inside a given root view, stores them in
 * the fragment's fields, and routes clicks on seven buttons to the fragment's onViewClicked. The
 * constructor performs all lookups at once, so every listed id must exist in the layout or the
 * lookup throws an exception naming the field. The binding keeps its own references to the
 * clickable views so unbind can detach their listeners, then clears the fragment's fields; unbind
 * is meant to be called once, when the fragment's views are torn down.
 */
package net.fennovik.yapwork.ui.request.plan.request;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.ui.views.CustomButton;
import net.fennovik.yapwork.ui.views.TitleBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PlanRequestFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this to detect a second call.
   */
  private PlanRequestFragment target;

  /**
   * Clickable views are kept here, apart from the fragment's fields, so their listeners can still
   * be removed in unbind after those fields are nulled.
   */
  private View viewBtnWorkPeriod;

  private View viewBtnStartDate;

  private View viewBtnDelete;

  private View viewBtnWorkTime;

  private View viewBtnWorkAdd;

  private View viewBtnWorkManage;

  private View viewBtnInitPlan;

  public PlanRequestFragment_ViewBinding(final PlanRequestFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds the view and checks its class; the quoted text only names
    // the field in the exception message.
    target.mTbHeader = Utils.findRequiredViewAsType(source, R.id.tb_header, "field 'mTbHeader'", TitleBar.class);
    target.mBtnWorkType = Utils.findRequiredViewAsType(source, R.id.btn_work_type, "field 'mBtnWorkType'", CustomButton.class);
    // Clickable views are found first as a plain View and then cast, because the same view serves
    // both the fragment field and the listener reference stored below.
    view = Utils.findRequiredView(source, R.id.btn_work_period, "field 'mBtnWorkPeriod' and method 'onViewClicked'");
    target.mBtnWorkPeriod = Utils.castView(view, R.id.btn_work_period, "field 'mBtnWorkPeriod'", CustomButton.class);
    viewBtnWorkPeriod = view;
    // Every button shares the single onViewClicked handler, which must tell them apart by the view
    // passed in; the debouncing listener ignores repeated clicks landing in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener holds the target fragment through this captured reference, which
        // is why unbind must remove it.
        target.onViewClicked(p0);
      }
    });
    target.mTvWorkType = Utils.findRequiredViewAsType(source, R.id.tv_work_type, "field 'mTvWorkType'", TextView.class);
    target.mTvWorkTypeGuide = Utils.findRequiredViewAsType(source, R.id.tv_work_type_guide, "field 'mTvWorkTypeGuide'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_start_date, "field 'mBtnStartDate' and method 'onViewClicked'");
    target.mBtnStartDate = Utils.castView(view, R.id.btn_start_date, "field 'mBtnStartDate'", CustomButton.class);
    viewBtnStartDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The end date button is bound as a field only; it has no click listener, so tapping it never
    // reaches onViewClicked.
    target.mBtnEndDate = Utils.findRequiredViewAsType(source, R.id.btn_end_date, "field 'mBtnEndDate'", CustomButton.class);
    view = Utils.findRequiredView(source, R.id.btn_work_time, "field 'mBtnWorkTime' and method 'onViewClicked'");
    target.mBtnWorkTime = Utils.castView(view, R.id.btn_work_time, "field 'mBtnWorkTime'", CustomButton.class);
    viewBtnWorkTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlWorkTimeAddManage = Utils.findRequiredViewAsType(source, R.id.ll_work_time_add_manage, "field 'mLlWorkTimeAddManage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_work_add, "field 'mBtnWorkAdd' and method 'onViewClicked'");
    target.mBtnWorkAdd = Utils.castView(view, R.id.btn_work_add, "field 'mBtnWorkAdd'", CustomButton.class);
    viewBtnWorkAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_work_manage, "field 'mBtnWorkManage' and method 'onViewClicked'");
    target.mBtnWorkManage = Utils.castView(view, R.id.btn_work_manage, "field 'mBtnWorkManage'", CustomButton.class);
    viewBtnWorkManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mLlPlanCalendar = Utils.findRequiredViewAsType(source, R.id.ll_plan_calendar, "field 'mLlPlanCalendar'", LinearLayout.class);
    target.mEtMemo = Utils.findRequiredViewAsType(source, R.id.et_memo, "field 'mEtMemo'", TextInputEditText.class);
    target.mTvBytes = Utils.findRequiredViewAsType(source, R.id.tv_bytes, "field 'mTvBytes'", TextView.class);
    target.mTvTotalWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_total_work_time, "field 'mTvTotalWorkTime'", TextView.class);
    target.mTvLimitTotalWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_limit_total_work_time, "field 'mTvLimitTotalWorkTime'", TextView.class);
    target.mTvAvgWeekWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_avg_week_work_time, "field 'mTvAvgWeekWorkTime'", TextView.class);
    target.mTvLimitAvgWeekWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_limit_avg_week_work_time, "field 'mTvLimitAvgWeekWorkTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'onViewClicked'");
    target.mBtnDelete = Utils.castView(view, R.id.btn_delete, "field 'mBtnDelete'", CustomButton.class);
    viewBtnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The init plan button gets a listener but no fragment field, so the fragment knows it only
    // through the view handed to onViewClicked; viewBtnInitPlan is the sole reference kept to it.
    view = Utils.findRequiredView(source, R.id.btn_init_plan, "method 'onViewClicked'");
    viewBtnInitPlan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PlanRequestFragment target = this.target;
    // A second call fails here, since the fields below have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected while the fragment object lives on, and any
    // later use of them in the fragment fails with a NullPointerException instead of touching a
    // stale layout.
    target.mTbHeader = null;
    target.mBtnWorkType = null;
    target.mBtnWorkPeriod = null;
    target.mTvWorkType = null;
    target.mTvWorkTypeGuide = null;
    target.mBtnStartDate = null;
    target.mBtnEndDate = null;
    target.mBtnWorkTime = null;
    target.mLlWorkTimeAddManage = null;
    target.mBtnWorkAdd = null;
    target.mBtnWorkManage = null;
    target.mRvList = null;
    target.mLlPlanCalendar = null;
    target.mEtMemo = null;
    target.mTvBytes = null;
    target.mTvTotalWorkTime = null;
    target.mTvLimitTotalWorkTime = null;
    target.mTvAvgWeekWorkTime = null;
    target.mTvLimitAvgWeekWorkTime = null;
    target.mBtnDelete = null;

    // Removing each listener breaks the view-to-fragment link held by the anonymous listeners; the
    // non-clickable views such as mTbHeader need no such step.
    viewBtnWorkPeriod.setOnClickListener(null);
    viewBtnWorkPeriod = null;
    viewBtnStartDate.setOnClickListener(null);
    viewBtnStartDate = null;
    viewBtnWorkTime.setOnClickListener(null);
    viewBtnWorkTime = null;
    viewBtnWorkAdd.setOnClickListener(null);
    viewBtnWorkAdd = null;
    viewBtnWorkManage.setOnClickListener(null);
    viewBtnWorkManage = null;
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
    viewBtnInitPlan.setOnClickListener(null);
    viewBtnInitPlan = null;
  }
}
