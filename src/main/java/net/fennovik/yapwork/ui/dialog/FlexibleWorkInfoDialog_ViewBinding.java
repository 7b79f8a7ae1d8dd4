/*
 * Assigns FlexibleWorkInfoDialog's four text fields from the inflated layout, and gives btn_close
 * a debounced listener that calls the dialog's onViewClicked. unbind clears those fields and that
 * listener exactly once, and a repeat call throws IllegalStateException.
 */
package net.fennovik.yapwork.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.fennovik.yapwork.R;

public class FlexibleWorkInfoDialog_ViewBinding implements Unbinder
{
    private FlexibleWorkInfoDialog target;

    /**
     * Kept so that unbind can detach the close button's listener.
     */
    private View viewClose;

    public FlexibleWorkInfoDialog_ViewBinding(final FlexibleWorkInfoDialog target, View source)
    {
        this.target = target;

        View view;
        // Each lookup fails at bind time if its id is missing or the view is not a TextView.
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        target.mTvWorkPlan = Utils.findRequiredViewAsType(source, R.id.tv_work_plan, "field 'mTvWorkPlan'", TextView.class);
        target.mTvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'mTvWorkTime'", TextView.class);
        target.mTvExcessStatus = Utils.findRequiredViewAsType(source, R.id.tv_excess_status, "field 'mTvExcessStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
        viewClose = view;
        // The debouncing listener ignores rapid repeated taps, so the dismiss is requested once
        // per burst of clicks.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind()
    {
        FlexibleWorkInfoDialog target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first is what makes a second unbind throw.
        this.target = null;

        target.mTvDate = null;
        target.mTvWorkPlan = null;
        target.mTvWorkTime = null;
        target.mTvExcessStatus = null;

        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
