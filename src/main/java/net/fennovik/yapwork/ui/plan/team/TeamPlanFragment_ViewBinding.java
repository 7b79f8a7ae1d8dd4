/*
 * Connects the fragment's fields to the views of its inflated layout and routes the date button's
 * clicks to onViewClicked. Every lookup fails fast if its id is missing or the view has the wrong
 * type. unbind reverses both and can run only once.
 */
package net.fennovik.yapwork.ui.plan.team;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TeamPlanFragment_ViewBinding implements Unbinder {

    private TeamPlanFragment target;

    /**
     * Kept so unbind can still reach the button to remove its click listener after the target's
     * fields are nulled.
     */
    private View dateButtonView;

    public TeamPlanFragment_ViewBinding(TeamPlanFragment target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.btn_select_date, "field 'mBtnSelectDate' and method 'onViewClicked'");
        target.mBtnSelectDate = Utils.castView(view, R.id.btn_select_date, "field 'mBtnSelectDate'", Button.class);
        dateButtonView = view;
        // ButterKnife's debouncing listener ignores a click that arrives before the previous one
        // has been handled and reset, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        target.mRlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'mRlList'", RelativeLayout.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mViewGradient = Utils.findRequiredView(source, R.id.v_gradient, "field 'mViewGradient'");
    }

    @Override
    public void unbind() {
        TeamPlanFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mBtnSelectDate = null;
        target.mRlList = null;
        target.mRvList = null;
        target.mViewGradient = null;

        // Removing the listener stops a later tap from calling onViewClicked on a fragment whose
        // views are already cleared.
        dateButtonView.setOnClickListener(null);
        dateButtonView = null;
    }
}
