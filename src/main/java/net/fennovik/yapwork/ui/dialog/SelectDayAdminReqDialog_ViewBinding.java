/*
 * Binds the request-status dialog's views from an inflated layout and routes taps to its
 * onViewClicked. The tapped views are the type button, both date buttons and the three preset
 * buttons. Each clicked view is kept in a field so unbind can detach its listener. unbind clears
 * the dialog's view fields and can run once, throwing on a second call.
 */
package net.fennovik.yapwork.ui.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.ui.views.TitleBar;

public class SelectDayAdminReqDialog_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which makes a repeated unbind throw.
     */
    private SelectDayAdminReqDialog target;
    /**
     * Held only so unbind can remove its click listener. The same view is also the dialog's
     * mBtnType.
     */
    private View typeButtonView;
    private View startDateView;
    private View endDateView;
    private View oneWeekView;
    private View oneMonthView;
    private View threeMonthView;

    public SelectDayAdminReqDialog_ViewBinding(SelectDayAdminReqDialog target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_header, "field 'mTitleBar'", TitleBar.class);
        // One lookup serves both the mBtnType field and the click listener. castView fails if the
        // view is not a Button.
        View view = Utils.findRequiredView(source, R.id.btn_type, "field 'mBtnType' and method 'onViewClicked'");
        target.mBtnType = Utils.castView(view, R.id.btn_type, "field 'mBtnType'", Button.class);
        this.typeButtonView = view;
        // Debouncing wrapper, so quick repeat taps are dropped before reaching onViewClicked. The
        // date and preset buttons below get the same wrapper.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The date buttons only get listeners here; their Button references come from the mBtnDate
        // lookup further down.
        view = Utils.findRequiredView(source, R.id.btn_start_date, "method 'onViewClicked'");
        this.startDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_end_date, "method 'onViewClicked'");
        this.endDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_one_week, "method 'onViewClicked'");
        this.oneWeekView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_one_month, "method 'onViewClicked'");
        this.oneMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_three_month, "method 'onViewClicked'");
        this.threeMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Array order fixes the dialog's indexes: divider 0 is v_one and date button 0 is the
        // start. Presets 0 to 2 are one week, one month and three months, matching
        // updateDateButtons. Every lookup is required, so the filtered arrays keep all their
        // elements.
        target.mDividerDate = Utils.arrayFilteringNull(Utils.findRequiredView(source, R.id.v_one, "field 'mDividerDate'"), Utils.findRequiredView(source, R.id.v_two, "field 'mDividerDate'"));
        target.mBtnDate = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.btn_start_date, "field 'mBtnDate'", Button.class), Utils.findRequiredViewAsType(source, R.id.btn_end_date, "field 'mBtnDate'", Button.class));
        // These preset buttons are the same views given click listeners above.
        target.mBtnPeriod = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.btn_one_week, "field 'mBtnPeriod'", Button.class), Utils.findRequiredViewAsType(source, R.id.btn_one_month, "field 'mBtnPeriod'", Button.class), Utils.findRequiredViewAsType(source, R.id.btn_three_month, "field 'mBtnPeriod'", Button.class));
    }

    @Override
    public void unbind() {
        SelectDayAdminReqDialog target = this.target;
        // Reached on a second call, because target was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mTitleBar = null;
            target.mBtnType = null;
            target.mDividerDate = null;
            target.mBtnDate = null;
            target.mBtnPeriod = null;
            // Removing the listeners drops the anonymous handlers' hold on the dialog.
            this.typeButtonView.setOnClickListener(null);
            this.typeButtonView = null;
            this.startDateView.setOnClickListener(null);
            this.startDateView = null;
            this.endDateView.setOnClickListener(null);
            this.endDateView = null;
            this.oneWeekView.setOnClickListener(null);
            this.oneWeekView = null;
            this.oneMonthView.setOnClickListener(null);
            this.oneMonthView = null;
            this.threeMonthView.setOnClickListener(null);
            this.threeMonthView = null;
        }
    }
}
