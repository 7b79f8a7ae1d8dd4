/*
 * Shows schedule entries as a list with one row per ScheduleListData date. Each row has a styled
 * day number and a nested list of that day's shifts. The fragment supplies data through
 * setSchedules and setMonth and then calls notifyDataSetChanged itself, and row taps reach the
 * listener set by setOnItemClickListener. Day colours depend on the month from setMonth and on
 * today's date, which is captured when the adapter is created.
 */
package net.fennovik.yapwork.ui.schedule.my;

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

import logging.Logger;

import androidx.core.content.res.ResourcesCompat;

public class MyScheduleListAdapter extends RecyclerView.Adapter<MyScheduleListAdapter.ScheduleHolder> {

    public interface OnScheduleClickListener {
        void onScheduleSelected(ScheduleListData schedule);
    }

    /**
     * Holds the displayed month. onBindViewHolder compares only its MONTH field with each row's
     * date.
     */
    private final Calendar monthCalendar = Calendar.getInstance();
    /**
     * Captured once when the adapter is created. Each bind compares its year, month and day with
     * the row's date.
     */
    private final Calendar todayCalendar = Calendar.getInstance();
    /**
     * Starts empty so getItemCount works before the first setSchedules. setSchedules replaces this
     * reference and does not copy the list.
     */
    private List<ScheduleListData> scheduleList = new ArrayList<>();
    private OnScheduleClickListener itemClickListener;

    private void onItemClick(ScheduleListData schedule, View view) {
        // A null listener is allowed, and taps are then ignored.
        if (itemClickListener != null) {
            itemClickListener.onScheduleSelected(schedule);
        }
    }

    @Override
    public void onBindViewHolder(ScheduleHolder holder, int position) {
        Context context = holder.itemView.getContext();
        ScheduleListData schedule = scheduleList.get(position);
        // Every entry's date string must match date_format_server_month, because the parsed date
        // drives the colour, the highlight and the day label.
        Date date = DateFormats.parseDate(schedule.getDate(), context.getString(R.string.date_format_server_month));
        Calendar dayCal = Calendar.getInstance();
        dayCal.setTime(date);

        // Days outside the displayed month are grey, Sundays inside it are red, and other days are
        // black. For example, with March set, a 28 February day in the list is grey.
        if (monthCalendar.get(Calendar.MONTH) == dayCal.get(Calendar.MONTH)) {
            if (dayCal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                holder.mTvDay.setTextColor(ColorUtils.getColor(context, R.color.red_ef515c_ff));

            } else {
                holder.mTvDay.setTextColor(ColorUtils.getColor(context, R.color.black_2a2a2a_ff));
            }

        } else {
            holder.mTvDay.setTextColor(ColorUtils.getColor(context, R.color.gray_b5b5b5_ff));
        }

        int todayYear = todayCalendar.get(Calendar.YEAR);
        int todayMonth = todayCalendar.get(Calendar.MONTH);
        int todayDate = todayCalendar.get(Calendar.DATE);

        int yearValue = dayCal.get(Calendar.YEAR);
        int monthValue = dayCal.get(Calendar.MONTH);
        int dateValue = dayCal.get(Calendar.DATE);

        // Today overrides the colour chosen above with blue and a bold font. Every other row is
        // reset to the medium font, which matters because holders are recycled.
        if (todayYear == yearValue && todayMonth == monthValue && todayDate == dateValue) {
            holder.mTvDay.setTextColor(ColorUtils.getColor(context, R.color.blue_749bfa_ff));
            holder.mTvDay.setTypeface(ResourcesCompat.getFont(context, R.font.notosans_bold));

        } else {
            holder.mTvDay.setTypeface(ResourcesCompat.getFont(context, R.font.notosans_medium));
        }

        holder.mTvDay.setText(DateFormats.formatDate(date, context.getString(R.string.date_format_day)));

        List<ScheduleData> shiftWorkList = schedule.getList();
        // Each bind creates a new nested adapter. Rows with no shifts hide the inner list rather
        // than show an empty one.
        if (!ListUtil.isEmpty(shiftWorkList)) {
            holder.mRvShiftWork.setVisibility(View.VISIBLE);
            holder.mRvShiftWork.setAdapter(new MyShiftWorkAdapter(shiftWorkList));

        } else {
            holder.mRvShiftWork.setVisibility(View.GONE);
        }

        // Hide the divider below the last week row
        int dividerCount = position / 7;
        // Rows are counted in groups of seven, and limitCount is the index of the last group. With
        // 35 items, limitCount is 35/7 - 1 = 4, so positions 28 to 34 hide the divider. With 31
        // items, 31/7 gives 4 with no decrement, so positions 28 to 30 hide it.
        int limitCount = getItemCount() / 7;
        if (getItemCount() % 7 == 0) {
            limitCount--;
        }

        Logger.debug("dividerCount %d, limitCount %d", dividerCount, limitCount);

        holder.mVDivider.setVisibility(dividerCount < limitCount ? View.VISIBLE : View.GONE);
        // The listener is attached again on every bind, so a recycled holder reports its current
        // entry and not an earlier one.
        holder.mVClick.setOnClickListener(view -> onItemClick(schedule, view));
    }

    @Override
    public int getItemCount() {
        return ListUtil.size(scheduleList);
    }

    @Override
    public ScheduleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ScheduleHolder(inflater.inflate(R.layout.item_my_schedule, parent, false));
    }

    public void setOnItemClickListener(OnScheduleClickListener listener) {
        itemClickListener = listener;
    }

    public void setSchedules(List<ScheduleListData> scheduleList) {
        // This does not notify. The caller must call notifyDataSetChanged after setting the
        // schedules and month, as MyScheduleFragment.showSchedules does.
        this.scheduleList = scheduleList;
    }

    public void setMonth(Date month) {
        // Only rows bound afterwards are affected, so set the month before the data-set change is
        // notified.
        monthCalendar.setTime(month);
    }

    /**
     * ButterKnife fills the annotated fields in the constructor through the matching view binding
     * class.
     */
    class ScheduleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_day) TextView mTvDay;
        @BindView(R.id.rv_shift_work) RecyclerView mRvShiftWork;
        @BindView(R.id.v_divider) View mVDivider;
        @BindView(R.id.v_click) View mVClick;

        public ScheduleHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
