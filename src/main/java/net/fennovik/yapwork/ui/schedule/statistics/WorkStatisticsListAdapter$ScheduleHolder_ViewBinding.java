/*
 * Binds a WorkStatisticsListAdapter.ScheduleHolder to one list row. The constructor finds five
 * text views and one divider by id and stores them in the holder's fields. unbind clears them once
 * and throws if it is called again; no click handling is attached.
 */
package net.fennovik.yapwork.ui.schedule.statistics;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fennovik.yapwork.R;

public class WorkStatisticsListAdapter$ScheduleHolder_ViewBinding implements Unbinder {
    private WorkStatisticsListAdapter.ScheduleHolder target;

    public WorkStatisticsListAdapter$ScheduleHolder_ViewBinding(WorkStatisticsListAdapter.ScheduleHolder target, View view) {
        this.target = target;

        // A missing id or a view of another type makes the lookup throw with the field name, so
        // item_work_statistics must contain all six views.
        target.mTvSchedule = Utils.findRequiredViewAsType(view, R.id.tv_schedule, "field 'mTvSchedule'", TextView.class);
        target.mTvWorkTime = Utils.findRequiredViewAsType(view, R.id.tv_work_time, "field 'mTvWorkTime'", TextView.class);
        target.mTvWorkTimePeriod = Utils.findRequiredViewAsType(view, R.id.tv_work_time_period, "field 'mTvWorkTimePeriod'", TextView.class);
        target.mTvCount = Utils.findRequiredViewAsType(view, R.id.tv_count, "field 'mTvCount'", TextView.class);
        target.mTvSum = Utils.findRequiredViewAsType(view, R.id.tv_sum, "field 'mTvSum'", TextView.class);
        // The divider is bound as a plain View because the adapter only passes it to
        // ViewVisibilityHelper and never sets text on it.
        target.mVDivider = Utils.findRequiredView(view, R.id.v_divider, "field 'mVDivider'");
    }

    @Override
    public void unbind() {
        WorkStatisticsListAdapter.ScheduleHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvSchedule = null;
        target.mTvWorkTime = null;
        target.mTvWorkTimePeriod = null;
        target.mTvCount = null;
        target.mTvSum = null;
        target.mVDivider = null;
    }
}
