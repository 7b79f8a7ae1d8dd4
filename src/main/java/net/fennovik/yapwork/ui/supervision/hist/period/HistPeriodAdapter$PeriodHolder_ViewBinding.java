/*
 * Binds a PeriodHolder's five text views to their ids in a row layout and clears them again in
 * unbind. The constructor fails if any id is missing or of the wrong type, and unbind throws
 * IllegalStateException on a second call because target is already null.
 */
package net.fennovik.yapwork.ui.supervision.hist.period;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;

import butterknife.internal.Utils;

public class HistPeriodAdapter$PeriodHolder_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, which is how a repeated call is detected.
     */
    private HistPeriodAdapter.PeriodHolder target;

    /**
     * Lookups run in field order, so the first missing or mistyped view stops binding.
     */
    public HistPeriodAdapter$PeriodHolder_ViewBinding(HistPeriodAdapter.PeriodHolder target, View source) {
        this.target = target;

        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'mTvWorkTime'", TextView.class);
        target.mTvOverWork = Utils.findRequiredViewAsType(source, R.id.tv_over_work, "field 'mTvOverWork'", TextView.class);
        target.mTvTardy = Utils.findRequiredViewAsType(source, R.id.tv_tardy, "field 'mTvTardy'", TextView.class);
        target.mTvUncheck = Utils.findRequiredViewAsType(source, R.id.tv_uncheck, "field 'mTvUncheck'", TextView.class);
    }

    @Override
    public void unbind() {
        HistPeriodAdapter.PeriodHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.mTvName = null;
        target.mTvWorkTime = null;
        target.mTvOverWork = null;
        target.mTvTardy = null;
        target.mTvUncheck = null;
    }
}
