/*
 * Adapter for the read-only terms list. Each row shows a term's name, and tapping anywhere on the
 * row passes that row's TermsData to the listener. The items list is replaced by reference through
 * setItems.
 */
package net.fennovik.yapwork.ui.terms.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.TermsData;

import app.attendance.ListUtil;

public class TermsListAdapter extends RecyclerView.Adapter<TermsListAdapter.TermsHolder> {
    public interface TermsListAdapterListener {
        void onItemClick(TermsData data);
    }

    class TermsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_term) TextView nTvTerm;

        public TermsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private List<TermsData> items = new ArrayList<>();
    private TermsListAdapterListener listener;

    private void onItemClicked(TermsData data, View view) {
        // Clicks made before a listener is set are dropped.
        if (listener != null) {
            listener.onItemClick(data);
        }
    }

    @Override
    public void onBindViewHolder(TermsHolder holder, int position) {
        TermsData data = this.items.get(position);
        holder.nTvTerm.setText(data.getTermNm());
        // The listener is replaced on every bind, so a recycled row reports its current item and
        // not the one it showed before.
        holder.itemView.setOnClickListener(v -> onItemClicked(data, v));
    }

    @Override
    public TermsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_terms_list, parent, false);
        return new TermsHolder(view);
    }

    @Override
    public int getItemCount() {
        return ListUtil.size(items);
    }

    public void setListener(TermsListAdapterListener listener) {
        this.listener = listener;
    }

    public void setItems(List<TermsData> items) {
        this.items = items;
    }
}
