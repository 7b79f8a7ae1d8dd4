/*
 * Feeds an expandable RecyclerView list: each group is one AdminCheckMainResData showing its title
 * and a count built from getCheck and getTotal, and its children are that group's user list, each
 * showing name, rank and a complete or not-complete status. Group rows switch their arrow icon and
 * divider with the expand state flags the library reports. A tap on a child row hands its
 * AdminCheckWorkerData to the registered OnWorkerClickListener. Items are replaced through
 * setItems, after which the caller must notify the adapter.
 */
package net.fennovik.yapwork.ui.supervision.check.main.inner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.AdminCheckMainResData;
import net.fennovik.yapwork.data.model.AdminCheckWorkerData;

import app.attendance.ListUtil;
import app.attendance.StringUtils;
import app.attendance.ViewVisibilityHelper;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

public class CheckInnerAdapter extends com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter<CheckInnerAdapter.GroupViewHolder, CheckInnerAdapter.ChildViewHolder> {

    private OnWorkerClickListener listener;

    /**
     * Starts as an empty list so the group count is 0 before setItems; setItems swaps in the
     * caller's list object itself.
     */
    private List<AdminCheckMainResData> items;

    public CheckInnerAdapter() {
        // The stable ids are the positions returned by getGroupId and getChildId.
        setHasStableIds(true);
        items = new ArrayList<>();
    }

    @Override
    public int getGroupCount() {
        return ListUtil.size(items);
    }

    @Override
    public int getChildCount(int groupPosition) {
        // groupPosition must index items; the result is the size of that group's user list.
        return ListUtil.size(items.get(groupPosition).getUserList());
    }

    @Override
    public CheckInnerAdapter.GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        return new CheckInnerAdapter.GroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_check_list_header, parent, false));
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return new ChildViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_check_list_body, parent, false));
    }

    @Override
    public void onBindGroupViewHolder(CheckInnerAdapter.GroupViewHolder holder, int groupPosition, int viewType) {
        final Context context = holder.itemView.getContext();
        final AdminCheckMainResData data = items.get(groupPosition);
        // A null group skips only the texts; its arrow and divider are still handled below.
        if (data != null) {
            holder.mTvTitle.setText(data.getTtl());
            holder.mTvCheckCount.setText(StringUtils.fromHtml(context.getString(
                    R.string._text_between_slash_74, data.getCheck(), data.getTotal())));
        }
        // The arrow and divider change only when the state-updated flag is set. For example flags
        // 0x80000004 show the divider and the close icon, 0x80000000 alone gives the open icon and
        // leaves the divider to showIfLast, and 4 alone changes neither, so a recycled holder
        // keeps its previous look.
        final int flagMask = holder.getExpandStateFlags();
        // bit 4: group expanded
        final boolean isOpen = (flagMask & 4) != 0;
        // highest bit: expand state updated
        if ((flagMask & 0x80000000) != 0) {
            if (isOpen) {
                holder.mVDivider.setVisibility(View.VISIBLE);
                holder.mIvArrow.setImageResource(R.drawable.btn_close_gray_01);
            } else {
                ViewVisibilityHelper.showIfLast(groupPosition, getGroupCount(), holder.mVDivider);
                holder.mIvArrow.setImageResource(R.drawable.btn_open_gray_01);
            }
        }
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int groupPosition, int childPosition, int viewType) {
        final Context context = holder.itemView.getContext();
        final AdminCheckWorkerData data = items.get(groupPosition).getUserList().get(childPosition);
        if (data != null) {
            holder.mTvName.setText(data.getCheckUserName());
            holder.mTvRank.setText(data.getRank());
            // Only the exact string "Y" counts as complete; null or any other value shows not
            // complete. The selected state lets the status view style the two cases differently.
            if ("Y".equals(data.getCheckYn())) {
                holder.mTvStatus.setText(context.getString(R.string.text_complete));
                holder.mTvStatus.setSelected(true);
            } else {
                holder.mTvStatus.setText(context.getString(R.string.text_not_complete));
                holder.mTvStatus.setSelected(false);
            }
        }
        // Runs even for a null item, as does the click listener, which then passes null on to the
        // listener.
        ViewVisibilityHelper.hideIfLast(childPosition, getChildCount(groupPosition), holder.mVDivider);
        holder.itemView.setOnClickListener(v -> onWorkerClicked(data, v));
    }

    public void setListener(OnWorkerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(CheckInnerAdapter.GroupViewHolder holder, int groupPosition, int x, int viewType, boolean isLeft) {
        return true;
    }

    /**
     * Stores the given list without copying or notifying; CheckInnerFragment calls
     * notifyDataSetChanged right after.
     */
    public void setItems(List<AdminCheckMainResData> items) {
        this.items = items;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in every group, so they are unique only within one group.
        return childPosition;
    }

    private void onWorkerClicked(AdminCheckWorkerData data, final View view) {
        // With no listener set, a tap on a child row does nothing.
        if (listener != null) {
            listener.onWorkerClick(data);
        }
    }

    static class GroupViewHolder extends AbstractExpandableItemViewHolder {
        @BindView(R.id.tv_title) TextView mTvTitle;
        @BindView(R.id.tv_check_count) TextView mTvCheckCount;
        @BindView(R.id.iv_arrow) ImageView mIvArrow;
        @BindView(R.id.v_divider) View mVDivider;

        public GroupViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Worker row inflated from item_check_list_body, bound through
     * CheckInnerAdapter$ChildViewHolder_ViewBinding.
     */
    static class ChildViewHolder extends AbstractExpandableItemViewHolder {
        @BindView(R.id.tv_name) TextView mTvName;
        @BindView(R.id.tv_rank) TextView mTvRank;
        @BindView(R.id.tv_status) TextView mTvStatus;
        @BindView(R.id.iv_arrow) ImageView mIvArrow;
        @BindView(R.id.v_divider) View mVDivider;

        public ChildViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the worker data of the tapped child row, which may be null.
     */
    public interface OnWorkerClickListener {
        void onWorkerClick(AdminCheckWorkerData data);
    }
}
