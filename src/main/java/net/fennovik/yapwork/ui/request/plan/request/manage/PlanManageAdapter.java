/*
 * Shows plan time entries in a RecyclerView, one row per entry. Each row has the work name, the
 * start and end time with the computed work time, and the registration date. The owner passes the
 * list in with setItems and must notify changes itself. Tapping a row's remove button hands that
 * row's entry to the listener set with setRemoveListener.
 */
package net.fennovik.yapwork.ui.request.plan.request.manage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.PlanTimeSubData;

import app.attendance.ListUtil;
import app.attendance.WorkTimeFormatter;
import plan.ItemRemoveListener;

public class PlanManageAdapter extends RecyclerView.Adapter<PlanManageAdapter.PlanManagerHolder> {

    private List<PlanTimeSubData> items;
    private ItemRemoveListener removeListener;

    /**
     * Starting with an empty list lets the view ask for a count before any data arrives.
     */
    public PlanManageAdapter() {
        items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return ListUtil.size(items);
    }

    @Override
    public PlanManagerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plan_manage, parent, false);
        return new PlanManagerHolder(view);
    }

    @Override
    public void onBindViewHolder(PlanManagerHolder holder, int position) {
        PlanTimeSubData item = items.get(position);

        Context context = holder.itemView.getContext();

        holder.mTvWorkName.setText(item.getWorkNm());
        // The format string receives, in this order, the start time, the end time and the computed
        // work time formatted by WorkTimeFormatter.
        holder.mTvWorkTime.setText(context.getString(R.string._text_format_date_swag_parentheses_enter,
                item.getWorkStrtTime(), item.getWorkEndTime(), WorkTimeFormatter.formatWorkTime(context, item.getCalcWorkTime(), true)));
        holder.mTvRegisterDay.setText(item.getRegDate());
        // The listener is set again on every bind, so a recycled row removes the entry it shows
        // now, not the one it was first bound to.
        holder.mIbRemove.setOnClickListener(v -> onRemoveClicked(item, v));
    }

    private void onRemoveClicked(PlanTimeSubData item, View v) {
        // Taps made before a listener is set are ignored.
        if (removeListener != null) {
            removeListener.onRemove(item);
        }
    }

    public void setRemoveListener(ItemRemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    /**
     * Keeps the caller's list reference and does not redraw; the fragment calls
     * notifyDataSetChanged right after.
     */
    public void setItems(List<PlanTimeSubData> items) {
        this.items = items;
    }

    class PlanManagerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_work_name)
        TextView mTvWorkName;
        @BindView(R.id.tv_work_time)
        TextView mTvWorkTime;
        @BindView(R.id.tv_register_day)
        TextView mTvRegisterDay;
        @BindView(R.id.ib_remove)
        ImageButton mIbRemove;

        public PlanManagerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
