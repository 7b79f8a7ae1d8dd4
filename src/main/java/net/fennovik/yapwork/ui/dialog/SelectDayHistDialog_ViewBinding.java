/*
 * Connects a SelectDayHistDialog to the views under a given root. The constructor fetches every
 * required view, fills the title bar field and the three annotated arrays, and sends taps from the
 * start and end date buttons and the four period buttons to onViewClicked. The six tappable views
 * are kept here so unbind can detach their listeners. unbind may run only once; afterwards target
 * is null and another call throws IllegalStateException.
 */
package net.fennovik.yapwork.ui.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.ui.views.TitleBar;

   public class SelectDayHistDialog_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind clears it, and that null marks the bindings as already cleared.
     */
    private SelectDayHistDialog target;


    /**
     * Held only so unbind can remove the listeners the constructor sets.
     */
    private View startDateView;
    private View endDateView;
    private View thisWeekView;
    private View lastWeekView;
    private View thisMonthView;
    private View lastMonthView;

    public SelectDayHistDialog_ViewBinding(SelectDayHistDialog target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_header, "field 'mTitleBar'", TitleBar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_start_date, "method 'onViewClicked'");
        startDateView = view;
        // ButterKnife's debouncing listener collapses fast repeated taps before calling
        // onViewClicked. The tapped view is handed over so the dialog can branch on its id.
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

        view = Utils.findRequiredView(source, R.id.btn_this_week, "method 'onViewClicked'");
        thisWeekView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_last_week, "method 'onViewClicked'");
        lastWeekView = view;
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

        view = Utils.findRequiredView(source, R.id.btn_last_month, "method 'onViewClicked'");
        lastMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // A missing view makes findRequiredView throw, so the array is always three long: v_one
        // [0], v_two [1], v_three [2].
        target.mDividerDate = Utils.arrayFilteringNull(Utils.findRequiredView(source, R.id.v_one, "field 'mDividerDate'"), Utils.findRequiredView(source, R.id.v_two, "field 'mDividerDate'"), Utils.findRequiredView(source, R.id.v_three, "field 'mDividerDate'"));
        // These are the same start and end views bound for clicks above; [0] is start and [1] is
        // end.
        target.mBtnDate = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.btn_start_date, "field 'mBtnDate'", Button.class), Utils.findRequiredViewAsType(source, R.id.btn_end_date, "field 'mBtnDate'", Button.class));
        // The order this week, last week, this month, last month gives indexes 0 to 3, which the
        // dialog uses as its preset period values.
        target.mBtnPeriod = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.btn_this_week, "field 'mBtnPeriod'", Button.class), Utils.findRequiredViewAsType(source, R.id.btn_last_week, "field 'mBtnPeriod'", Button.class), Utils.findRequiredViewAsType(source, R.id.btn_this_month, "field 'mBtnPeriod'", Button.class), Utils.findRequiredViewAsType(source, R.id.btn_last_month, "field 'mBtnPeriod'", Button.class));
    }

    @Override
    public void unbind() {
        SelectDayHistDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing the target first turns any later unbind into the exception above.
            this.target = null;

            target.mTitleBar = null;
            target.mDividerDate = null;
            target.mBtnDate = null;
            target.mBtnPeriod = null;

            // Detaching every listener stops later taps from reaching the dialog, and nulling each
            // field releases its view.
            startDateView.setOnClickListener(null);
            startDateView = null;
            endDateView.setOnClickListener(null);
            endDateView = null;
            thisWeekView.setOnClickListener(null);
            thisWeekView = null;
            lastWeekView.setOnClickListener(null);
            lastWeekView = null;
            thisMonthView.setOnClickListener(null);
            thisMonthView = null;
            lastMonthView.setOnClickListener(null);
            lastMonthView = null;
        }
    }
}
