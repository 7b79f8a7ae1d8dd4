/*
 * Binds the time-change screen's views into CommuteUpdateActivity's fields and sends taps on the
 * new-time label to onViewClicked, which opens the time picker. The constructor looks up all
 * eleven required views under the root. unbind clears them and removes the click listener, and it
 * may be called only once per instance.
 */
package net.fennovik.yapwork.ui.history.update;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.ui.views.TitleBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CommuteUpdateActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind, which makes any second call fail.
   */
  private CommuteUpdateActivity target;

  /**
   * Kept so unbind can clear the listener after the activity's mTvUpdateWorkTime has been set to
   * null.
   */
  private View viewTvUpdateWorkTime;

  public CommuteUpdateActivity_ViewBinding(final CommuteUpdateActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view has the wrong type, and the quoted text
    // names the field in the message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_header, "field 'mTitleBar'", TitleBar.class);
    target.mSvScroll = Utils.findRequiredViewAsType(source, R.id.sv_scroll, "field 'mSvScroll'", NestedScrollView.class);
    target.mTvWorkDate = Utils.findRequiredViewAsType(source, R.id.tv_work_date, "field 'mTvWorkDate'", TextView.class);
    target.mLlWorkerName = Utils.findRequiredViewAsType(source, R.id.ll_worker_name, "field 'mLlWorkerName'", LinearLayout.class);
    target.mTvWorkerName = Utils.findRequiredViewAsType(source, R.id.tv_worker_name, "field 'mTvWorkerName'", TextView.class);
    target.mTvWorkType = Utils.findRequiredViewAsType(source, R.id.tv_work_type, "field 'mTvWorkType'", TextView.class);
    target.mTvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'mTvWorkTime'", TextView.class);
    // Fetched as a plain View so the same object is both cast into the field and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_update_work_time, "field 'mTvUpdateWorkTime' and method 'onViewClicked'");
    target.mTvUpdateWorkTime = Utils.castView(view, R.id.tv_update_work_time, "field 'mTvUpdateWorkTime'", TextView.class);
    viewTvUpdateWorkTime = view;
    // Debouncing drops quick repeated taps, so one burst of taps asks the picker to open once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
      }
    });
    target.mEtExcept = Utils.findRequiredViewAsType(source, R.id.et_except, "field 'mEtExcept'", EditText.class);
    target.mTvBytes = Utils.findRequiredViewAsType(source, R.id.tv_bytes, "field 'mTvBytes'", TextView.class);
    target.mLlUpdateCommuteGuide = Utils.findRequiredViewAsType(source, R.id.ll_update_commute_guide, "field 'mLlUpdateCommuteGuide'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommuteUpdateActivity target = this.target;
    if (target == null) {
      // A second unbind fails here because the first cleared target.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTitleBar = null;
    target.mSvScroll = null;
    target.mTvWorkDate = null;
    target.mLlWorkerName = null;
    target.mTvWorkerName = null;
    target.mTvWorkType = null;
    target.mTvWorkTime = null;
    target.mTvUpdateWorkTime = null;
    target.mEtExcept = null;
    target.mTvBytes = null;
    target.mLlUpdateCommuteGuide = null;

    // Cleared last through the kept reference, since the activity's field is already null.
    viewTvUpdateWorkTime.setOnClickListener(null);
    viewTvUpdateWorkTime = null;
  }
}
