/*
 * Fills a vacation row holder's three text fields, for deduction, remaining and total days, from
 * its item view by id. It throws if any id is missing or is not a TextView. unbind clears the
 * three fields and throws if it has already run.
 */
package net.fennovik.yapwork.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;

import butterknife.internal.Utils;

public class RemainVacationAdapter$RemainVacationHolder_ViewBinding implements Unbinder {
    private RemainVacationAdapter.RemainVacationHolder target;

    public RemainVacationAdapter$RemainVacationHolder_ViewBinding(RemainVacationAdapter.RemainVacationHolder target, View source) {
        this.target = target;

        // These are the holder's own field names, so renaming a field there means renaming it here
        // too.
        target.tvDeductionDay = Utils.findRequiredViewAsType(source, R.id.tv_deduction_day, "field 'tvDeductionDay'", TextView.class);
        target.tvRemainingDays = Utils.findRequiredViewAsType(source, R.id.tv_remaining_days, "field 'tvRemainingDays'", TextView.class);
        target.tvTotalHolidays = Utils.findRequiredViewAsType(source, R.id.tv_total_holidays, "field 'tvTotalHolidays'", TextView.class);
    }

    @Override
    public void unbind() {
        RemainVacationAdapter.RemainVacationHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDeductionDay = null;
        target.tvRemainingDays = null;
        target.tvTotalHolidays = null;
    }
}
