/*
 * Shows one day's work entries as rows of a nested list, one row per ScheduleData in the list
 * passed to the constructor. The list is held as given, and the row count comes from ListUtil.size
 * over it. Each row is inflated from item_team_plan_work and bound through ButterKnife in the
 * holder. It shows the entry's start time and its worker names, with every comma resource string
 * replaced by the space resource string.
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

import java.util.List;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.ScheduleData;

import app.attendance.ListUtil;
import app.attendance.StringUtils;

public class TeamPlanAdapter extends RecyclerView.Adapter < TeamPlanAdapter.FlexibleWorkHolder > {

    private List < ScheduleData > scheduleList;

    public TeamPlanAdapter(List < ScheduleData > scheduleList) {
        this.scheduleList = scheduleList;
    }

    @Override
    public void onBindViewHolder(FlexibleWorkHolder holder, int position) {
        Context context = holder.itemView.getContext();
        ScheduleData item = scheduleList.get(position);

        String workTime = item.getWorkStrtTime();
        holder.mTvWork.setText(workTime);

        String userStr = item.getWorkUsers();
        // Both branches set visibility because holders are recycled. A row bound after one whose
        // names were hidden must be made visible again, and a blank worker string must hide a view
        // an earlier row showed.
        if (!StringUtils.isBlank(userStr)) {
            holder.mTvWorkerName.setText(userStr.replace(context.getString(R.string.text_comma), context.getString(R.string.text_space)));
            holder.mTvWorkerName.setVisibility(View.VISIBLE);
        } else {
            holder.mTvWorkerName.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return ListUtil.size(scheduleList);
    }

    @Override
    public FlexibleWorkHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FlexibleWorkHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_plan_work, parent, false));
    }

    class FlexibleWorkHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_work)
        TextView mTvWork;

        @BindView(R.id.tv_worker_name)
        TextView mTvWorkerName;

        public FlexibleWorkHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
