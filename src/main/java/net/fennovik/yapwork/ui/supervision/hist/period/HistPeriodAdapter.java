/*
 * Lists one row per person for a period, showing the name, work time, over time, late count and
 * unchecked count. Work time is marked through the view's selected state when it passes the weekly
 * time, and over time is marked when it has any value.
 */
package net.fennovik.yapwork.ui.supervision.hist.period;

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
import net.fennovik.yapwork.data.model.PeriodData;

import app.attendance.ListUtil;
import app.attendance.StringUtils;
import app.attendance.WorkTimeFormatter;

public class HistPeriodAdapter extends RecyclerView.Adapter<HistPeriodAdapter.PeriodHolder> {

    /**
     * Starts empty. setPeriodList replaces it without notifying, so callers must call
     * notifyDataSetChanged afterwards, as HistPeriodFragment does.
     */
    private List<PeriodData> periodList;

    public HistPeriodAdapter() {
        this.periodList = new ArrayList<>();
    }

    @Override
    public PeriodHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PeriodHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_working_period, parent, false));
    }

    @Override
    public void onBindViewHolder(PeriodHolder holder, int position) {
        Context context = holder.itemView.getContext();
        PeriodData periodData = periodList.get(position);
        holder.mTvName.setText(periodData.getUserNm());
        // Missing work and over times fall back to the dash string through StringUtils.orDefault.
        holder.mTvWorkTime.setText(StringUtils.orDefault(periodData.getWorkTime(), context.getString(R.string.text_dash)));
        holder.mTvOverWork.setText(StringUtils.orDefault(periodData.getOverTime(), context.getString(R.string.text_dash)));
        holder.mTvTardy.setText(String.valueOf(periodData.getLate()));
        holder.mTvUncheck.setText(String.valueOf(periodData.getUnCheck()));

        // Both times are split into int pairs and compared element 0 first, then element 1. With
        // weekly {40, 0} and worked {40, 30}: 40 < 40 is false, but 40 <= 40 and 30 > 0, so work
        // time is selected. Worked {39, 50} gives false on both sides.
        int[] weekly = WorkTimeFormatter.splitWorkTime(context, periodData.getWklyTime());
        int[] worked = WorkTimeFormatter.splitWorkTime(context, periodData.getWorkTime());
        boolean detectedUndercount =
                ((weekly[0] < worked[0]) || (weekly[0] <= worked[0] && worked[1] > weekly[1]));
        holder.mTvWorkTime.setSelected(detectedUndercount);
        // Over time is selected for any non-blank value.
        holder.mTvOverWork.setSelected(!StringUtils.isBlank(periodData.getOverTime()));
    }

    @Override
    public int getItemCount() {
        return ListUtil.size(this.periodList);
    }

    public void setPeriodList(List<PeriodData> periodList) {
        this.periodList = periodList;
    }

    /**
     * Inner holder whose fields are filled by ButterKnife.bind in the constructor.
     */
    class PeriodHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_work_time)
        TextView mTvWorkTime;
        @BindView(R.id.tv_over_work)
        TextView mTvOverWork;
        @BindView(R.id.tv_tardy)
        TextView mTvTardy;
        @BindView(R.id.tv_uncheck)
        TextView mTvUncheck;

        public PeriodHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
