/*
 * Lists one day's ScheduleData entries, one row each. Each row shows the work type name in the
 * entry's own color and a time line. The time line prefers an explicit start-to-end range and
 * falls back to the formatted work duration, or a dash when neither is available. The list passed
 * in is stored and read as is.
 */
package net.fennovik.yapwork.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.ScheduleData;

import app.attendance.StringUtils;
import app.attendance.ColorUtils;
import app.attendance.WorkTimeFormatter;
import app.attendance.ListUtil;

public class MyScheduleAdapter extends RecyclerView.Adapter<MyScheduleAdapter.ScheduleHolder> {

    private List<ScheduleData> items = null;

    public MyScheduleAdapter(List<ScheduleData> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(ScheduleHolder holder, int position) {
        ScheduleData item = items.get(position);
        Context context = holder.itemView.getContext();
        
        String workTypeNm = item.getWorkTypeNm();
        String workTime = item.getWorkTime();

        holder.mTvSchedule.setText(workTypeNm);
        // The entry's bgColor colors the text, with gray_4f4f54_ff passed as the fallback.
        holder.mTvSchedule.setTextColor(ColorUtils.parseColorOrDefault(context, item.getBgColor(), R.color.gray_4f4f54_ff));
        
        String workStrtTime = item.getWorkStrtTime();
        String workEndTime = item.getWorkEndTime();
        // Default line: text_dash when the duration is blank, otherwise the formatted duration.
        String workTimeText = StringUtils.isBlank(workTime) ? context.getString(R.string.text_dash) : WorkTimeFormatter.formatWorkTime(context, workTime, false);
        
        // A start and end time take precedence over the work duration
        if (!StringUtils.isBlank(workStrtTime) && !StringUtils.isBlank(workEndTime)) {
            // For example, start 09:00 and end 18:00 produce the between text built from both
            // values, whatever the duration. If either time is blank, the duration line stays.
            workTimeText = context.getString(R.string._text_between_swag, workStrtTime, workEndTime);
        }
        
        holder.mTvWorkTime.setText(workTimeText);
    }

    @Override
    public int getItemCount() {
        return ListUtil.size(items);
    }

    @Override
    public ScheduleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScheduleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_schedule_detail, parent, false));
    }

    class ScheduleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_schedule) TextView mTvSchedule;
        @BindView(R.id.tv_work_time) TextView mTvWorkTime;
        @BindView(R.id.v_divider) View mVDivider;

        public ScheduleHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
