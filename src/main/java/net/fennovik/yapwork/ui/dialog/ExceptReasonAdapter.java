/*
 * A RecyclerView adapter that shows one row per ExceptHistoryData entry, using the
 * item_except_reason layout. The holders get their text views through ButterKnife when they are
 * created, and onBindViewHolder copies three string fields of the item into them.
 */
package net.fennovik.yapwork.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.ExceptHistoryData;

import app.attendance.ListUtil;

public class ExceptReasonAdapter extends RecyclerView.Adapter<ExceptReasonAdapter.ExceptReasonHolder> {

    /**
     * The list is used as given, not copied, so outside changes show up only after the adapter is
     * notified.
     */
    private List<ExceptHistoryData> items;

    public ExceptReasonAdapter(List<ExceptHistoryData> items) { this.items = items; }

    @Override
    public ExceptReasonAdapter.ExceptReasonHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflated with attachToRoot false, so that the RecyclerView itself adds the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_except_reason, parent, false);
        return new ExceptReasonHolder(view);
    }


    @Override
    public void onBindViewHolder(ExceptReasonAdapter.ExceptReasonHolder holder, int position)
    {
        final ExceptHistoryData item = items.get(position);
        holder.itemView.getContext();

        // The work type name goes to tv_except, the reason text to tv_except_reason, and the
        // reason name to text_divide.
        holder.mTvExcept.setText(item.getWorkTypeNm());
        holder.mTvExceptReason.setText(item.getReasonConts());
        holder.mTvExceptDivide.setText(item.getReasonNm());

    }

    @Override
    public int getItemCount() {
        // The row count comes from ListUtil.size, the same helper the dialogs use for list sizes.
        return ListUtil.size(items);
    }

    class ExceptReasonHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_except)
        TextView mTvExcept;

        @BindView(R.id.tv_except_reason)
        TextView mTvExceptReason;

        @BindView(R.id.text_divide)
        TextView mTvExceptDivide;

        public ExceptReasonHolder(View itemView)
        {
            super(itemView);

            // Fills the annotated fields through the generated holder binding class.
            ButterKnife.bind(this, itemView);
        }
    }


}
