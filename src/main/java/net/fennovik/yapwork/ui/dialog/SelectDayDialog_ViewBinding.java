/*
 * Connects a SelectDayDialog to the views under a given root. The constructor looks up every
 * required view, fills the dialog's title bar field and its three view arrays, and sends clicks
 * from the two date buttons and the three period buttons to the dialog's onViewClicked. The five
 * clickable views are also kept here so that unbind can take their listeners off again. unbind
 * works once: afterwards the target is null and a second call throws IllegalStateException.
 */
package net.fennovik.yapwork.ui.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.ui.views.TitleBar;

public class SelectDayDialog_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private SelectDayDialog target;


    /**
     * These five references exist only so unbind can detach the click listeners set in the
     * constructor.
     */
    private View startDateView;
    private View endDateView;
    private View oneMonthView;
    private View threeMonthView;
    private View sixMonthView;

    public SelectDayDialog_ViewBinding(SelectDayDialog target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_header, "field 'mTitleBar'", TitleBar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_start_date, "method 'onViewClicked'");
        startDateView = view;
        // ButterKnife's debouncing listener collapses rapid repeated taps instead of passing each
        // one on. It forwards the clicked view, so the dialog can switch on its id.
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
        view = Utils.findRequiredView(source, R.id.btn_one_month, "method 'onViewClicked'");
        oneMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_three_month, "method 'onViewClicked'");
        threeMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_six_month, "method 'onViewClicked'");
        sixMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Array order fixes the indexes: v_one is [0] and v_two is [1]. findRequiredView throws
        // when a view is missing, so the null filter cannot shorten these arrays.
        target.mDividerDate = Utils.arrayFilteringNull(Utils.findRequiredView(source, R.id.v_one, "field 'mDividerDate'"), Utils.findRequiredView(source, R.id.v_two, "field 'mDividerDate'"));
        // The date buttons are looked up again by the same ids as the clickable views above.
        // mBtnDate[0] is therefore the start button and mBtnDate[1] the end button.
        target.mBtnDate = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.btn_start_date, "field 'mBtnDate'", Button.class), Utils.findRequiredViewAsType(source, R.id.btn_end_date, "field 'mBtnDate'", Button.class));
        // Period buttons are ordered one month, three months, six months, at indexes 0, 1 and 2.
        target.mBtnPeriod = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.btn_one_month, "field 'mBtnPeriod'", Button.class), Utils.findRequiredViewAsType(source, R.id.btn_three_month, "field 'mBtnPeriod'", Button.class), Utils.findRequiredViewAsType(source, R.id.btn_six_month, "field 'mBtnPeriod'", Button.class));
    }

    @Override
    public void unbind() {
        SelectDayDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is cleared before anything else, so any later call fails at the null
            // check instead of clearing twice.
            this.target = null;

            target.mTitleBar = null;
            target.mDividerDate = null;
            target.mBtnDate = null;
            target.mBtnPeriod = null;

            // Taking the listeners off keeps later taps from calling into the dialog after unbind.
            // Nulling each field then drops the view reference.
            startDateView.setOnClickListener(null);
            startDateView = null;
            endDateView.setOnClickListener(null);
            endDateView = null;
            oneMonthView.setOnClickListener(null);
            oneMonthView = null;
            threeMonthView.setOnClickListener(null);
            threeMonthView = null;
            sixMonthView.setOnClickListener(null);
            sixMonthView = null;
        }
    }
}
