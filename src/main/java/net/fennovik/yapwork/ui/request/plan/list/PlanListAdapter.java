/*
 * RecyclerView adapter that shows one row per WorkPlanData. Each row holds the period (start and
 * end dates with their weekday names), the work type with its term, and an approval status whose
 * text color depends on the status index. The owning screen supplies the list through setItems and
 * a click listener through setOnItemClickListener. Tapping a row hands that row's item to the
 * listener.
 */
package net.fennovik.yapwork.ui.request.plan.list;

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

import planlist.OnPlanItemClickListener;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.WorkPlanData;

import app.attendance.ColorUtils;
import app.attendance.ListUtil;
import app.attendance.StringUtils;

public class PlanListAdapter extends RecyclerView.Adapter<PlanListAdapter.PlanHolder>
{
    /**
     * Starts as an empty list so the row count works before setItems is called. setItems replaces
     * this reference without copying the list, so the caller notifies the adapter after changing
     * it.
     */
    private List<WorkPlanData> items = new ArrayList<>();
    private OnPlanItemClickListener onItemClickListener;

    private void onItemClick(WorkPlanData item, View v)
    {
        // Clicks that arrive before a listener is set are ignored.
        if (onItemClickListener != null)
            onItemClickListener.onPlanClick(item);
    }

    @Override
    public void onBindViewHolder(PlanHolder holder, int position)
    {
        //-- get data
        WorkPlanData data = items.get(position);
        Context context = holder.itemView.getContext();

        //-- set view
        String strtDate = formatDate(context, data.getStrtDate(), data.getStrtWeekNm());
        // StringUtils.parenthesize combines each date with its weekday name, and the two results
        // are joined into one period string through the _text_between_swag resource.
        String endDate = formatDate(context, data.getEndDate(), data.getEndWeekNm());
        holder.mTvWorkPeriod.setText(context.getString(R.string._text_between_swag, strtDate, endDate));
        holder.mTvDivide.setText(context.getString(R.string._text_between_space, data.getWorkTypeDetailNm(), data.getTermNm()));
        holder.mTvStatus.setText(data.getAprvStatusNm());

        //-- set status color
        switch (data.getAprvStatusIdx())
        {
            // Each listed status index gets its own text color. Any index not listed falls back to
            // the same gray used for 189.
            case 188:
                holder.mTvStatus.setTextColor(ColorUtils.getColor(context, R.color.blue_749bfa_ff));
                break;
            case 189:
                holder.mTvStatus.setTextColor(ColorUtils.getColor(context, R.color.gray_4f4f54_ff));
                break;
            case 190:
                holder.mTvStatus.setTextColor(ColorUtils.getColor(context, R.color.red_eb6f6f_ff));
                break;
            case 449:
                holder.mTvStatus.setTextColor(ColorUtils.getColor(context, R.color.red_eb6f6f_ff));
                break;
            case 192:
                holder.mTvStatus.setTextColor(ColorUtils.getColor(context, R.color.blue_749bfa_ff));
                break;
            case 193:
                holder.mTvStatus.setTextColor(ColorUtils.getColor(context, R.color.green_7bdfa8_ff));
                break;
            default:
                holder.mTvStatus.setTextColor(ColorUtils.getColor(context, R.color.gray_4f4f54_ff));
                break;
        }

        //-- add click listener
        holder.itemView.setOnClickListener(v -> onItemClick(data, v));
    }

    @Override
    public PlanHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Rows are inflated with attachToRoot set to false because RecyclerView attaches them
        // itself.
        return new PlanHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_plan_request, parent, false));
    }

    /**
     * Returns the date with its weekday name added by StringUtils.parenthesize. Despite the
     * parameter name, onBindViewHolder passes end dates through this method too.
     */
    public static String formatDate(Context context, String strtDate, String weekNm)
    {
        strtDate = StringUtils.parenthesize(context, strtDate, weekNm);

        return strtDate;
    }

    @Override
    public int getItemCount()
    {
        return ListUtil.size(items);
    }

    public void setOnItemClickListener(OnPlanItemClickListener listener)
    {
        onItemClickListener = listener;
    }

    public void setItems(List<WorkPlanData> items)
    {
        this.items = items;
    }

    class PlanHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tv_work_period) TextView mTvWorkPeriod;
        @BindView(R.id.tv_divide) TextView mTvDivide;
        @BindView(R.id.tv_status) TextView mTvStatus;

        public PlanHolder(View itemView)
        {
            super(itemView);
            // Binding in the constructor looks up the three text views once per holder, so
            // onBindViewHolder can reuse them for every position the holder shows.
            ButterKnife.bind(this, itemView);
        }
    }
}
