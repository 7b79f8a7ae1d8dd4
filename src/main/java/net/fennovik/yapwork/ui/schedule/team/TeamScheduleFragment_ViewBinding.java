/*
 * Connects TeamScheduleFragment to its inflated layout. The constructor looks up each required
 * view by id, casts it, stores it in the fragment's fields, and sends clicks on the two buttons to
 * onViewClicked. unbind reverses all of this, and it can run only once.
 */
package net.fennovik.yapwork.ui.schedule.team;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TeamScheduleFragment_ViewBinding implements Unbinder {
  private TeamScheduleFragment target;

  private View selectDateView;
  private View workStatisticsView;

  public TeamScheduleFragment_ViewBinding(final TeamScheduleFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent. The view is kept so
    // that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_select_date, "field 'mBtnSelectDate' and method 'onViewClicked'");
    target.mBtnSelectDate = Utils.castView(view, R.id.btn_select_date, "field 'mBtnSelectDate'", Button.class);
    selectDateView = view;
    // The debouncing listener keeps quick repeated taps from each reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'mRlList'", RelativeLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mViewGradient = Utils.findRequiredView(source, R.id.v_gradient, "field 'mViewGradient'");
    view = Utils.findRequiredView(source, R.id.btn_work_statistics, "field 'mBtnWorkStatistics' and method 'onViewClicked'");
    target.mBtnWorkStatistics = Utils.castView(view, R.id.btn_work_statistics, "field 'mBtnWorkStatistics'", Button.class);
    workStatisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TeamScheduleFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnSelectDate = null;
    target.mRlList = null;
    target.mRvList = null;
    target.mViewGradient = null;
    target.mBtnWorkStatistics = null;

    // The listeners are removed through the saved views, because the fragment's fields were
    // already set to null above.
    selectDateView.setOnClickListener(null);
    selectDateView = null;
    workStatisticsView.setOnClickListener(null);
    workStatisticsView = null;
  }
}
