/*
 * Renders one row per day of the team schedule: a date label coloured by weekday and, when the day
 * has shifts, a nested list built with TeamShiftWorkAdapter. setScheduleList replaces the day list
 * wholesale, and the caller must notify the adapter afterwards because the setter does not.
 */
package net.fennovik.yapwork.ui.schedule.team;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.ScheduleData;
import net.fennovik.yapwork.data.model.ScheduleListData;

import app.attendance.ColorUtils;
import app.attendance.DateFormats;
import app.attendance.ListUtil;
import app.attendance.ViewVisibilityHelper;

public class TeamScheduleListAdapter extends RecyclerView.Adapter<TeamScheduleListAdapter.ScheduleHolder> {

    /**
     * Starts as an empty list so that counting works before the first setScheduleList call.
     */
    private List<ScheduleListData> scheduleList = new ArrayList<>();

    @Override
    public void onBindViewHolder(ScheduleHolder holder, int position) {
        Context context = holder.itemView.getContext();

        ScheduleListData schedule = this.scheduleList.get(position);
        // Parses the server date with the date_format_server_month pattern. The result drives both
        // the label colour and the displayed text.
        Date d = DateFormats.parseDate(schedule.getDate(), context.getString(R.string.date_format_server_month));

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Sundays get the red colour and every other day the gray one. For example, a date whose
        // DAY_OF_WEEK is Calendar.SUNDAY (value 1) is shown in red.
        int labelColor = dayOfWeek == Calendar.SUNDAY ? R.color.red_ef515c_ff : R.color.gray_4f4f54_ff;
        holder.mTvDay.setTextColor(ColorUtils.getColor(context, labelColor));

        String day = DateFormats.formatDate(d, context.getString(R.string.date_format_view_month_dot));
        // Puts the formatted date and the weekday name from the data into the
        // _text_between_parentheses format string.
        day = context.getString(R.string._text_between_parentheses, day, schedule.getWeekNm());
        holder.mTvDay.setText(day);

        List<ScheduleData> shiftWorkList = schedule.getList();
        // Each bind with shifts creates a new TeamShiftWorkAdapter, because the holder may be
        // recycled from another day. Without shifts the nested list is hidden instead, and
        // visibility is set in both branches for the same reason.
        if (!ListUtil.isEmpty(shiftWorkList)) {
            holder.mRvShiftWork.setVisibility(View.VISIBLE);
            holder.mRvShiftWork.setAdapter(new TeamShiftWorkAdapter(shiftWorkList));
        } else {
            holder.mRvShiftWork.setVisibility(View.GONE);
        }

        ViewVisibilityHelper.hideIfLast(position, getItemCount(), holder.mVDivider);
    }

    @Override
    public int getItemCount() {
        return ListUtil.size(scheduleList);
    }

    @Override
    public ScheduleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ScheduleHolder(inflater.inflate(R.layout.item_team_schedule, parent, false));
    }

    public void setScheduleList(List<ScheduleListData> scheduleList) {
        this.scheduleList = scheduleList;
    }

    class ScheduleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_day) TextView mTvDay;
        @BindView(R.id.rv_shift_work) RecyclerView mRvShiftWork;
        @BindView(R.id.v_divider) View mVDivider;

        public ScheduleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
