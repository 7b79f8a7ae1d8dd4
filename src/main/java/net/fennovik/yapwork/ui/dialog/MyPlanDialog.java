/*
 * Read-only dialog that shows one UserPlanData. It displays the plan's date reformatted from the
 * date_format_view pattern to date_format_view_date. A second line combines the planned start and
 * end times with the formatted calculated work time. Missing times show the text_empty_time
 * placeholder, and the close button only dismisses.
 */
package net.fennovik.yapwork.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.base.BaseDialog;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.UserPlanData;

import app.attendance.StringUtils;
import app.attendance.WorkTimeFormatter;
import app.attendance.DateFormats;

public class MyPlanDialog extends BaseDialog {

    /**
     * Set in the constructor and read only when the dialog is created.
     */
    private UserPlanData plan = null;
    @BindView(R.id.tv_date) TextView mTvDate;
    @BindView(R.id.tv_work_plan) TextView mTvWorkPlan;

    public MyPlanDialog(Context context, UserPlanData plan) {
        super(context);
        this.plan = plan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_my_plan); ButterKnife.bind(this);

        Context context = getContext();

        // The plan must be non-null by the time onCreate runs, because its getters are called
        // without a check.
        mTvDate.setText(DateFormats.convertDate(plan.getDate(), context.getString(R.string.date_format_view), context.getString(R.string.date_format_view_date)));
        mTvWorkPlan.setText(context.getString(
                R.string._text_format_date_swag_parentheses,
                
                 StringUtils.orDefault(plan.getWorkStrtTime(), context.getString(R.string.text_empty_time)),
                 StringUtils.orDefault(plan.getWorkEndTime(), context.getString(R.string.text_empty_time)),

                WorkTimeFormatter.formatWorkTime(context, plan.getCalcWorkTime(), true)
        ));
    }

    @OnClick public void onViewClicked() {
        dismiss();
    }
}
