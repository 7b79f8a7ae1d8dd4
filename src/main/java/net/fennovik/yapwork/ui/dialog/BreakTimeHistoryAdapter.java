/*
 * Lists break records in a RecyclerView, one row per BreakTimeData. Each row shows the start and
 * end time, the break length through the _text_minute string, and the break text. Rows are
 * inflated from item_break_time_history, and each holder binds its text views once when it is
 * created, so onBindViewHolder only sets text.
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
import net.fennovik.yapwork.data.model.BreakTimeData;

import app.attendance.ListUtil;

public class BreakTimeHistoryAdapter
    extends RecyclerView.Adapter<BreakTimeHistoryAdapter.BreakTimeHistoryHolder>
{
    /**
     * The caller's list itself is stored, and the adapter never changes it.
     */
    private List<BreakTimeData> breakTimes;

    public BreakTimeHistoryAdapter(List<BreakTimeData> breakTimes)
    {
        this.breakTimes = breakTimes;
    }

    @Override
    public void onBindViewHolder(BreakTimeHistoryHolder holder, int position)
    {
        Context        context   = holder.itemView.getContext();
        // position comes from RecyclerView and stays below the count from getItemCount.
        BreakTimeData  breakTime = breakTimes.get(position);
        holder.mTvStart.setText(breakTime.getStrtTime());
        holder.mTvFinish.setText(breakTime.getEndTime());
        // getString with an argument fills the break length into the _text_minute format string.
        holder.mTvRest.setText(context.getString(R.string._text_minute, breakTime.getBreakTime()));
        holder.mTvContent.setText(breakTime.getBreakConts());
    }

    @Override
    public BreakTimeHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        Context  context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds the row to the parent itself; parent is
        // still passed so the row's layout params are resolved against it.
        View     view    = inflater.inflate(R.layout.item_break_time_history, parent, false);
        return new BreakTimeHistoryHolder(view);
    }

    @Override
    public int getItemCount()
    {
        return ListUtil.size(breakTimes);
    }

    /**
     * Holds one row's text views, looked up once in the constructor and reused each time the row
     * is rebound.
     */
    class BreakTimeHistoryHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.tv_finish)
        TextView mTvFinish;
        @BindView(R.id.tv_rest)
        TextView mTvRest;
        @BindView(R.id.tv_start)
        TextView mTvStart;

        public BreakTimeHistoryHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
