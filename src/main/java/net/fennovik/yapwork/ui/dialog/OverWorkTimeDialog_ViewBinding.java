/*
 * Binds the over-work dialog's four time text views into its fields. Clicks on the modify and
 * complete buttons both go to onViewClicked with the clicked view. Every lookup is required, so a
 * layout missing any of the six ids fails when the binding is built. unbind clears the fields,
 * detaches both listeners and throws if called again.
 */
package net.fennovik.yapwork.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OverWorkTimeDialog_ViewBinding implements Unbinder {
    private OverWorkTimeDialog target;

    /**
     * The dialog has no fields for its buttons, so they are kept here for unbind to remove the
     * listeners.
     */
    private View viewBtnModify;
    private View viewBtnComplete;

    public OverWorkTimeDialog_ViewBinding(OverWorkTimeDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType also casts the view to TextView. The quoted name appears only in
        // the error message, when the id is missing or the view has another type.
        target.mTvTotalWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_total_work_time, "field 'mTvTotalWorkTime'", TextView.class);
        target.mTvLimitTotalWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_limit_total_work_time, "field 'mTvLimitTotalWorkTime'", TextView.class);
        target.mTvAvgWeekWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_avg_week_work_time, "field 'mTvAvgWeekWorkTime'", TextView.class);
        target.mTvLimitAvgWeekWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_limit_avg_week_work_time, "field 'mTvLimitAvgWeekWorkTime'", TextView.class);

        view = Utils.findRequiredView(source, R.id.btn_modify, "method 'onViewClicked'");
        viewBtnModify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onViewClicked'");
        viewBtnComplete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the field be set to null at once, so a second call hits the check
        // below.
        OverWorkTimeDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTotalWorkTime = null;
        target.mTvLimitTotalWorkTime = null;
        target.mTvAvgWeekWorkTime = null;
        target.mTvLimitAvgWeekWorkTime = null;

        // Detaching the listeners drops their captured reference to the dialog.
        viewBtnModify.setOnClickListener(null);
        viewBtnModify = null;

        viewBtnComplete.setOnClickListener(null);
        viewBtnComplete = null;
    }
}
