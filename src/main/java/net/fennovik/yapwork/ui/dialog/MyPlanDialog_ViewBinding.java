/*
 * Connects MyPlanDialog's date and work plan text views to the layout and routes taps on the close
 * button, through a debouncing listener, to onViewClicked. unbind nulls the two fields, removes
 * the close listener and throws if the bindings were already cleared.
 */
package net.fennovik.yapwork.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.fennovik.yapwork.R;

public class MyPlanDialog_ViewBinding implements Unbinder {
  private MyPlanDialog target;

  /**
   * Kept so unbind can detach the close button's listener.
   */
  private View closeView;

  public MyPlanDialog_ViewBinding(MyPlanDialog target, View source) {
    this.target = target;

    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvWorkPlan = Utils.findRequiredViewAsType(source, R.id.tv_work_plan, "field 'mTvWorkPlan'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyPlanDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDate = null;
    target.mTvWorkPlan = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
