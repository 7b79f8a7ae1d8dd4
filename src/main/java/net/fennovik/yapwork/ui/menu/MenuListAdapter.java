/*
 * Feeds a RecyclerView with MenuData rows, each showing an icon and a title from item_menu.
 * Callers supply the list with setItems and a click listener with setOnItemClickListener.
 * onBindViewHolder attaches a handler to each row that passes that row's MenuData to the listener.
 */
package net.fennovik.yapwork.ui.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.MenuData;

import app.attendance.ListUtil;

public class MenuListAdapter extends RecyclerView.Adapter<MenuListAdapter.MenuHolder> {

    private OnMenuItemClickListener itemClickListener;

    private List<MenuData> items = new ArrayList<>();

    /**
     * Keeps the caller's list itself and does not notify the RecyclerView, so callers set it
     * before attaching the adapter or notify afterwards.
     */
    public void setItems(final List<MenuData> items) {
        this.items = items;
    }

    public void setOnItemClickListener(final OnMenuItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private void onItemClick(final MenuData item, final View view) {
        // Taps made before a listener is set are dropped, and the clicked view is not passed on.
        if (itemClickListener != null) {
            itemClickListener.onClick(item);
        }
    }

    @Override
    public void onBindViewHolder(final MenuHolder holder, final int position) {
        final Context context = holder.itemView.getContext();

        final MenuData data = items.get(position);

        // An icon value of -1 marks an item without an icon, so no image resource is set for it.
        if (data.getIconRes() != -1) {
            holder.mIvIcon.setImageResource(data.getIconRes());
        }

        holder.mTvTitle.setText(data.getTitle());

        // The handler is replaced on every bind, so a recycled row reports the item it shows now
        // and not the one it was first bound to.
        holder.itemView.setOnClickListener(view -> {
            onItemClick(data, view);
        });
    }

    @Override
    public MenuHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_menu, parent, false);

        return new MenuHolder(v);
    }

    @Override
    public int getItemCount() {
        return ListUtil.size(items);
    }

    class MenuHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon) ImageView mIvIcon;
        @BindView(R.id.tv_title) TextView mTvTitle;

        public MenuHolder(final View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnMenuItemClickListener {
        void onClick(final MenuData data);
    }

}
