/*
 * Binds TeamPlanManageFragment's six view fields and sends clicks on the select-date button and
 * the register area to its onViewClicked(View). unbind clears the fields and removes both
 * listeners, and throws if called twice. All lookups are required, so a missing id or a wrong type
 * fails at bind time.
 */
package net.fennovik.yapwork.ui.supervision.plan.manage;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.ui.views.TitleBar;

public class TeamPlanManageFragment_ViewBinding implements Unbinder {
    private TeamPlanManageFragment target;

    private View viewSelectDate;

    /**
     * The register area gets a click listener but has no fragment field, so this reference is the
     * only way unbind can remove it.
     */
    private View viewRegist;

    public TeamPlanManageFragment_ViewBinding(final TeamPlanManageFragment target, View source) {
        this.target = target;

        View view;
        target.mTbHeader = Utils.findRequiredViewAsType(source, R.id.tb_header, "field 'mTbHeader'", TitleBar.class);
        target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_select_date, "field 'mBtnSelectDate' and method 'onViewClicked'");
        target.mBtnSelectDate = Utils.castView(view, R.id.btn_select_date, "field 'mBtnSelectDate'", Button.class);
        viewSelectDate = view;
        // DebouncingOnClickListener ignores a click that arrives before the main thread has run
        // again after an earlier click, guarding against double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'mRlList'", RelativeLayout.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        // Bound as a plain View with no cast; the fragment passes it to the scroll helper along
        // with the list.
        target.mViewGradient = Utils.findRequiredView(source, R.id.v_gradient, "field 'mViewGradient'");
        view = Utils.findRequiredView(source, R.id.ll_regist, "method 'onViewClicked'");
        viewRegist = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TeamPlanManageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTbHeader = null;
        target.mTvNoData = null;
        target.mBtnSelectDate = null;
        target.mRlList = null;
        target.mRvList = null;
        target.mViewGradient = null;

        // Removing the listeners drops their references to the fragment before the view fields are
        // nulled.
        viewSelectDate.setOnClickListener(null);
        viewSelectDate = null;
        viewRegist.setOnClickListener(null);
        viewRegist = null;
    }
}
