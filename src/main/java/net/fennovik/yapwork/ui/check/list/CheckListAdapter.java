/*
 * Shows a list of CheckData items as check boxes. Each box is checked from the item's "Y"/"N"
 * flag, and its label is struck through while checked. A click flips the flag on the item object
 * itself, updates the strike-through, tells the listener whether every item is now checked, and
 * rebinds that row. setItems keeps the list it is given by reference, so getCheckString and
 * isAllChecked read the flags as changed by the clicks so far.
 */
package net.fennovik.yapwork.ui.check.list;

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

import javax.inject.Inject;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.CheckData;

import app.attendance.ListUtil;
import app.attendance.StringUtils;

public class CheckListAdapter extends RecyclerView.Adapter<CheckListAdapter.CheckHolder> {

    /**
     * Receives true when a click leaves every item flagged "Y", and false otherwise.
     */
    public interface OnCheckChangedListener {
        void onCheckChanged(boolean allChecked);
    }

    class CheckHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cb_check) CheckBox mCbCheck;

        public CheckHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Inject public CheckListAdapter() {
    }

    private List<CheckData> items = new ArrayList<>();

    private OnCheckChangedListener checkListener;

    public void setItems(List<CheckData> items) {
        this.items = items;
    }

    public void setOnCheckChangedListener(OnCheckChangedListener listener) {
        this.checkListener = listener;
    }

    @Override public CheckHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_check, parent, false);
        return new CheckHolder(view);
    }

    @Override public void onBindViewHolder(CheckHolder holder, int position) {
        final CheckData item = items.get(position);

        holder.mCbCheck.setText(item.getTtl());

        // Only the exact string "Y" counts as checked; "N", null or any other value shows
        // unchecked.
        holder.mCbCheck.setChecked("Y".equals(item.getCheckYn()));

        // The click listener is replaced on every bind, so a recycled holder acts on the item it
        // now shows, not on an earlier one.
        holder.mCbCheck.setOnClickListener(v -> onItemClick(item, holder, position, v));

        // The strike-through flag is set or cleared explicitly because a recycled view keeps the
        // paint flags of the row it showed before.
        if (holder.mCbCheck.isChecked()) {
            holder.mCbCheck.setPaintFlags(holder.mCbCheck.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.mCbCheck.setPaintFlags(holder.mCbCheck.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    private void onItemClick(CheckData item, CheckHolder holder, int position, View v) {
        if ("Y".equals(item.getCheckYn())) {
            item.setCheckYn("N");
            holder.mCbCheck.setPaintFlags(holder.mCbCheck.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            item.setCheckYn("Y");
            holder.mCbCheck.setPaintFlags(holder.mCbCheck.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        if(checkListener != null) {
            checkListener.onCheckChanged(isAllChecked());
        }

        // Rebinding the row runs onBindViewHolder again, which sets the check box from the flag
        // just written.
        notifyItemChanged(position);
    }

    @Override public int getItemCount() {
        return ListUtil.size(items);
    }

    /**
     * Builds one digit per item in list order, 1 for "Y" and 0 for anything else, each followed by
     * a comma. For flags Y, N, Y the loop gives "1,0,1," and the last character is cut to leave
     * "1,0,1". With no items nothing is appended.
     */
    public String getCheckString() {
        StringBuilder sb = new StringBuilder();

        if (ListUtil.size(this.items) > 0) {
            for(CheckData item: this.items) {
                if ("Y".equals(item.getCheckYn())) sb.append("1");
                else sb.append("0");

                sb.append(",");
            }
        }

        String text = sb.toString();

        if (!StringUtils.isBlank(text)) {
            text = text.substring(0, text.length() - 1);
        }

        return text;
    }

    /**
     * Returns false at the first item not flagged "Y". An empty list has no item to fail, so it
     * returns true.
     */
    public boolean isAllChecked() {
        if (ListUtil.size(items) > 0) {
            for (CheckData data : items) {
                if (!"Y".equals(data.getCheckYn())) {
                    return false;
                }
            }
        }

        return true;
    }
}
