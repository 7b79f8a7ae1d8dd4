/*
 * Binds the week-preset dialog's views from an inflated layout and routes taps on the three preset
 * buttons to its onViewClicked. The constructor fills the dialog's view fields and keeps each
 * clicked view, so unbind can later detach its listener and clear those fields. unbind can run
 * once; a second call throws.
 */
package net.fennovik.yapwork.ui.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.ui.views.TitleBar;

public class SelectDayAdminPeriodDialog_ViewBinding implements Unbinder {
    /**
     * Dialog receiving the views. It is null after unbind, which is how a repeated unbind is
     * detected.
     */
    private SelectDayAdminPeriodDialog target;
    /**
     * Kept only so unbind can remove the click listener set on it; the other two view fields serve
     * the same purpose.
     */
    private View thisWeekView;
    private View lastWeekView;
    private View twoLastWeekView;

    public SelectDayAdminPeriodDialog_ViewBinding(SelectDayAdminPeriodDialog target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_header, "field 'mTitleBar'", TitleBar.class);
        View view = Utils.findRequiredView(source, R.id.btn_this_week, "method 'onViewClicked'");
        this.thisWeekView = view;
        // Debouncing wrapper, so rapid repeat taps do not each reach onViewClicked. All three
        // preset buttons use the same listener shape.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_last_week, "method 'onViewClicked'");
        this.lastWeekView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_two_last_week, "method 'onViewClicked'");
        this.twoLastWeekView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Array order fixes the indexes the dialog uses: v_one is divider 0, the start date is
        // button 0, and the presets run this week, last week, two weeks ago as 0 to 2. Every
        // lookup is required, so no element is null and each array keeps its full length.
        target.mDividerDate = Utils.arrayFilteringNull(Utils.findRequiredView(source, R.id.v_one, "field 'mDividerDate'"), Utils.findRequiredView(source, R.id.v_two, "field 'mDividerDate'"));
        target.mBtnDate = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.btn_start_date, "field 'mBtnDate'", Button.class), Utils.findRequiredViewAsType(source, R.id.btn_end_date, "field 'mBtnDate'", Button.class));
        // These are the same preset views that received click listeners above.
        target.mBtnPeriod = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.btn_this_week, "field 'mBtnPeriod'", Button.class), Utils.findRequiredViewAsType(source, R.id.btn_last_week, "field 'mBtnPeriod'", Button.class), Utils.findRequiredViewAsType(source, R.id.btn_two_last_week, "field 'mBtnPeriod'", Button.class));
    }

    @Override
    public void unbind() {
        SelectDayAdminPeriodDialog target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mTitleBar = null;
            target.mDividerDate = null;
            target.mBtnDate = null;
            target.mBtnPeriod = null;
            // Removing the listeners releases the anonymous handlers, which hold a reference to
            // the dialog.
            this.thisWeekView.setOnClickListener(null);
            this.thisWeekView = null;
            this.lastWeekView.setOnClickListener(null);
            this.lastWeekView = null;
            this.twoLastWeekView.setOnClickListener(null);
            this.twoLastWeekView = null;
        }
    }
}
