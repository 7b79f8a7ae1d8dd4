/*
 * Shows NoticeData rows from item_notice in a RecyclerView, each with its title, message and
 * registration time text. The list arrives through setItems, and a row tap passes the tapped
 * NoticeData to the listener set through setOnItemClickListener.
 */
package net.fennovik.yapwork.ui.notice.list;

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
import net.fennovik.yapwork.data.model.NoticeData;

import app.attendance.ListUtil;

public class NoticeListAdapter extends RecyclerView.Adapter<NoticeListAdapter.NoticeHolder> {

    private OnNoticeItemClickListener itemClickListener;

    private List<NoticeData> items = new ArrayList<>();

    public void setItems(final List<NoticeData> items) {
        // Stores the given list without notifying the RecyclerView; NoticeListFragment calls
        // notifyDataSetChanged right after this.
        this.items = items;
    }

    public void setOnItemClickListener(final OnNoticeItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private void onItemClick(final NoticeData item, final View view) {
        // When no listener is set, taps do nothing.
        if (itemClickListener != null) {
            itemClickListener.onClick(item);
        }
    }

    @Override
    public void onBindViewHolder(final NoticeHolder holder, final int position) {
        final NoticeData data = items.get(position);

        // Read notices get the selected state, so layout selectors can style them apart from
        // unread ones. The state is set on every bind, so a recycled row does not keep the
        // previous item's state.
        holder.itemView.setSelected(data.isRead());

        holder.mTvTitle.setText(data.getTtl());
        holder.mTvContent.setText(data.getMsg());
        holder.mTvDate.setText(data.getRegYmdt());

        // Rebinding replaces the handler, so it always carries the item now shown at this
        // position.
        holder.itemView.setOnClickListener(view -> {
            onItemClick(data, view);
        });
    }

    @Override
    public NoticeHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_notice, parent, false);

        return new NoticeHolder(v);
    }

    @Override
    public int getItemCount() {
        return ListUtil.size(items);
    }

    class NoticeHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title) TextView mTvTitle;
        @BindView(R.id.tv_content) TextView mTvContent;
        @BindView(R.id.tv_date) TextView mTvDate;

        public NoticeHolder(final View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnNoticeItemClickListener {
        void onClick(final NoticeData data);
    }

}
