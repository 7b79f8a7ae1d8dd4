/*
 * Adapter for a single-choice list. The checked flag lives on each CheckTextData, and each row
 * shows it as the selected state of its text. A tap checks the tapped item by id, unchecks the
 * rest and rebinds every row; getSelectedItem then finds the result by scanning for the first
 * checked item. The list is the caller's own, so the caller also sees the check flags written
 * here.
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
import net.fennovik.yapwork.data.model.CheckTextData;

import app.attendance.ViewVisibilityHelper;
import app.attendance.ListUtil;

public class RadioAdapter extends RecyclerView.Adapter<RadioAdapter.CheckHolder> {

    private List<CheckTextData> items;

    public RadioAdapter(List<CheckTextData> items) {
        this.items = items;
    }

    private void onItemClicked(CheckTextData item, View view) {
        // The whole range is refreshed because two rows change look: the newly checked one and the
        // previously checked one, which can be anywhere in the list.
        selectItem(item);
        notifyItemRangeChanged(0, getItemCount());
    }

    public CheckTextData getSelectedItem() {
        // Returns the first checked item, or null if none is checked; if several are checked, the
        // earliest wins.
        for (CheckTextData item : items) {
            if (item.isChecked()) {
                return item;
            }
        }

        return null;
    }

    @Override
    public void onBindViewHolder(CheckHolder holder, int position) {
        CheckTextData item = items.get(position);

        holder.mTvContent.setText(item.getText());
        holder.mTvContent.setSelected(item.isChecked());

        // A new listener is set on each bind because it captures this position's item, and
        // recycled holders show different items.
        holder.itemView.setOnClickListener(v -> onItemClicked(item, v));

        // The helper decides the divider's visibility from the position and the item count.
        ViewVisibilityHelper.hideIfLast(position, getItemCount(), holder.mVDivider);
    }

    @Override
    public CheckHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select, parent, false);
        return new CheckHolder(itemView);
    }

    // Checks only the item with the given item's id; null unchecks all
    public void selectItem(CheckTextData item) {
        // Items are compared by id, not by identity, so a different object with the same id still
        // selects the matching row, and all items sharing that id become checked.
        int selectedId = (item != null) ? item.getId() : -1;

        for (CheckTextData data : items) {
            data.setChecked(data.getId() == selectedId);
        }
    }

    @Override
    public int getItemCount() {
        return ListUtil.size(items);
    }

    class CheckHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_content)
        TextView mTvContent;

        @BindView(R.id.v_divider)
        View mVDivider;

        public CheckHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
