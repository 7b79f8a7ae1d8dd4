/*
 * Connects the plan detail fragment to its header, labels and month list. The constructor looks up
 * each required view by id and stores it on the fragment, and unbind nulls those same fields so
 * the fragment keeps no views after its view is destroyed.
 */
package net.fennovik.yapwork.ui.supervision.plan.detail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.ui.views.TitleBar;

import butterknife.internal.Utils;

public class PlanDetailFragment_ViewBinding implements Unbinder {
    private PlanDetailFragment target;

    public PlanDetailFragment_ViewBinding(PlanDetailFragment target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view has another type, so binding fails
        // at once rather than later on a null field.
        target.mTbHeader = Utils.findRequiredViewAsType(source, R.id.tb_header, "field 'mTbHeader'", TitleBar.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        target.mTvTotalWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_total_work_time, "field 'mTvTotalWorkTime'", TextView.class);
        target.mTvLimitTotalWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_limit_total_work_time, "field 'mTvLimitTotalWorkTime'", TextView.class);
        target.mTvAvgWeekWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_avg_week_work_time, "field 'mTvAvgWeekWorkTime'", TextView.class);
        target.mTvLimitAvgWeekWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_limit_avg_week_work_time, "field 'mTvLimitAvgWeekWorkTime'", TextView.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        PlanDetailFragment target = this.target;
        // A second unbind on the same binding throws, which is why the fragment unbinds once per
        // view in onDestroyView.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTbHeader = null;
        target.mTvName = null;
        target.mTvDate = null;
        target.mTvTotalWorkTime = null;
        target.mTvLimitTotalWorkTime = null;
        target.mTvAvgWeekWorkTime = null;
        target.mTvLimitAvgWeekWorkTime = null;
        target.mRvList = null;
    }
}
