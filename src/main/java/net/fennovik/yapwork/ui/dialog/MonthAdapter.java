/*
 * Shows a grid of selectable month labels, four per row, backed by a list of CheckTextData. A tap
 * on a row calls setCheckedById, which rewrites the checked flag of every item so that only items
 * sharing the tapped item's id stay checked. It then rebinds all rows so both the old and the new
 * selection redraw. getCheckedItem reads the result back for the owning dialog.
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

import logging.Logger;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.CheckTextData;

import app.attendance.ListUtil;

public class MonthAdapter extends RecyclerView.Adapter<MonthAdapter.MonthHolder> {

    /**
     * The caller's list is stored as passed, so the checked flags set here are visible through the
     * caller's own reference.
     */
    private List<CheckTextData> items = null;

    public MonthAdapter(List<CheckTextData> items) {
        this.items = items;
    }

    private void onItemClick(CheckTextData check, View v) {
        setCheckedById(check);
        // Every row is rebound because the previously checked position is not tracked.
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * Returns the first checked item in list order, or null when none is checked.
     */
    public CheckTextData getCheckedItem() {
        for (CheckTextData check : items) {
            if (check.isChecked()) return check;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(MonthHolder holder, int position) {
        CheckTextData item = items.get(position);
        holder.mTvMonth.setText(item.getText());
        holder.mTvMonth.setSelected(item.isChecked());
        // The listener captures this position's item, so each rebind replaces it with the item now
        // at that position.
        holder.itemView.setOnClickListener(v -> onItemClick(item, v));
        // Four months per row; the last row gets no divider
        int rowIndex = position / 4;
        int rowCount = getItemCount() / 4;

        // When the count divides evenly, the last full row has index count/4 - 1, so the limit
        // drops by one. For example, 12 items give a limit of 2, so rows 0 and 1 show dividers and
        // row 2 hides its divider. With 10 items the limit stays 2, so items 8 and 9 in row 2 hide
        // theirs.
        if (getItemCount() % 4 == 0) {
            rowCount -= 1;
        }

        Logger.debug("dividerCount %d, limitCount %d", rowIndex, rowCount);
        holder.mVDivider.setVisibility(rowIndex >= rowCount ? View.GONE : View.VISIBLE);
    }

    public void setCheckedById(CheckTextData item) {
        // A null item maps to id -1, which unchecks every item unless an item actually uses -1 as
        // its id.
        int checkId = item != null ? item.getId() : -1;

        for (CheckTextData check : items) {
            check.setChecked(check.getId() == checkId);
        }
    }

    @Override
    public int getItemCount() {
        return ListUtil.size(items);
    }

    @Override
    public MonthHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MonthHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_month, parent, false));
    }

    class MonthHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_month) TextView mTvMonth;
        @BindView(R.id.v_divider) View mVDivider;

        public MonthHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
