/*
 * Shows a list of UserPlanData as two kinds of RecyclerView rows: day rows with a date and a
 * start-to-end time, and total rows with a formatted work time. Each item's own view type picks
 * both the holder built in onCreateViewHolder and the bind method in onBindViewHolder, so an item
 * and its holder always match. The host supplies the list, selected month, optional date range,
 * work type and term through setters, then notifies the adapter. Binding reads that state on every
 * call. Only day rows forward clicks to the listener.
 */
package net.fennovik.yapwork.ui.plan.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.UserPlanData;

import app.attendance.ColorUtils;
import app.attendance.DateFormats;
import app.attendance.ListUtil;
import app.attendance.StringUtils;
import app.attendance.WorkTimeFormatter;

import logging.Logger;

/**
 * Renders a month of plan rows plus VIEW_TYPE_WORK_TIME rows, which show a total work time. Days
 * over the active limit are marked by setting the work-time view selected.
 */
public class MyPlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 내 계획 클릭 이벤트
    public interface OnPlanClickListener {
        void onPlanSelected(UserPlanData planData);
    }

    /**
     * With no date range set, only its MONTH field is compared against a day, not the year.
     */
    private final Calendar selectedMonth = Calendar.getInstance();
    /**
     * Captured once when the adapter is built, so the highlighted day stays that date for the
     * adapter's whole lifetime.
     */
    private final Calendar today = Calendar.getInstance();
    private int workTypeIdx;
    private int termIdx;
    private List<UserPlanData> planList = new ArrayList<>();
    private OnPlanClickListener clickListener;

    /**
     * Both stay null until their setters get a non-null Date. Null input is ignored, so a range
     * cannot be cleared once set, and range checks apply only when both are present.
     */
    private Calendar minDate;
    private Calendar maxDate;

    public MyPlanAdapter() {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (UserPlanData.VIEW_TYPE_WORK_TIME == viewType) {
            return new WorkTimeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_plan_work_time, parent, false));
        } else {
            return new PlanHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_plan, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Positions index planList directly, and getItemViewType reads the same item, so the
        // holder casts below match the type that created the holder.
        UserPlanData planData = planList.get(position);

        if (UserPlanData.VIEW_TYPE_WORK_TIME == planData.getViewType()) {
            bindWorkTimeHolder((WorkTimeHolder) holder, planData);
        } else {
            bindPlanHolder(((PlanHolder) holder), planData);
        }
    }

    private void bindPlanHolder(PlanHolder holder, UserPlanData planData) {
        Context context = holder.itemView.getContext();
        Date date = DateFormats.parseDate(planData.getDate(), context.getString(R.string.date_format_view));

        Calendar dayCal = Calendar.getInstance();
        dayCal.setTime(date);
        // Noon puts the day strictly between the range ends. For example, minDate is hour 0 of
        // that day and maxDate hour 23, so before/after in isInSelectedRange hold for the boundary
        // days too.
        dayCal.set(Calendar.HOUR_OF_DAY, 12);

        if (minDate == null || maxDate == null) {
            // No range: the day is normal-coloured only if its month equals the selected month;
            // other days show gray.
            setDayColor(holder, dayCal, selectedMonth.get(Calendar.MONTH) == dayCal.get(Calendar.MONTH));
        } else {
            setDayColor(holder, dayCal, isInSelectedRange(dayCal));
        }

        // 오늘
        int todayYear = today.get(Calendar.YEAR);
        int todayMonth = today.get(Calendar.MONTH);
        int todayDay = today.get(Calendar.DAY_OF_MONTH);
        int dayYear = dayCal.get(Calendar.YEAR);
        int dayMonth = dayCal.get(Calendar.MONTH);
        int day = dayCal.get(Calendar.DAY_OF_MONTH);

        // Today's blue colour overrides the colour just set by setDayColor. The typeface is set in
        // both branches because recycled holders keep the previous row's font.
        if (todayYear == dayYear && todayMonth == dayMonth && todayDay == day) {
            holder.mTvDay.setTextColor(ColorUtils.getColor(context, R.color.blue_749bfa_ff));
            holder.mTvDay.setTypeface(ResourcesCompat.getFont(context, R.font.notosans_bold));
        } else {
            holder.mTvDay.setTypeface(ResourcesCompat.getFont(context, R.font.notosans_medium));
        }

        holder.mTvDay.setText(DateFormats.formatDate(date, context.getString(R.string.date_format_day)));

        // 출근시간-퇴근시간
        String time = null;
        // Both times must be non-blank. Otherwise time stays null, which also clears text left on
        // a recycled holder.
        if (!StringUtils.isBlank(planData.getWorkStrtTime()) && !StringUtils.isBlank(planData.getWorkEndTime())) {
            time = context.getString(R.string._text_two_line, planData.getWorkStrtTime(), planData.getWorkEndTime());
        }

        holder.mTvWorkTimePeriod.setText(time);

        // The result is compared below as whole hours at index 0 and a leftover part at index 1.
        int[] workTimes = WorkTimeFormatter.splitWorkTime(context, planData.getCalcWorkTime());

        // 제한 모드별 하루 최대 근무시간
        int limitDayHour;

        // Mode 430 caps a day at 8; mode 427 caps it at 12 only when termIdx is above 437;
        // anything else has no daily cap.
        switch (workTypeIdx) {
            case 430: {
                limitDayHour = 8;
                break;
            }
            case 427: {
                limitDayHour = 12;
                if (termIdx <= 437) {
                    limitDayHour = Integer.MAX_VALUE;
                }
                break;
            }
            default: {
                limitDayHour = Integer.MAX_VALUE;
            }
        }

        Logger.debug("limitDayHour %d", limitDayHour);

        // Selected when the hours exceed the cap, or equal it with a leftover. With a cap of 8:
        // {9,0} and {8,30} are selected, while {8,0} is not.
        holder.mTvWorkTimePeriod.setSelected(limitDayHour < workTimes[0] || (limitDayHour <= workTimes[0] && workTimes[1] > 0));
        // Set on every bind so a recycled holder reports the item now shown, not an earlier one.
        holder.itemView.setOnClickListener(view -> dispatchClick(planData, view));
    }

    private boolean isInSelectedRange(Calendar dayCal) {
        // Strict before/after excludes instants equal to the ends; the noon time on dayCal keeps
        // boundary days inside.
        return minDate != null && maxDate != null && minDate.before(dayCal) && maxDate.after(dayCal);
    }

    private void dispatchClick(UserPlanData planData, View view) {
        // With no listener, a click is ignored; the clicked view is not used.
        if (null != clickListener){
            clickListener.onPlanSelected(planData);
        }
    }

    private void setDayColor(PlanHolder holder, Calendar dayCal, boolean isValid) {
        Context context = holder.itemView.getContext();

        if (isValid) {
            // Sunday shows red and every other in-range day shows black. Days outside the range or
            // month show gray.
            if (dayCal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                holder.mTvDay.setTextColor(ColorUtils.getColor(context, R.color.red_ef515c_ff));
            } else {
                holder.mTvDay.setTextColor(ColorUtils.getColor(context, R.color.black_2a2a2a_ff));
            }
        } else {
            holder.mTvDay.setTextColor(ColorUtils.getColor(context, R.color.gray_b5b5b5_ff));
        }
    }

    private void bindWorkTimeHolder(WorkTimeHolder holder, UserPlanData planData) {
        Context context = holder.itemView.getContext();
        holder.mTvTotalWorkTime.setText(WorkTimeFormatter.formatWorkTime(context, planData.getWorkTime(), true));

        int[] workTimes = WorkTimeFormatter.splitWorkTime(context, planData.getWorkTime());
        int limitWeekHour;

        // Only mode 427 has a weekly cap: 48, or 52 when termIdx is above 437.
        if (workTypeIdx == 427) {
            limitWeekHour = 48;
            if (termIdx > 437) {
                limitWeekHour = 52;
            }
        } else {
            // Other work types have no weekly cap, so the total view stays unselected for any
            // realistic total.
            limitWeekHour = Integer.MAX_VALUE;
        }

        // 주간 한도를 넘으면 선택 상태로 표시
        holder.mTvTotalWorkTime.setSelected(limitWeekHour < workTimes[0] || (limitWeekHour <= workTimes[0] && workTimes[1] > 0));
        // Total rows never dispatch clicks, and this clears any listener on the holder.
        holder.itemView.setOnClickListener(null);
    }

    @Override
    public int getItemCount() {
        return ListUtil.size(planList);
    }

    @Override
    public int getItemViewType(int position) {
        // Each item decides its own row type, so total rows can sit anywhere in the list.
        return planList.get(position).getViewType();
    }

    public void setOnPlanClickListener(OnPlanClickListener listener) {
        this.clickListener = listener;
    }

    public void setSelectedMonth(Date date) {
        selectedMonth.setTime(date);
    }

    public void setPlanList(List<UserPlanData> planList) {
        // Keeps the caller's list reference. Callers must notify the adapter after changing it.
        this.planList = planList;
    }

    public void setTermIdx(int termIdx) {
        this.termIdx = termIdx;
    }

    public void setWorkTypeIdx(int workTypeIdx) {
        this.workTypeIdx = workTypeIdx;
    }

    public void setMinDate(Date minDate) {
        if (minDate != null) {
            this.minDate = Calendar.getInstance();
            this.minDate.setTime(minDate);
            // Moves the start to hour 0 of its day; minutes and seconds keep the input's values.
            this.minDate.set(Calendar.HOUR_OF_DAY, this.minDate.getActualMinimum(Calendar.HOUR_OF_DAY));
        }
    }

    public void setMaxDate(Date maxDate) {
        if (maxDate != null) {
            this.maxDate = Calendar.getInstance();
            this.maxDate.setTime(maxDate);
            // Moves the end to hour 23 of its day, so that whole day counts as inside the range.
            this.maxDate.set(Calendar.HOUR_OF_DAY, this.maxDate.getActualMaximum(Calendar.HOUR_OF_DAY));
        }
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor through the generated binding
     * class.
     */
    class PlanHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_day)
        TextView mTvDay;
        @BindView(R.id.tv_work_time_period)
        TextView mTvWorkTimePeriod;

        public PlanHolder(View planItem) {
            super(planItem);
            ButterKnife.bind(this, planItem);
        }
    }

    class WorkTimeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_total_work_time)
        TextView mTvTotalWorkTime;

        public WorkTimeHolder(View workTimeItem) {
            super(workTimeItem);
            ButterKnife.bind(this, workTimeItem);
        }
    }
}
