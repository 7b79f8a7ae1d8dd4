/*
 * ButterKnife view binding for the plan-add fragment. The constructor looks up each required view
 * in the inflated layout by id, casts it, and stores it in the matching fragment field. Both time
 * buttons get debouncing click listeners that forward to onViewClicked. unbind reverses all of
 * this by clearing the fields and listeners, and it can run only once.
 */
package net.fennovik.yapwork.ui.request.plan.request.add;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.ui.views.TitleBar;

public class PlanAddFragment_ViewBinding implements Unbinder {
  private PlanAddFragment target;

  private View viewTimeStart;

  private View viewTimeEnd;

  public PlanAddFragment_ViewBinding(final PlanAddFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an exception if the id is missing or the type differs; the quoted
    // text names the field, and method where one applies, for that error message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_header, "field 'mTitleBar'", TitleBar.class);
    target.mEtWorkName = Utils.findRequiredViewAsType(source, R.id.et_work_name, "field 'mEtWorkName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_time_start, "field 'mBtnTimeStart' and method 'onViewClicked'");
    target.mBtnTimeStart = Utils.castView(view, R.id.btn_time_start, "field 'mBtnTimeStart'", Button.class);
    // The button view is kept so unbind can remove its listener after the fragment fields are
    // cleared.
    viewTimeStart = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // opens only one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_time_end, "field 'mBtnTimeEnd' and method 'onViewClicked'");
    target.mBtnTimeEnd = Utils.castView(view, R.id.btn_time_end, "field 'mBtnTimeEnd'", Button.class);
    viewTimeEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'mTvWorkTime'", TextView.class);
    target.mRlCoreTime = Utils.findRequiredViewAsType(source, R.id.rl_core_time, "field 'mRlCoreTime'", RelativeLayout.class);
    target.mTvCoreTime = Utils.findRequiredViewAsType(source, R.id.tv_core_time, "field 'mTvCoreTime'", TextView.class);
  }

  @Override
  public void unbind() {
    PlanAddFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mEtWorkName = null;
    target.mBtnTimeStart = null;
    target.mBtnTimeEnd = null;
    target.mTvWorkTime = null;
    target.mRlCoreTime = null;
    target.mTvCoreTime = null;

    // The listeners hold the fragment, so they are removed to stop the views from keeping it
    // referenced.
    viewTimeStart.setOnClickListener(null);
    viewTimeStart = null;
    viewTimeEnd.setOnClickListener(null);
    viewTimeEnd = null;
  }
}
