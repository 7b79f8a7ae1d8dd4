/*
 * Connects a month row holder to its views: the constructor fills the month label and inner list
 * fields from the row layout, and unbind clears them, after which a second unbind throws.
 */
package net.fennovik.yapwork.ui.supervision.plan.detail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;

import butterknife.internal.Utils;

public class PlanDetailAdapter$PlanMonthHolderHolder_ViewBinding implements Unbinder {
    private PlanDetailAdapter.PlanMonthHolderHolder target;

    public PlanDetailAdapter$PlanMonthHolderHolder_ViewBinding(PlanDetailAdapter.PlanMonthHolderHolder target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent from the row or the view has another type, so
        // layout edits must keep both ids.
        target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvMonth'", TextView.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PlanDetailAdapter.PlanMonthHolderHolder target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mTvMonth = null;
            target.mRvList = null;
        }
    }
}
