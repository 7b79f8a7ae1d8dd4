/*
 * Renders each CheckData as a disabled checkbox labelled with its ttl. The box is ticked and its
 * text struck through when the item's check flag is exactly "Y". The list reaches the adapter only
 * through setItems, which stores the caller's list reference. onBindViewHolder reads that list by
 * position, and getItemCount reports its size through ListUtil.
 */
package net.fennovik.yapwork.ui.supervision.check.Inspect;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.CheckData;

import app.attendance.ListUtil;

public class InspectAdapter extends RecyclerView.Adapter<InspectAdapter.InspectHolder> {

    private List<CheckData> items = new ArrayList<>();

    @Override
    public void onBindViewHolder(InspectHolder holder, int position) {
        CheckData item = items.get(position);
        // The box is disabled so the screen stays display-only and a tap cannot change the shown
        // state.
        holder.mCbCheck.setEnabled(false);
        holder.mCbCheck.setText(item.getTtl());
        // Only the exact string "Y" ticks the box, so "N", "y" or null all show as unchecked.
        holder.mCbCheck.setChecked("Y".equals(item.getCheckYn()));
        // The strike-through flag is set or cleared on every bind because holders are reused.
        // Without the else branch, a recycled row would keep the line from a previously checked
        // item.
        if (holder.mCbCheck.isChecked()) {
            holder.mCbCheck.setPaintFlags(holder.mCbCheck.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.mCbCheck.setPaintFlags(holder.mCbCheck.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        }
    }

    @Override
    public InspectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_check, parent, false);
        return new InspectHolder(view);
    }

    @Override
    public int getItemCount() {
        return ListUtil.size(items);
    }

    class InspectHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_check)
        CheckBox mCbCheck;

        public InspectHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Does not call notifyDataSetChanged. InspectFragment calls this before setAdapter, so the
     * first layout already sees the items.
     */
    public void setItems(List<CheckData> items) {
        this.items = items;
    }


}
