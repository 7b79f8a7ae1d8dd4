/*
 * Binds the views of the vacation deduction list layout to VacationDeductionListFragment fields
 * and sends clicks on the date button and the add row to its onViewClicked; unbind undoes both,
 * once. ButterKnife.bind in onCreateView constructs it, and onDestroyView calls unbind.
 */
package net.fennovik.yapwork.ui.request.vacation.deduction.list;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VacationDeductionListFragment_ViewBinding implements Unbinder {
  private VacationDeductionListFragment fragment;

  private View selectDateView;

  private View addView;

  /**
   * Every lookup is required, so a layout missing one of these ids, or holding the wrong view
   * type, makes Butter Knife throw with the quoted description. The listeners capture the fragment
   * until unbind removes them.
   */
  public VacationDeductionListFragment_ViewBinding(VacationDeductionListFragment fragment,
      View source) {
    this.fragment = fragment;

    fragment.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    fragment.mRlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'mRlList'", RelativeLayout.class);
    fragment.mTvVacationStatus = Utils.findRequiredViewAsType(source, R.id.tv_vacation_status, "field 'mTvVacationStatus'", TextView.class);
    fragment.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_vacation, "field 'mRvList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_select_date, "field 'mBtnSelectDate' and method 'onViewClicked'");
    fragment.mBtnSelectDate = Utils.castView(view, R.id.btn_select_date, "field 'mBtnSelectDate'", Button.class);
    selectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    // v_gradient is bound as a plain View, so no cast is needed.
    fragment.mViewGradient = Utils.findRequiredView(source, R.id.v_gradient, "field 'mViewGradient'");
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'mLlAdd' and method 'onViewClicked'");
    fragment.mLlAdd = Utils.castView(view, R.id.ll_add, "field 'mLlAdd'", LinearLayout.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    VacationDeductionListFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.mTvNoData = null;
    fragment.mRlList = null;
    fragment.mTvVacationStatus = null;
    fragment.mRvList = null;
    fragment.mBtnSelectDate = null;
    fragment.mViewGradient = null;
    fragment.mLlAdd = null;

    selectDateView.setOnClickListener(null);
    selectDateView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
