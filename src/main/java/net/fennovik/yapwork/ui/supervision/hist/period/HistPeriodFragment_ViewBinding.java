/*
 * Connects HistPeriodFragment's view fields to its layout and routes date-button clicks to
 * onViewClicked. The constructor finds each id in source and fails if one is missing or of the
 * wrong type. unbind may run once, and after it the fragment's fields and the button listener are
 * cleared.
 */
package net.fennovik.yapwork.ui.supervision.hist.period;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HistPeriodFragment_ViewBinding implements Unbinder {
    private HistPeriodFragment target;

    /**
     * The date button, kept only so that unbind can detach its listener.
     */
    private View view;

    public HistPeriodFragment_ViewBinding(final HistPeriodFragment target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.btn_select_date, "field 'mBtnSelectDate' and method 'onViewClicked'");
        target.mBtnSelectDate = Utils.castView(view, R.id.btn_select_date, "field 'mBtnSelectDate'", Button.class);
        this.view = view;
        // DebouncingOnClickListener drops repeat clicks in quick succession before they reach
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mTvOverHour = Utils.findRequiredViewAsType(source, R.id.tv_over_hour, "field 'mTvOverHour'", TextView.class);
        target.mTvOverMax = Utils.findRequiredViewAsType(source, R.id.tv_over_max, "field 'mTvOverMax'", TextView.class);
        target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mViewGradient = Utils.findRequiredView(source, R.id.v_gradient, "field 'mViewGradient'");
    }

    @Override
    public void unbind() {
        HistPeriodFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.mBtnSelectDate = null;
        target.mTvOverHour = null;
        target.mTvOverMax = null;
        target.mTvNoData = null;
        target.mRvList = null;
        target.mViewGradient = null;

        view.setOnClickListener(null);
        view = null;
    }
}
