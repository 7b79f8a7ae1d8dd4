/*
 * Connects PlanFragment's pager and its two menu buttons to views under a given root. Both
 * buttons' debounced clicks go to the single onViewClicked handler, which tells them apart by view
 * id. unbind nulls the fragment's fields and removes both listeners, and it throws if called a
 * second time.
 */
package net.fennovik.yapwork.ui.plan;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.ui.views.SwipeControlViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PlanFragment_ViewBinding implements Unbinder {
    private PlanFragment target;

    /**
     * The two buttons are held only so unbind can detach the listeners set on them.
     */
    private View viewMyPlan;
    private View viewTeamPlan;

    public PlanFragment_ViewBinding(final PlanFragment target, View source) {
        this.target = target;

        View view;
        target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", SwipeControlViewPager.class);
        view = Utils.findRequiredView(source, R.id.btn_my_plan, "method 'onViewClicked'");
        viewMyPlan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_team_plan, "method 'onViewClicked'");
        viewTeamPlan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Array order is my-plan then team-plan, matching the pager positions 0 and 1 the fragment
        // uses; both lookups are required, so neither entry is null here.
        target.mBtnMenu = Utils.arrayFilteringNull(new Button[]{
                Utils.findRequiredViewAsType(source, R.id.btn_my_plan, "field 'mBtnMenu'", Button.class),
                Utils.findRequiredViewAsType(source, R.id.btn_team_plan, "field 'mBtnMenu'", Button.class)}
        );
    }

    @Override
    public void unbind() {
        PlanFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVpContent = null;
        target.mBtnMenu = null;

        viewMyPlan.setOnClickListener(null);
        viewMyPlan = null;
        viewTeamPlan.setOnClickListener(null);
        viewTeamPlan = null;
    }
}
