/*
 * Shows one person's plan summary and calendar. The plan data arrives in the fragment arguments.
 * Once the view exists, the fragment injects its adapter and fills the name and date range. It
 * then expands the plan's days over the start to end range, groups them by month, and hands them
 * with the range and indexes to the month adapter. Total and weekly average work time are shown
 * beside their hour limits, and each value is marked selected when it is over its limit.
 */
package net.fennovik.yapwork.ui.supervision.plan.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import app.base.BaseFragment;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.PlanDetailData;
import net.fennovik.yapwork.data.model.PlanMonthData;
import net.fennovik.yapwork.data.model.PlanWorkLimitTimeData;
import net.fennovik.yapwork.data.model.UserPlanData;
import net.fennovik.yapwork.ui.views.TitleBar;

import app.attendance.WorkTimeFormatter;
import app.attendance.DateFormats;
import app.attendance.PlanCalendar;

public class PlanDetailFragment extends BaseFragment {
    @BindView(R.id.tb_header)
    TitleBar mTbHeader;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_total_work_time)
    TextView mTvTotalWorkTime;
    @BindView(R.id.tv_limit_total_work_time)
    TextView mTvLimitTotalWorkTime;
    @BindView(R.id.tv_avg_week_work_time)
    TextView mTvAvgWeekWorkTime;
    @BindView(R.id.tv_limit_avg_week_work_time)
    TextView mTvLimitAvgWeekWorkTime;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    @Inject
    PlanDetailAdapter adapter;
    /**
     * Held from view creation so onDestroyView can release the view fields; bind and unbind must
     * pair once per view.
     */
    private Unbinder unbinder;

    public static BaseFragment newInstance(PlanDetailData data) {
        BaseFragment fragment = new PlanDetailFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read in onViewCreated.
        bundle.putParcelable("argument_plan_detail_info", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showLoading(boolean isLoading) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plan_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must be injected here before it is configured below.
        getComponent().inject(this);
        Bundle arguments = getArguments();
        PlanDetailData data = arguments.getParcelable("argument_plan_detail_info");
        mTbHeader.setOnTitleClickListener(this::onTitleClicked);
        mTvName.setText(data.getUserNm());
        mTvDate.setText(getString(R.string._text_between_swag, data.getStrtDate(), data.getEndDate()));
        // Both dates are parsed with the view date format, the same text the date range label
        // shows.
        Date startDate = DateFormats.parseDate(data.getStrtDate(), getString(R.string.date_format_view));
        Date endDate = DateFormats.parseDate(data.getEndDate(), getString(R.string.date_format_view));
        List<UserPlanData> dateList = PlanCalendar.fillWeekDates(getActivity(), data.getDateList(), startDate, endDate, null);
        List<PlanMonthData> monthList = PlanCalendar.groupPlanByMonth(getActivity(), dateList);
        adapter.setMonthList(monthList);
        adapter.setStartDate(startDate);
        adapter.setEndDate(endDate);
        adapter.setWorkTypeDetailIdx(data.getWorkTypeDetailIdx());
        adapter.setTermIdx(data.getTermIdx());
        // All adapter settings are applied before attaching it, since each month row reads them
        // when it is bound.
        mRvList.setAdapter(adapter);
        PlanWorkLimitTimeData timeData = data.getTimeData();
        int hourSum = timeData.getSumHour();
        int minuteSum = timeData.getSumMinute();
        int hourWeek = timeData.getWeeklyHour();
        int minuteWeek = timeData.getWeeklyMinute();
        int limitTotal = timeData.getMaxSumHour();
        int limitWeek = timeData.getMaxWeeklyHour();
        mTvLimitTotalWorkTime.setText(getString(R.string.text_slash_hour, limitTotal));
        mTvLimitAvgWeekWorkTime.setText(getString(R.string.text_slash_hour, limitWeek));
        mTvTotalWorkTime.setText(WorkTimeFormatter.formatWorkTimeParts(getContext(), new int[]{hourSum, minuteSum}, true));
        mTvAvgWeekWorkTime.setText(WorkTimeFormatter.formatWorkTimeParts(getContext(), new int[]{hourWeek, minuteWeek}, true));
        // A value is over its limit when its hours exceed the limit, or equal it with minutes left
        // over: with a 40 hour limit, 40h 0m is not selected, while 40h 15m and 41h 0m are.
        mTvTotalWorkTime.setSelected(limitTotal < hourSum || limitTotal <= hourSum && minuteSum > 0);
        mTvAvgWeekWorkTime.setSelected(limitWeek < hourWeek || (limitWeek <= hourWeek && minuteWeek > 0));
    }

    private void onTitleClicked(int action) {
        // Only title action 0 closes the host screen; other actions are ignored.
        if (action == 0) {
            getActivity().finish();
        }
    }
}
