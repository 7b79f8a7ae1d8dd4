/*
 * Binds MyScheduleFragment to its inflated layout. It finds the date and statistics buttons, the
 * list container, the RecyclerView and the gradient view, stores them in the fragment's fields,
 * and sends both buttons' clicks to onViewClicked. Each button is looked up once and serves as
 * both a field and a click source, with private copies kept so unbind can remove the listeners.
 * unbind may run once and nulls every field it set.
 */
package net.fennovik.yapwork.ui.schedule.my;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyScheduleFragment_ViewBinding implements Unbinder {
  private MyScheduleFragment target;

  private View btnSelectDate;

  private View btnWorkStatistics;

  public MyScheduleFragment_ViewBinding(final MyScheduleFragment target, View source) {
    this.target = target;

    View view;
    // The lookup description names both the field and the method, so a missing id reports both
    // uses. castView then fails if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_select_date, "field 'mBtnSelectDate' and method 'onViewClicked'");
    target.mBtnSelectDate = Utils.castView(view, R.id.btn_select_date, "field 'mBtnSelectDate'", Button.class);
    btnSelectDate = view;
    // DebouncingOnClickListener ignores a second click delivered before the first has been
    // processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'mRlList'", RelativeLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    // Bound as a plain View because the fragment only passes it to RecyclerScrollHelper.
    target.mViewGradient = Utils.findRequiredView(source, R.id.v_gradient, "field 'mViewGradient'");
    view = Utils.findRequiredView(source, R.id.btn_work_statistics, "field 'mBtnWorkStatistics' and method 'onViewClicked'");
    target.mBtnWorkStatistics = Utils.castView(view, R.id.btn_work_statistics, "field 'mBtnWorkStatistics'", Button.class);
    btnWorkStatistics = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyScheduleFragment target = this.target;
    // The second call throws here, because the first call nulls target before clearing any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnSelectDate = null;
    target.mRlList = null;
    target.mRvList = null;
    target.mViewGradient = null;
    target.mBtnWorkStatistics = null;

    // Removing the listeners stops the anonymous click handlers, which capture the fragment, from
    // keeping it reachable through the buttons.
    btnSelectDate.setOnClickListener(null);
    btnSelectDate = null;
    btnWorkStatistics.setOnClickListener(null);
    btnWorkStatistics = null;
  }
}
