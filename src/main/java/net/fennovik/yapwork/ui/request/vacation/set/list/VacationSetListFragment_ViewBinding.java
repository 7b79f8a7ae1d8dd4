/*
 * Connects the list fragment to its layout: it finds seven required views in the root view and
 * casts two of them to their widget types. Clicks on the date button and on the add row both go to
 * the fragment's onViewClicked, which gets the clicked view. Both clicked views are kept in fields
 * so that unbind can detach their listeners after it clears the fragment's fields. unbind may run
 * only once for each binding.
 */
package net.fennovik.yapwork.ui.request.vacation.set.list;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.fennovik.yapwork.R;

public class VacationSetListFragment_ViewBinding implements Unbinder {
  private VacationSetListFragment target;

  private View viewSelectDate;

  private View viewAdd;

  public VacationSetListFragment_ViewBinding(final VacationSetListFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mRlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'mRlList'", RelativeLayout.class);
    target.mTvVacationStatus = Utils.findRequiredViewAsType(source, R.id.tv_vacation_status, "field 'mTvVacationStatus'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_vacation, "field 'mRvList'", RecyclerView.class);
    // The view is looked up once and used twice: it is cast into the field and it gets the click
    // listener. The message names both the field and the method for the error thrown when the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.btn_select_date, "field 'mBtnSelectDate' and method 'onViewClicked'");
    target.mBtnSelectDate = Utils.castView(view, R.id.btn_select_date, "field 'mBtnSelectDate'", Button.class);
    viewSelectDate = view;
    // DebouncingOnClickListener drops later clicks in the same frame, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mViewGradient = Utils.findRequiredView(source, R.id.v_gradient, "field 'mViewGradient'");
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'mLlAdd' and method 'onViewClicked'");
    target.mLlAdd = Utils.castView(view, R.id.ll_add, "field 'mLlAdd'", LinearLayout.class);
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    VacationSetListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNoData = null;
    target.mRlList = null;
    target.mTvVacationStatus = null;
    target.mRvList = null;
    target.mBtnSelectDate = null;
    target.mViewGradient = null;
    target.mLlAdd = null;

    // The listeners are removed here because the views still hold them, and each listener holds
    // the fragment through the captured target.
    viewSelectDate.setOnClickListener(null);
    viewSelectDate = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
