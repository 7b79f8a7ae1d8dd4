/*
 * Binds MyPlanFragment's date button, list and gradient view from the inflated layout, and sends
 * button clicks to onViewClicked through a debouncing listener. The button view is kept so unbind
 * can remove that listener after nulling the fragment's fields. A second unbind throws.
 */
package net.fennovik.yapwork.ui.plan.my;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.fennovik.yapwork.R;

public class MyPlanFragment_ViewBinding implements Unbinder {
  private MyPlanFragment target;

  private View selectDateView;

  public MyPlanFragment_ViewBinding(final MyPlanFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_select_date, "field 'mBtnSelectDate' and method 'onViewClicked'");
    target.mBtnSelectDate = Utils.castView(view, R.id.btn_select_date, "field 'mBtnSelectDate'", Button.class);
    // Held only so unbind can detach the click listener.
    selectDateView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread runs its next
    // posted task, so a quick double tap opens one month dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mViewGradient = Utils.findRequiredView(source, R.id.v_gradient, "field 'mViewGradient'");
  }

  @Override
  public void unbind() {
    MyPlanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnSelectDate = null;
    target.mRvList = null;
    target.mViewGradient = null;

    // Removing the listener stops it from holding the fragment target after unbind.
    selectDateView.setOnClickListener(null);
    selectDateView = null;
  }
}
