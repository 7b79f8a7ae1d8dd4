/*
 * Binds TeamMemberPlanFragment's member button. A single required lookup both fills the field and
 * receives a debounced click listener that calls onViewClicked. unbind clears the field and the
 * listener, and throws if the bindings were already cleared.
 */
package net.fennovik.yapwork.ui.plan.member;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TeamMemberPlanFragment_ViewBinding implements Unbinder {
    private TeamMemberPlanFragment target;

    private View viewSelectMember;

    public TeamMemberPlanFragment_ViewBinding(final TeamMemberPlanFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_select_member, "field 'mBtnSelectMember' and method 'onViewClicked'");
        // castView reuses the view already found and checks that it is a Button, instead of
        // looking it up a second time.
        target.mBtnSelectMember = Utils.castView(view, R.id.btn_select_member, "field 'mBtnSelectMember'", Button.class);
        viewSelectMember = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        TeamMemberPlanFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnSelectMember = null;

        viewSelectMember.setOnClickListener(null);
        viewSelectMember = null;
    }
}
