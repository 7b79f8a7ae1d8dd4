/*
 * Adapter for the agreement list, where each row shows a term's name, a checkbox and a detail
 * button. Row checkbox changes write into the TermsData item and report to the listener whether
 * every item is now checked. Detail clicks pass the row's item up. setAllChecked pushes the master
 * checkbox's state down into the items.
 */
package net.fennovik.yapwork.ui.terms;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.TermsData;

import app.attendance.ListUtil;

public class TermsAdapter extends RecyclerView.Adapter<TermsAdapter.TermsHolder> {
    /**
     * Callbacks to the hosting screen. Both are skipped while no listener is set.
     */
    public interface TermsAdapterListener {
        void onAllCheckedChanged(boolean checked);
        void onDetailClick(TermsData data);
    }

    class TermsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title) TextView mTvTitle;
        @BindView(R.id.cb_terms) CheckBox mCbTerms;
        @BindView(R.id.btn_detail) TextView mBtnDetail;

        public TermsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private List<TermsData> items = new ArrayList<>();
    private TermsAdapterListener listener;

    // True when every item is checked, or when the list is empty.
    private boolean allChecked() {
        if (getItemCount() > 0) {
            for (TermsData item : items) {
                if(!item.isChecked()) return false;
            }
        }
        return true;
    }

    /**
     * Recomputes the aggregate on every toggle. With three items and two checked, checking the
     * third gives allChecked() == true and the listener gets true. Unchecking any one gives false.
     */
    private void onCheckChanged(TermsData data, CompoundButton button, boolean isChecked) {
        data.setChecked(isChecked);
        if (this.listener != null) {
            this.listener.onAllCheckedChanged(allChecked());
        }
    }

    private void onDetailClicked(TermsData data, View view) {
        if ((this.listener != null)) {
            this.listener.onDetailClick(data);
        }
    }

    @Override
    public void onBindViewHolder(TermsHolder holder, int position) {
        TermsData item = this.items.get(position);
        holder.mTvTitle.setText(item.getTermNm());
        // A recycled holder still carries the previous row's listener. Detaching it first stops
        // setChecked from writing this row's state into that old item and firing a spurious
        // callback.
        holder.mCbTerms.setOnCheckedChangeListener(null);
        holder.mCbTerms.setChecked(item.isChecked());
        // The lambda captures this row's item, so later toggles update the correct TermsData.
        holder.mCbTerms.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckChanged(item, buttonView, isChecked));
        holder.mBtnDetail.setOnClickListener(v -> onDetailClicked(item, v));
    }

    @Override
    public TermsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_terms, parent, false);
        return new TermsHolder(view);
    }

    public void setAllChecked(boolean checked) {
        // With no items there is nothing to change or redraw.
        if (getItemCount() < 1) {
            return;
        }

        // Only the model is changed here. The listener is not called, because the caller already
        // knows the new state.
        for (TermsData item : items) {
            item.setChecked(checked);
        }
        // Rebinding shows the new states. Each listener is detached before setChecked runs, so the
        // rebind triggers no onCheckChanged.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return ListUtil.size(items);
    }

    public void setListener(TermsAdapterListener listener) {
        this.listener = listener;
    }

    public void setItems(List<TermsData> items) {
        this.items = items;
    }
}
