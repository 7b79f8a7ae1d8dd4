/*
 * Connects HistDateFragment's view fields to the inflated layout and wires the date button to
 * onViewClicked. The constructor looks up each id in source, checks its type and stores it in the
 * fragment. unbind reverses this once, clearing the target, every field and the button's listener.
 */
package net.fennovik.yapwork.ui.supervision.hist.date;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HistDateFragment_ViewBinding implements Unbinder {
    private HistDateFragment target;

    /**
     * The date button, kept so that unbind can remove its click listener.
     */
    private View view;

    public HistDateFragment_ViewBinding(final HistDateFragment target, View source) {
        this.target = target;

        // findRequiredView fails when the id is missing from the layout, and the quoted text names
        // the field and method in that failure.
        View view = Utils.findRequiredView(source, R.id.btn_select_date, "field 'mBtnSelectDate' and method 'onViewClicked'");
        target.mBtnSelectDate = Utils.castView(view, R.id.btn_select_date, "field 'mBtnSelectDate'", Button.class);
        this.view = view;
        // DebouncingOnClickListener drops a click that arrives right after another, so a quick
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mLlHistState = Utils.findRequiredViewAsType(source, R.id.ll_hist_state, "field 'mLlHistState'", LinearLayout.class);
        target.mTvGoToWork = Utils.findRequiredViewAsType(source, R.id.tv_go_work, "field 'mTvGoToWork'", TextView.class);
        target.mTvAbsence = Utils.findRequiredViewAsType(source, R.id.tv_absence, "field 'mTvAbsence'", TextView.class);
        target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
        target.mViewGradient = Utils.findRequiredView(source, R.id.v_gradient, "field 'mViewGradient'");
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HistDateFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.mBtnSelectDate = null;
        target.mLlHistState = null;
        target.mTvGoToWork = null;
        target.mTvAbsence = null;
        target.mTvNoData = null;
        target.mViewGradient = null;
        target.mRvList = null;

        view.setOnClickListener(null);
        view = null;
    }
}
