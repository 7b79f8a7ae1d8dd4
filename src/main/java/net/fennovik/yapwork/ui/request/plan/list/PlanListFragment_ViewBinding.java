/*
 * Binds the PlanListFragment layout by looking up each view by resource id and storing it in the
 * fragment's fields. It wires the add row and the date button to onViewClicked through debouncing
 * listeners. Both clickable views are also kept privately so unbind can remove their listeners.
 * unbind clears everything and throws IllegalStateException if called again.
 */
package net.fennovik.yapwork.ui.request.plan.list;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PlanListFragment_ViewBinding implements Unbinder
{
    private PlanListFragment target;

    private View _addButtonView;
    private View _selectDateButtonView;

    public PlanListFragment_ViewBinding(final PlanListFragment target, View source)
    {
        this.target = target;

        target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
        target.mRlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'mRlList'", RelativeLayout.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        // v_gradient is bound with findRequiredView and no type check, because its field is
        // declared as a plain View.
        target.mViewGradient = Utils.findRequiredView(source, R.id.v_gradient, "field 'mViewGradient'");
        View view = Utils.findRequiredView(source, R.id.ll_add, "field 'mLlAdd' and method 'onViewClicked'");
        target.mLlAdd = Utils.castView(view, R.id.ll_add, "field 'mLlAdd'", LinearLayout.class);
        _addButtonView = view;

        // Both clickable views send their clicks to the same onViewClicked, which branches on the
        // id, ll_add or btn_select_date.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View e) { target.onViewClicked(e); }
        });
        view = Utils.findRequiredView(source, R.id.btn_select_date, "field 'mBtnSelectDate' and method 'onViewClicked'");
        target.mBtnSelectDate = Utils.castView(view, R.id.btn_select_date, "field 'mBtnSelectDate'", Button.class);
        _selectDateButtonView = view;

        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View e) { target.onViewClicked(e); }
        });
        target.mTvRequestPlan = Utils.findRequiredViewAsType(source, R.id.tv_request_plan, "field 'mTvRequestPlan'", TextView.class);
    }

    @Override
    public void unbind()
    {
        PlanListFragment target = this.target;

        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Target is set to null before the fields are cleared, so a repeated unbind fails at the
        // check above.
        this.target = null;
        target.mTvNoData = null;
        target.mRlList = null;
        target.mRvList = null;
        target.mViewGradient = null;
        target.mLlAdd = null;
        target.mBtnSelectDate = null;
        target.mTvRequestPlan = null;

        // Removing the listeners drops the references to the fragment that the views held through
        // their anonymous listener classes.
        _addButtonView.setOnClickListener(null);
        _addButtonView = null;

        _selectDateButtonView.setOnClickListener(null);
        _selectDateButtonView = null;
    }
}
