/*
 * Lists the team schedule by day, from the list the fragment supplies through setScheduleList.
 * Each row parses the day's date text with the date_format_view pattern, colours the label red on
 * Sundays and gray otherwise, and shows the month-dot date followed by the weekday name in
 * parentheses. It then fills its nested list with a new TeamPlanAdapter over that day's entries.
 */
package net.fennovik.yapwork.ui.plan.team;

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

public class TeamPlanListAdapter extends RecyclerView.Adapter < TeamPlanListAdapter.ScheduleHolder > {

    /**
     * Starts as an empty list, so the count is 0 before any result arrives.
     */
    private List < ScheduleListData > items = new ArrayList < > ();

    @Override
    public void onBindViewHolder(ScheduleHolder holder, int position) {
        Context context = holder.itemView.getContext();

        ScheduleListData item = items.get(position);

        Date date = DateFormats.parseDate(item.getDate(), context.getString(R.string.date_format_view));

        Calendar c = Calendar.getInstance();
        c.setTime(date);

        // For example, a date on a Sunday gives DAY_OF_WEEK equal to Calendar.SUNDAY (1) and a red
        // label, while Monday to Saturday give gray. Both branches set a colour because holders
        // are recycled.
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) holder.mTvDay.setTextColor(ColorUtils.getColor(context, R.color.red_ef515c_ff));
        else holder.mTvDay.setTextColor(ColorUtils.getColor(context, R.color.gray_4f4f54_ff));
        holder.mTvDay.setText(context.getString(R.string._text_between_parentheses, DateFormats.formatDate(date, context.getString(R.string.date_format_view_month_dot)), item.getWeekNm()));

        final List < ScheduleData > scheduleList = item.getList();
        if (!ListUtil.isEmpty(scheduleList)) {
            holder.mRvFlexibleWork.setVisibility(View.VISIBLE);
            // A new adapter is created on every bind, so a recycled row never shows the previous
            // day's entries. A day with no entries hides the nested list instead.
            holder.mRvFlexibleWork.setAdapter(new TeamPlanAdapter(scheduleList));
        } else {
            holder.mRvFlexibleWork.setVisibility(View.GONE);
        }

        // The divider is hidden under the last row only, judged by comparing the position with the
        // current item count.
        ViewVisibilityHelper.hideIfLast(position, getItemCount(), holder.mVDivider);
    }

    @Override
    public int getItemCount() {
        return ListUtil.size(items);
    }

    @Override
    public ScheduleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScheduleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_plan, parent, false));
    }

    public void setScheduleList(List < ScheduleListData > schedules) {
        // Stores the given list reference itself and does not notify. The caller must call
        // notifyDataSetChanged afterwards, as showSchedule does.
        items = schedules;
    }

    class ScheduleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_day)
        TextView mTvDay;

        @BindView(R.id.rv_flexible_work)
        RecyclerView mRvFlexibleWork;

        @BindView(R.id.v_divider)
        View mVDivider;

        public ScheduleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
