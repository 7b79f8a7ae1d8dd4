/*
 * Shows planned working time against its limits. It takes the total and the average-weekly hours
 * and minutes from PlanWorkLimitTimeData, shows each next to its hour limit, and marks over-limit
 * values as selected. Both buttons dismiss the dialog, but only complete calls the listener;
 * modify just closes it. The data is read once in onCreate, so the constructor must receive a
 * non-null object before the first show.
 */
package net.fennovik.yapwork.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.base.BaseDialog;
import app.attendance.WorkTimeFormatter;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.PlanWorkLimitTimeData;

public class OverWorkTimeDialog extends BaseDialog {

    @BindView(R.id.tv_total_work_time)
    TextView mTvTotalWorkTime;

    @BindView(R.id.tv_limit_total_work_time)
    TextView mTvLimitTotalWorkTime;

    @BindView(R.id.tv_avg_week_work_time)
    TextView mTvAvgWeekWorkTime;

    @BindView(R.id.tv_limit_avg_week_work_time)
    TextView mTvLimitAvgWeekWorkTime;

    private OverWorkCompleteListener listener;

    /**
     * Read only in onCreate, so changes to this object after the first show are not redrawn.
     */
    private PlanWorkLimitTimeData workTimeData;

    public OverWorkTimeDialog(Context context, PlanWorkLimitTimeData workTimeData, OverWorkCompleteListener listener) {
        super(context);
        this.workTimeData = workTimeData;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_over_work_time);
        ButterKnife.bind(this);

        Context context = getContext();
        int limitSumHour = workTimeData.getMaxSumHour();
        int limitWeeklyHour = workTimeData.getMaxWeeklyHour();
        int totalWorkHours = workTimeData.getSumHour();
        int totalWorkMinutes = workTimeData.getSumMinute();
        int weekWorkHours = workTimeData.getWeeklyHour();
        int weekWorkMinutes = workTimeData.getWeeklyMinute();

        // Limits are whole hours only and are put into the text_slash_hour string.
        mTvLimitTotalWorkTime.setText(context.getString(R.string.text_slash_hour, limitSumHour));
        mTvLimitAvgWeekWorkTime.setText(context.getString(R.string.text_slash_hour, limitWeeklyHour));

        // Hours and minutes go to the formatter as a two-element array, in that order.
        mTvTotalWorkTime.setText(WorkTimeFormatter.formatWorkTimeParts(getContext(), new int[]{totalWorkHours, totalWorkMinutes}, true));
        mTvAvgWeekWorkTime.setText(WorkTimeFormatter.formatWorkTimeParts(getContext(), new int[]{weekWorkHours, weekWorkMinutes}, true));

        // Highlight the values that exceed their limits
        mTvTotalWorkTime.setSelected(limitSumHour < totalWorkHours || (limitSumHour <= totalWorkHours && totalWorkMinutes > 0));
        // A value is over its limit when it has more hours than the limit, or exactly the limit
        // plus some minutes. With a limit of 40, both 41h0m and 40h15m are selected, while 40h0m
        // is not. The line above uses the same rule.
        mTvAvgWeekWorkTime.setSelected(limitWeeklyHour < weekWorkHours || (limitWeeklyHour <= weekWorkHours && weekWorkMinutes > 0));
    }

    @OnClick({
            R.id.btn_modify,
            R.id.btn_complete
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // Modify only closes the dialog and tells the listener nothing.
            case R.id.btn_modify:
                break;

            // Complete calls the listener before the shared dismiss below.
            case R.id.btn_complete:
                if (listener != null) {
                    listener.onComplete();
                }
                break;
        }

        dismiss();
    }

    public interface OverWorkCompleteListener {
        void onComplete();
    }
}
