/*
 * Fills the view fields of an UpdateHistoryAdapter.HistoryHolder from one inflated list row and
 * clears them again on unbind. It is reached from ButterKnife.bind in the holder's constructor, so
 * every field is set before onBindViewHolder reads it. Each lookup is required, so a row layout
 * missing any of these ids fails when the holder is built rather than on first use. No click
 * listeners are installed, so unbind only nulls the fields.
 */
package net.fennovik.yapwork.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;

import butterknife.internal.Utils;

public class UpdateHistoryAdapter$HistoryHolder_ViewBinding implements Unbinder {
    private UpdateHistoryAdapter.HistoryHolder target;


    /**
     * source is the row's root view, and each id is searched among its descendants.
     */
    public UpdateHistoryAdapter$HistoryHolder_ViewBinding(UpdateHistoryAdapter.HistoryHolder target, View source) {
        this.target = target;

        target.mLlItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'mLlItem'", LinearLayout.class);
        target.mTvWorkDate = Utils.findRequiredViewAsType(source, R.id.tv_work_date, "field 'mTvWorkDate'", TextView.class);
        target.mTvCommuteType = Utils.findRequiredViewAsType(source, R.id.tv_commute_type, "field 'mTvCommuteType'", TextView.class);
        target.mTvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'mTvWorkTime'", TextView.class);
        target.mTvUpdateWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_update_work_time, "field 'mTvUpdateWorkTime'", TextView.class);
        target.mTvExceptReason = Utils.findRequiredViewAsType(source, R.id.tv_except_reason, "field 'mTvExceptReason'", TextView.class);
        target.mTvApprovalProgress = Utils.findRequiredViewAsType(source, R.id.tv_approval_progress, "field 'mTvApprovalProgress'", TextView.class);
        target.mTvApprovalMemo = Utils.findRequiredViewAsType(source, R.id.tv_approval_memo, "field 'mTvApprovalMemo'", TextView.class);
        target.mLlApproval = Utils.findRequiredViewAsType(source, R.id.ll_approval, "field 'mLlApproval'", LinearLayout.class);
        // Bound as a plain View because the adapter only toggles its visibility.
        target.mVDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'mVDivider'");
    }

    @Override
    public void unbind() {
        UpdateHistoryAdapter.HistoryHolder target = this.target;
        // A second unbind throws here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlItem = null;
        target.mTvWorkDate = null;
        target.mTvCommuteType = null;
        target.mTvWorkTime = null;
        target.mTvUpdateWorkTime = null;
        target.mTvExceptReason = null;
        target.mTvApprovalProgress = null;
        target.mTvApprovalMemo = null;
        target.mLlApproval = null;
        target.mVDivider = null;
    }
}
