/*
 * Binds the fifteen views of a worker row to WorkerHolder's fields and clears them all on unbind.
 * The constructor fails on the first id that is missing from the row layout or bound to the wrong
 * view type. unbind may run only once, because target is nulled before the fields.
 */
package net.fennovik.yapwork.ui.supervision.hist.date;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;

import butterknife.internal.Utils;

public class HistDateAdapter$WorkerHolder_ViewBinding implements Unbinder {
  private HistDateAdapter.WorkerHolder target;

  public HistDateAdapter$WorkerHolder_ViewBinding(HistDateAdapter.WorkerHolder target,
      View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvGoWork = Utils.findRequiredViewAsType(source, R.id.tv_go_work, "field 'mTvGoWork'", TextView.class);
    target.mTvGoWorkSub = Utils.findRequiredViewAsType(source, R.id.tv_go_work_sub, "field 'mTvGoWorkSub'", TextView.class);
    // The go-work, go-home, work-time and memo areas are typed as LinearLayout, so the layout must
    // declare them that way. The adapter sets the click listeners itself, not this binding.
    target.mBtnGoWork = Utils.findRequiredViewAsType(source, R.id.btn_go_work, "field 'mBtnGoWork'", LinearLayout.class);
    target.mTvGoHome = Utils.findRequiredViewAsType(source, R.id.tv_go_home, "field 'mTvGoHome'", TextView.class);
    target.mTvGoHomeSub = Utils.findRequiredViewAsType(source, R.id.tv_go_home_sub, "field 'mTvGoHomeSub'", TextView.class);
    target.mBtnGoHome = Utils.findRequiredViewAsType(source, R.id.btn_go_home, "field 'mBtnGoHome'", LinearLayout.class);
    target.mTvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'mTvWorkTime'", TextView.class);
    target.mTvBreakTime = Utils.findRequiredViewAsType(source, R.id.tv_break_time, "field 'mTvBreakTime'", TextView.class);
    target.mBtnWorkTime = Utils.findRequiredViewAsType(source, R.id.btn_work_time, "field 'mBtnWorkTime'", LinearLayout.class);
    target.mTvMemo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'mTvMemo'", TextView.class);
    target.mTvMemoSub = Utils.findRequiredViewAsType(source, R.id.tv_memo_sub, "field 'mTvMemoSub'", TextView.class);
    target.mTvOverWork = Utils.findRequiredViewAsType(source, R.id.tv_over_work, "field 'mTvOverWork'", TextView.class);
    target.mBtnMemo = Utils.findRequiredViewAsType(source, R.id.btn_memo, "field 'mBtnMemo'", LinearLayout.class);
    // The divider is bound as a plain View, so any view type is accepted for v_divider.
    target.mVDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'mVDivider'");
  }

  @Override
  public void unbind() {
    HistDateAdapter.WorkerHolder target = this.target;
    // Guards against a second unbind of the same holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvGoWork = null;
    target.mTvGoWorkSub = null;
    target.mBtnGoWork = null;
    target.mTvGoHome = null;
    target.mTvGoHomeSub = null;
    target.mBtnGoHome = null;
    target.mTvWorkTime = null;
    target.mTvBreakTime = null;
    target.mBtnWorkTime = null;
    target.mTvMemo = null;
    target.mTvMemoSub = null;
    target.mTvOverWork = null;
    target.mBtnMemo = null;
    target.mVDivider = null;
  }
}
