/*
 * Connects a SelectDayFlexibleDialog to the views under a given root. The constructor fetches each
 * required view, fills the dialog's title bar and its three annotated arrays, and routes taps on
 * the start, end, one-week, this-month and next-month buttons to onViewClicked. Those five views
 * are kept in fields so unbind can detach the listeners. unbind runs once; a second call finds
 * target null and throws IllegalStateException.
 */
package net.fennovik.yapwork.ui.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.ui.views.TitleBar;

public class SelectDayFlexibleDialog_ViewBinding implements Unbinder {
    /**
     * Set while bound and cleared by unbind, which is how a repeated unbind is caught.
     */
    private SelectDayFlexibleDialog target;


    /**
     * Kept only so unbind can remove the listeners attached in the constructor.
     */
    private View startDateView;
    private View endDateView;
    private View oneWeekView;
    private View thisMonthView;
    private View nextMonthView;

    public SelectDayFlexibleDialog_ViewBinding(SelectDayFlexibleDialog target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_header, "field 'mTitleBar'", TitleBar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_start_date, "method 'onViewClicked'");
        startDateView = view;
        // ButterKnife's debouncing listener collapses quick repeated taps before they reach
        // onViewClicked. The tapped view is passed along so the dialog can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_end_date, "method 'onViewClicked'");
        endDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });


        view = Utils.findRequiredView(source, R.id.btn_one_week, "method 'onViewClicked'");
        oneWeekView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_this_month, "method 'onViewClicked'");
        thisMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });


        view = Utils.findRequiredView(source, R.id.btn_next_month, "method 'onViewClicked'");
        nextMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });


        // findRequiredView throws on a missing view, so each array always has its full length:
        // v_one is [0] and v_two is [1].
        target.mDividerDate = Utils.arrayFilteringNull(Utils.findRequiredView(source, R.id.v_one, "field 'mDividerDate'"), Utils.findRequiredView(source, R.id.v_two, "field 'mDividerDate'"));
        // The start and end buttons are fetched again here, giving mBtnDate[0] as start and
        // mBtnDate[1] as end.
        target.mBtnDate = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.btn_start_date, "field 'mBtnDate'", Button.class), Utils.findRequiredViewAsType(source, R.id.btn_end_date, "field 'mBtnDate'", Button.class));
        // The order one week, this month, next month makes indexes 0, 1 and 2 equal to the
        // dialog's preset period values.
        target.mBtnPeriod = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.btn_one_week, "field 'mBtnPeriod'", Button.class), Utils.findRequiredViewAsType(source, R.id.btn_this_month, "field 'mBtnPeriod'", Button.class), Utils.findRequiredViewAsType(source, R.id.btn_next_month, "field 'mBtnPeriod'", Button.class));
    }

    @Override
    public void unbind() {
        SelectDayFlexibleDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing the target first makes any later unbind stop at the null check.
            this.target = null;

            target.mTitleBar = null;
            target.mDividerDate = null;
            target.mBtnDate = null;
            target.mBtnPeriod = null;

            // Removing each listener stops later taps from reaching the dialog; the field is then
            // nulled to release the view.
            startDateView.setOnClickListener(null);
            startDateView = null;
            endDateView.setOnClickListener(null);
            endDateView = null;
            oneWeekView.setOnClickListener(null);
            oneWeekView = null;
            thisMonthView.setOnClickListener(null);
            thisMonthView = null;
            nextMonthView.setOnClickListener(null);
            nextMonthView = null;
        }
    }
}
