/*
 * Binds WorkPlanFragment's four view fields by id and routes clicks on the work-plan button, the
 * new-request layout and the register button to onViewClicked; unbind clears the fields and
 * removes those listeners.
 */
package net.fennovik.yapwork.ui.supervision.plan;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.ui.views.CustomButton;

public class WorkPlanFragment_ViewBinding implements Unbinder {
  private WorkPlanFragment target;

  /**
   * Clickable views are kept so unbind can remove their listeners; registView has no matching
   * fragment field.
   */
  private View btnWorkPlanView;

  private View newRequestView;

  private View registView;

  public WorkPlanFragment_ViewBinding(final WorkPlanFragment target, View source) {
    this.target = target;

    View view;
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    // The plain View is kept for the listener and unbind, and castView then checks that it is a
    // CustomButton.
    view = Utils.findRequiredView(source, R.id.btn_work_plan, "field 'mBtnWorkPlan' and method 'onViewClicked'");
    target.mBtnWorkPlan = Utils.castView(view, R.id.btn_work_plan, "field 'mBtnWorkPlan'", CustomButton.class);
    btnWorkPlanView = view;
    // DebouncingOnClickListener ignores clicks arriving while an earlier click is still pending,
    // so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_new_request, "field 'mRlNewRequest' and method 'onViewClicked'");
    target.mRlNewRequest = Utils.castView(view, R.id.rl_new_request, "field 'mRlNewRequest'", RelativeLayout.class);
    newRequestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvNewRequest = Utils.findRequiredViewAsType(source, R.id.tv_new_request, "field 'mTvNewRequest'", TextView.class);
    // Click binding only: the register button has no fragment field, so it is looked up but never
    // cast.
    view = Utils.findRequiredView(source, R.id.btn_regist, "method 'onViewClicked'");
    registView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WorkPlanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBar = null;
    target.mBtnWorkPlan = null;
    target.mRlNewRequest = null;
    target.mTvNewRequest = null;

    // Removing the listeners stops the views from keeping the fragment reachable through them.
    btnWorkPlanView.setOnClickListener(null);
    btnWorkPlanView = null;
    newRequestView.setOnClickListener(null);
    newRequestView = null;
    registView.setOnClickListener(null);
    registView = null;
  }
}
