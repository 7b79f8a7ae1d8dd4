/*
 * Binds the views of the VacationDeductionFragment layout to the fragment's fields and routes
 * clicks from four buttons to its onViewClicked; unbind later reverses both. The constructor must
 * run on the inflated layout before the fragment touches any bound field, and unbind may run once
 * per binding. Each click target is kept in its own field so that unbind can remove its listener.
 */
package net.fennovik.yapwork.ui.request.vacation.deduction;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.ui.views.TitleBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VacationDeductionFragment_ViewBinding implements Unbinder {
  private VacationDeductionFragment fragment;

  private View vacationTypeView;

  private View rangeView;

  private View todayView;

  private View selectDateView;

  /**
   * Every lookup is a required one: a missing id or a wrong view type makes Butter Knife throw,
   * and the quoted description names the field or method in that error. The anonymous listeners
   * capture the fragment parameter, so the views keep the fragment reachable until unbind clears
   * them.
   */
  public VacationDeductionFragment_ViewBinding(VacationDeductionFragment fragment,
      View source) {
    this.fragment = fragment;

    fragment.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_header, "field 'mTitleBar'", TitleBar.class);
    fragment.mTvSelectDate = Utils.findRequiredViewAsType(source, R.id.tv_select_date, "field 'mTvSelectDate'", TextView.class);
    View view;
    // One view serves both a field and a click handler, so it is looked up once, cast for the
    // field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_vacation_type, "field 'mBtnVacationType' and method 'onViewClicked'");
    fragment.mBtnVacationType = Utils.castView(view, R.id.btn_vacation_type, "field 'mBtnVacationType'", Button.class);
    vacationTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_range, "field 'mBtnRange' and method 'onViewClicked'");
    fragment.mBtnRange = Utils.castView(view, R.id.btn_range, "field 'mBtnRange'", Button.class);
    rangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    fragment.mLlRange = Utils.findRequiredViewAsType(source, R.id.ll_range, "field 'mLlRange'", LinearLayout.class);
    fragment.mEtMemo = Utils.findRequiredViewAsType(source, R.id.et_memo, "field 'mEtMemo'", EditText.class);
    fragment.mTvBytes = Utils.findRequiredViewAsType(source, R.id.tv_bytes, "field 'mTvBytes'", TextView.class);
    fragment.tvToBeDeducted = Utils.findRequiredViewAsType(source, R.id.tv_to_be_deducted, "field 'tvToBeDeducted'", TextView.class);
    fragment.tvUseDay = Utils.findRequiredViewAsType(source, R.id.tv_use_day, "field 'tvUseDay'", TextView.class);
    fragment.tvTotalHolidays = Utils.findRequiredViewAsType(source, R.id.tv_total_holidays, "field 'tvTotalHolidays'", TextView.class);
    fragment.tvRemainingDays = Utils.findRequiredViewAsType(source, R.id.tv_remaining_days, "field 'tvRemainingDays'", TextView.class);
    // btn_today and btn_select_date get only a listener here; as Button objects they reach the
    // fragment through the mBtnDate array below, which looks both ids up again.
    view = Utils.findRequiredView(source, R.id.btn_today, "method 'onViewClicked'");
    todayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_date, "method 'onViewClicked'");
    selectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    // The array holds the two date buttons in the order today, then select date; null entries
    // would be dropped, but the required lookups throw before one could occur.
    fragment.mBtnDate = Utils.arrayFilteringNull(new Button[]{
        Utils.findRequiredViewAsType(source, R.id.btn_today, "field 'mBtnDate'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.btn_select_date, "field 'mBtnDate'", Button.class)});
  }

  @Override
  public void unbind() {
    VacationDeductionFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.mTitleBar = null;
    fragment.mTvSelectDate = null;
    fragment.mBtnVacationType = null;
    fragment.mBtnRange = null;
    fragment.mLlRange = null;
    fragment.mEtMemo = null;
    fragment.mTvBytes = null;
    fragment.tvToBeDeducted = null;
    fragment.tvUseDay = null;
    fragment.tvTotalHolidays = null;
    fragment.tvRemainingDays = null;
    fragment.mBtnDate = null;

    vacationTypeView.setOnClickListener(null);
    vacationTypeView = null;
    rangeView.setOnClickListener(null);
    rangeView = null;
    todayView.setOnClickListener(null);
    todayView = null;
    selectDateView.setOnClickListener(null);
    selectDateView = null;
  }
}
