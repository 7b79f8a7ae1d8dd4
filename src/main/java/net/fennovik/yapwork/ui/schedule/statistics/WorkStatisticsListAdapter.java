/*
 * Shows one row per ScheduleData entry. The fragment hands in a list with setScheduleList and then
 * calls notifyDataSetChanged. onBindViewHolder fills each row with the work type name and its
 * colour, the formatted work time, an optional start–end period, the count and the total.
 */
package net.fennovik.yapwork.ui.schedule.statistics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.ScheduleData;

import app.attendance.ColorUtils;
import app.attendance.ListUtil;
import app.attendance.StringUtils;
import app.attendance.ViewVisibilityHelper;
import app.attendance.WorkTimeFormatter;

public class WorkStatisticsListAdapter 
              extends RecyclerView.Adapter<WorkStatisticsListAdapter.ScheduleHolder> {

    /**
     * The list starts empty, so getItemCount returns 0 until the first setScheduleList.
     */
    private List<ScheduleData> scheduleList;

    public WorkStatisticsListAdapter() {
        scheduleList = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return ListUtil.size(scheduleList);
    }

    @Override
    public ScheduleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScheduleHolder(
                    LayoutInflater.from(parent.getContext())
                                         .inflate(R.layout.item_work_statistics, 
                                         parent, false));
    }

    @Override
    public void onBindViewHolder(ScheduleHolder holder, int position) {
        ScheduleData scheduleData = scheduleList.get(position);
        Context context = holder.itemView.getContext();
        
        holder.mTvSchedule.setText(scheduleData.getWorkTypeNm());
        // The name colour is parsed from the entry's background colour string, with
        // R.color.gray_4f4f54_ff as the fallback.
        holder.mTvSchedule.setTextColor(
            ColorUtils.parseColorOrDefault(
                context, scheduleData.getBgColor(), R.color.gray_4f4f54_ff));
        holder.mTvWorkTime.setText(
            WorkTimeFormatter.formatWorkTime(context, scheduleData.getWorkTime(), false));
        
        String workStartTime = scheduleData.getWorkStrtTime();
        String workEndTime = scheduleData.getWorkEndTime();
        // The period appears only when both times are non-blank; for example, start "09:00" with a
        // blank end gives null, and setTextOrHide hides the view.
        boolean hasPeriod = !StringUtils.isBlank(workStartTime) 
                                    && !StringUtils.isBlank(workEndTime);
        String workTimePeriod = hasPeriod 
              ? context.getString(R.string._text_between_parentheses_swag, 
                                 workStartTime, workEndTime) : null;
        setTextOrHide(holder.mTvWorkTimePeriod, workTimePeriod);
        
        String count = String.valueOf(scheduleData.getCount());
        holder.mTvCount.setText(count);
        
        // A missing total falls back to the text_schedule_sum_default string.
        String sumText = StringUtils.orDefault(scheduleData.getTotalWorkTime(), 
                          context.getString(R.string.text_schedule_sum_default));
        holder.mTvSum.setText(sumText);
        
        // The position and the current item count together decide whether this row's divider is
        // hidden; with 5 rows, the last row is checked as position 4 of 5.
        ViewVisibilityHelper.hideIfLast(position, getItemCount(), holder.mVDivider);
    }
    
    public void setScheduleList(List<ScheduleData> scheduleList) {
        // The caller's list is stored as is, so the caller must notify the adapter after replacing
        // it, as showStatistics does.
        this.scheduleList = scheduleList;
    }

    private void setTextOrHide(TextView text, String textStr) {
        // Blank text only hides the view without clearing it, so a recycled row keeps its old text
        // while hidden and gets new text when it is shown again.
        if (!StringUtils.isBlank(textStr)) {
            text.setText(textStr);
            text.setVisibility(View.VISIBLE);
        } else {
            text.setVisibility(View.GONE);
        }
    }

    /**
     * A non-static inner holder; ButterKnife.bind fills its fields in the constructor through
     * WorkStatisticsListAdapter$ScheduleHolder_ViewBinding.
     */
    class ScheduleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_schedule)
        TextView mTvSchedule;
        
        @BindView(R.id.tv_work_time)
        TextView mTvWorkTime;
        
        @BindView(R.id.tv_work_time_period)
        TextView mTvWorkTimePeriod;
        
        @BindView(R.id.tv_count)
        TextView mTvCount;
        
        @BindView(R.id.tv_sum)
        TextView mTvSum;
        
        @BindView(R.id.v_divider)
        View mVDivider;

        public ScheduleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
