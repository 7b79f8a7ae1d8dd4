/*
 * Fills each view field of a HistoryAdapter.HistoryHolder from one inflated row and clears those
 * fields again on unbind. The constructor looks up fourteen children of the row by id, checks each
 * one's type and stores it in the holder. It also keeps the holder so that unbind can null the
 * same fields. A binding can be cleared only once.
 */
package net.fennovik.yapwork.ui.history;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;

import butterknife.internal.Utils;

public class HistoryAdapter$HistoryHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields were filled. It is null after unbind, and unbind reads that as
     * "already cleared".
     */
    private HistoryAdapter.HistoryHolder holder;

    /**
     * Every lookup must succeed, so a row layout that lacks any of these ids, or has one with a
     * different view type, cannot be bound.
     */
    public HistoryAdapter$HistoryHolder_ViewBinding(HistoryAdapter.HistoryHolder holder, View source) {
        this.holder = holder;

        // findRequiredViewAsType throws when the view is absent or is not the requested class. The
        // quoted field name is used in that error message.
        holder.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        holder.mTvGoWork = Utils.findRequiredViewAsType(source, R.id.tv_go_work, "field 'mTvGoWork'", TextView.class);
        holder.mTvGoWorkSub = Utils.findRequiredViewAsType(source, R.id.tv_go_work_sub, "field 'mTvGoWorkSub'", TextView.class);
        holder.mBtnGoWork = Utils.findRequiredViewAsType(source, R.id.btn_go_work, "field 'mBtnGoWork'", LinearLayout.class);
        holder.mTvGoHome = Utils.findRequiredViewAsType(source, R.id.tv_go_home, "field 'mTvGoHome'", TextView.class);
        holder.mTvGoHomeSub = Utils.findRequiredViewAsType(source, R.id.tv_go_home_sub, "field 'mTvGoHomeSub'", TextView.class);
        holder.mBtnGoHome = Utils.findRequiredViewAsType(source, R.id.btn_go_home, "field 'mBtnGoHome'", LinearLayout.class);
        holder.mTvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'mTvWorkTime'", TextView.class);
        holder.mTvBreakTime = Utils.findRequiredViewAsType(source, R.id.tv_break_time, "field 'mTvBreakTime'", TextView.class);
        holder.mBtnWorkTime = Utils.findRequiredViewAsType(source, R.id.btn_work_time, "field 'mBtnWorkTime'", LinearLayout.class);
        holder.mTvMemo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'mTvMemo'", TextView.class);
        holder.mTvMemoSub = Utils.findRequiredViewAsType(source, R.id.tv_memo_sub, "field 'mTvMemoSub'", TextView.class);
        holder.mTvOverWork = Utils.findRequiredViewAsType(source, R.id.tv_over_work, "field 'mTvOverWork'", TextView.class);
        holder.mBtnMemo = Utils.findRequiredViewAsType(source, R.id.btn_memo, "field 'mBtnMemo'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The holder is copied to a local first because the field is nulled before the view fields
        // are cleared.
        HistoryAdapter.HistoryHolder holder = this.holder;

        // A second unbind on the same binding ends here with an exception rather than doing
        // nothing.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulling the reference before clearing the fields means any later call reaches the check
        // above.
        this.holder = null;

        holder.mTvDate = null;
        holder.mTvGoWork = null;
        holder.mTvGoWorkSub = null;
        holder.mBtnGoWork = null;
        holder.mTvGoHome = null;
        holder.mTvGoHomeSub = null;
        holder.mBtnGoHome = null;
        holder.mTvWorkTime = null;
        holder.mTvBreakTime = null;
        holder.mBtnWorkTime = null;
        holder.mTvMemo = null;
        holder.mTvMemoSub = null;
        holder.mTvOverWork = null;
        holder.mBtnMemo = null;
    }
}
