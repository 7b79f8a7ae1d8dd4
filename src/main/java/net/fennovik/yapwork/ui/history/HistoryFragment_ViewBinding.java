/*
 * Binds the history screen's views into fields of a HistoryFragment and sends taps on the
 * date-selection button to the fragment's onViewClicked. The constructor looks up every required
 * view under the given root and assigns it. unbind later clears the same fields and removes the
 * click listener. Construction must happen before the fragment reads any of these fields, and
 * unbind may run only once per instance.
 */
package net.fennovik.yapwork.ui.history;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;

import net.fennovik.yapwork.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HistoryFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the fragment's fields; the first unbind sets it to null, which is how
   * a second call is detected.
   */
  private HistoryFragment target;

  /**
   * Kept apart from the fragment's field because unbind nulls mBtnSelectDate before removing the
   * listener, so the listener must be cleared through this reference.
   */
  private View viewBtnSelectDate;

  public HistoryFragment_ViewBinding(final HistoryFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent under source or the view has another type,
    // and the quoted text names the field in that message.
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
    // The button is fetched as a plain View first, so the same object can be cast into the field
    // and also carry the click listener below.
    view = Utils.findRequiredView(source, R.id.btn_select_date, "field 'mBtnSelectDate' and method 'onViewClicked'");
    target.mBtnSelectDate = Utils.castView(view, R.id.btn_select_date, "field 'mBtnSelectDate'", Button.class);
    viewBtnSelectDate = view;
    // The debouncing listener drops taps that arrive in quick succession, so the fragment sees one
    // click per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
      }
    });
    target.mTvWeeklyWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_weekly_work_time, "field 'mTvWeeklyWorkTime'", TextView.class);
    target.mLlWeeklyWorkTimeGraph = Utils.findRequiredViewAsType(source, R.id.ll_weekly_work_time_graph, "field 'mLlWeeklyWorkTimeGraph'", LinearLayout.class);
    target.mPbWorkTime = Utils.findRequiredViewAsType(source, R.id.pb_work_time, "field 'mPbWorkTime'", ProgressBar.class);
    // These three are stored as plain View with no type check, unlike the TextView and ProgressBar
    // lookups around them.
    target.mVWeeklyStartWorkTime = Utils.findRequiredView(source, R.id.v_weekly_start_work_time, "field 'mVWeeklyStartWorkTime'");
    target.mVWeeklyDivideWorkTime = Utils.findRequiredView(source, R.id.v_weekly_divide_work_time, "field 'mVWeeklyDivideWorkTime'");
    target.mVWeeklyMaxWorkTime = Utils.findRequiredView(source, R.id.v_weekly_max_work_time, "field 'mVWeeklyMaxWorkTime'");
    target.mTvWeeklyStartWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_weekly_start_work_time, "field 'mTvWeeklyStartWorkTime'", TextView.class);
    target.mTvWeeklyDivideWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_weekly_divide_work_time, "field 'mTvWeeklyDivideWorkTime'", TextView.class);
    target.mTvWeeklyMaxWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_weekly_max_work_time, "field 'mTvWeeklyMaxWorkTime'", TextView.class);
    target.mTvTotalWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_total_work_time, "field 'mTvTotalWorkTime'", TextView.class);
    target.mViewGradient = Utils.findRequiredView(source, R.id.v_gradient, "field 'mViewGradient'");
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HistoryFragment target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of passing
    // silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that any later call hits the check above.
    this.target = null;

    target.mAppBar = null;
    target.mToolBar = null;
    target.mBtnSelectDate = null;
    target.mTvWeeklyWorkTime = null;
    target.mLlWeeklyWorkTimeGraph = null;
    target.mPbWorkTime = null;
    target.mVWeeklyStartWorkTime = null;
    target.mVWeeklyDivideWorkTime = null;
    target.mVWeeklyMaxWorkTime = null;
    target.mTvWeeklyStartWorkTime = null;
    target.mTvWeeklyDivideWorkTime = null;
    target.mTvWeeklyMaxWorkTime = null;
    target.mTvTotalWorkTime = null;
    target.mViewGradient = null;
    target.mTvNoData = null;
    target.mRvList = null;

    // The listener is removed last, through the kept reference, because the fragment's own
    // reference to the button is already null.
    viewBtnSelectDate.setOnClickListener(null);
    viewBtnSelectDate = null;
  }
}
