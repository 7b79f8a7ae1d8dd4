/*
 * Shows the shifts of one day as cards, each with the work-type name, a background colour from the
 * data and, when present, the assigned workers. It keeps the list it was built with and never
 * changes it, so the day adapter creates a new instance for each bound row.
 */
package net.fennovik.yapwork.ui.schedule.team;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.ScheduleData;

import app.attendance.ColorUtils;
import app.attendance.ListUtil;
import app.attendance.StringUtils;

public class TeamShiftWorkAdapter extends RecyclerView.Adapter<TeamShiftWorkAdapter.ShiftWorkHolder> {

    private List<ScheduleData> shiftWorks;

    public TeamShiftWorkAdapter(List<ScheduleData> shiftWorks) {
        this.shiftWorks = shiftWorks;
    }

    @Override
    public void onBindViewHolder(ShiftWorkHolder holder, int position) {
        Context context = holder.itemView.getContext();

        ScheduleData work = shiftWorks.get(position);
        String workType = work.getWorkTypeNm();
        holder.mTvWork.setText(workType);
        // Parses the colour string from the data, passing blue_87c9f8_cc as the fallback colour
        // resource.
        int color = ColorUtils.parseColorOrDefault(context, work.getBgColor(), R.color.blue_87c9f8_cc);
        holder.mCvWork.setCardBackgroundColor(color);

        String workers = work.getWorkUsers();
        // Blank worker text hides the name view. Otherwise every occurrence of the text_comma
        // string is replaced with the text_space string before display. Visibility is set in both
        // branches because holders are reused across rows.
        if (!StringUtils.isBlank(workers)) {
            workers = workers.replace(context.getString(R.string.text_comma), context.getString(R.string.text_space));
            holder.mTvWorkerName.setText(workers);
            holder.mTvWorkerName.setVisibility(View.VISIBLE);
        } else {
            holder.mTvWorkerName.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return ListUtil.size(shiftWorks);
    }

    @Override
    public ShiftWorkHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ShiftWorkHolder(inflater.inflate(R.layout.item_team_shift_work, parent, false));
    }

    class ShiftWorkHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cv_work) CardView mCvWork;
        @BindView(R.id.tv_work) TextView mTvWork;
        @BindView(R.id.tv_worker_name) TextView mTvWorkerName;

        public ShiftWorkHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
