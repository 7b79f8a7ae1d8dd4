/*
 * Binds a ShiftWorkHolder's card, work-type text and worker-name text from the row view when
 * constructed, failing at once on a missing id or wrong type, and releases those fields on unbind.
 */
package net.fennovik.yapwork.ui.schedule.team;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;

import butterknife.internal.Utils;

public class TeamShiftWorkAdapter$ShiftWorkHolder_ViewBinding implements Unbinder {
  private TeamShiftWorkAdapter.ShiftWorkHolder target;

  public TeamShiftWorkAdapter$ShiftWorkHolder_ViewBinding(TeamShiftWorkAdapter.ShiftWorkHolder target,
      View source) {
    this.target = target;

    target.mCvWork = Utils.findRequiredViewAsType(source, R.id.cv_work, "field 'mCvWork'", CardView.class);
    target.mTvWork = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'mTvWork'", TextView.class);
    target.mTvWorkerName = Utils.findRequiredViewAsType(source, R.id.tv_worker_name, "field 'mTvWorkerName'", TextView.class);
  }

  @Override
  public void unbind() {
    TeamShiftWorkAdapter.ShiftWorkHolder target = this.target;
    // Unbind works only once: the target is cleared before the fields, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCvWork = null;
    target.mTvWork = null;
    target.mTvWorkerName = null;
  }
}
