/*
 * A read-only dialog that shows one day of flexible-work data from a FlexibleInfoData: the date
 * with its weekday name, the scheduled times, the actual times, and an excess or shortfall line.
 * All views are filled once in onCreate from the final info field, and the close button dismisses
 * the dialog.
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
import net.fennovik.yapwork.data.model.FlexibleInfoData;

import app.attendance.StringUtils;
import app.attendance.WorkTimeFormatter;

public class FlexibleWorkInfoDialog extends BaseDialog
{
    @BindView(R.id.tv_date)
    TextView mTvDate;

    @BindView(R.id.tv_work_plan)
    TextView mTvWorkPlan;

    @BindView(R.id.tv_work_time)
    TextView mTvWorkTime;

    @BindView(R.id.tv_excess_status)
    TextView mTvExcessStatus;

    private final FlexibleInfoData info;

    public FlexibleWorkInfoDialog(Context context, FlexibleInfoData info)
    {
        super(context);
        this.info = info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_flexible_work_info);
        ButterKnife.bind(this);

        Context context = getContext();

        // The date and the weekday name are put into the _text_between_parentheses format.
        mTvDate.setText(context.getString(R.string._text_between_parentheses, info.getDate(), info.getWeekNm()));

        // Each time is passed through StringUtils.orDefault, with text_empty_time as its fallback
        // argument; the total is formatted with the flag set to true.
        mTvWorkPlan.setText(context.getString(R.string._text_format_date_swag_parentheses,
                StringUtils.orDefault(info.getScheWorkStrtTime(), context.getString(R.string.text_empty_time)),
                StringUtils.orDefault(info.getScheWorkEndTime(), context.getString(R.string.text_empty_time)),
                WorkTimeFormatter.formatWorkTime(context, info.getCalcScheWorkTime(), true)));

        // The same layout as the plan line, but filled from the actual start, end and work time
        // values.
        mTvWorkTime.setText(context.getString(R.string._text_format_date_swag_parentheses,
                StringUtils.orDefault(info.getWorkStrtTime(), context.getString(R.string.text_empty_time)),
                StringUtils.orDefault(info.getWorkEndTime(), context.getString(R.string.text_empty_time)),
                WorkTimeFormatter.formatWorkTime(context, info.getWorkTime(), true)));

        // 초과 근무일 경우 연장 시간, 미달 근무일 경우 미달 근무 시간 노출
        String time = info.getExcdIdx() == 458 ? info.getOvrTime() : info.getUnderTime();

        // The chosen time is formatted with the flag set to false and joined to the excess name,
        // whose fallback argument is an empty string.
        mTvExcessStatus.setText(context.getString(R.string._text_between_space, WorkTimeFormatter.formatWorkTime(context, time, false), StringUtils.orDefault(info.getExcdNm(), "")));
    }

    @OnClick
    public void onViewClicked()
    {
        dismiss();
    }
}
