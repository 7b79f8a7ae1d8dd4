/*
 * Shows commute-time change records in a RecyclerView, one row per CommuteUpdateHistoryData. The
 * adapter is built with one commute type that applies to every row, plus the list to show.
 * onCreateViewHolder inflates a row and binds its views, and onBindViewHolder copies one record's
 * date, its before and after times, its reason and its approval state into those views. The list
 * is kept by reference, not copied.
 */
package net.fennovik.yapwork.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.CommuteUpdateHistoryData;

import app.attendance.ColorUtils;
import app.attendance.DeviceUtils;
import app.attendance.ListUtil;
import app.attendance.StringUtils;
import app.attendance.ViewVisibilityHelper;

public class UpdateHistoryAdapter extends RecyclerView.Adapter<UpdateHistoryAdapter.HistoryHolder> {

    /**
     * Chooses the label for every row: 0 gives the go-to-work text, and any other value gives the
     * go-home text.
     */
    private int commuteType;
    private List<CommuteUpdateHistoryData> histories;

    public UpdateHistoryAdapter(int commuteType, List<CommuteUpdateHistoryData> data) {
        this.commuteType = commuteType;
        histories = data;
    }
    /**
     * A blank string hides the view with GONE, so its layout slot collapses and an empty memo
     * takes no space.
     */
    private void setTextOrHide(TextView tv, String s) {
        if (!StringUtils.isBlank(s)) {
            tv.setText(s);
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    /**
     * Works like setTextOrHide but also colours the text with the colour ColorUtils.getStatusColor
     * returns for statusIdx.
     */
    private void setStatusText(Context context, TextView tv, String s, int statusIdx) {
        if (!StringUtils.isBlank(s)) {
            tv.setText(s);
            tv.setTextColor(ColorUtils.getColor(context, ColorUtils.getStatusColor(statusIdx)));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(HistoryHolder holder, int position) {
        // The context is taken from the row view, so strings, colours and dp conversion use the
        // hosting screen's resources.
        Context context = holder.itemView.getContext();

        int py10 = DeviceUtils.dpToPx(context, 10);
        int py20 = DeviceUtils.dpToPx(context, 20);

        CommuteUpdateHistoryData data = histories.get(position);

        holder.mTvWorkDate.setText(data.getWorkDate());
        if (commuteType == 0) {
            holder.mTvCommuteType.setText(context.getString(R.string.text_update_commute_history_go_work));
        } else {
            holder.mTvCommuteType.setText(context.getString(R.string.text_update_commute_history_go_home));
        }
        holder.mTvWorkTime.setText(StringUtils.orDefault(data.getModBefYmdt(),
                context.getString(R.string.text_uncheck)));
        holder.mTvUpdateWorkTime.setText(StringUtils.orDefault(data.getModAftrYmdt(),
                context.getString(R.string.text_uncheck)));
        holder.mTvExceptReason.setText(data.getModReasonConts());

        int aprvStatusIdx = data.getAprvStatusIdx();
        String aprvStatusNm = data.getAprvStatusNm();
        String aprvReason = data.getAprvReason();
        // The approval block is hidden only when both the status name and the reason are blank. If
        // either one is present, the block shows and each line inside hides itself when its own
        // text is blank.
        if (StringUtils.isBlank(aprvStatusNm) && StringUtils.isBlank(aprvReason)) {
            holder.mLlApproval.setVisibility(View.GONE);
        } else {
            // Rows are recycled, so both branches set visibility explicitly; otherwise a block
            // hidden for an earlier record would stay hidden.
            holder.mLlApproval.setVisibility(View.VISIBLE);

            setStatusText(context, holder.mTvApprovalProgress, aprvStatusNm, aprvStatusIdx);
            setTextOrHide(holder.mTvApprovalMemo, aprvReason);
        }

        // an unchecked original time is highlighted in red
        if (StringUtils.isBlank(data.getModBefYmdt())) {
            holder.mTvWorkTime.setTextColor(ColorUtils.getColor(context, R.color.red_eb6f6f_ff));
        } else {
            // The gray colour must be set here because a recycled row may still carry the red from
            // a previous record.
            holder.mTvWorkTime.setTextColor(ColorUtils.getColor(context, R.color.gray_4f4f54_ff));
        }

        // Position and item count are passed so the helper can treat the final row's divider
        // differently.
        ViewVisibilityHelper.hideIfLast(position, getItemCount(), holder.mVDivider);

        // The first row gets 10dp of top padding and every later row gets 20dp. Left and right are
        // 20dp and the bottom is 0, so row spacing comes only from top padding: position 0 gives
        // (20, 10, 20, 0) and position 3 gives (20, 20, 20, 0) in dp.
        if (position == 0) {
            holder.mLlItem.setPadding(py20, py10, py20, 0);
        } else {
            holder.mLlItem.setPadding(py20, py20, py20, 0);
        }
    }

    @Override
    public HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot set to false, RecyclerView attaches the row itself; parent is passed
        // only so the row's layout params are resolved.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_update_history, parent, false);
        HistoryHolder holder = new HistoryHolder(v);

        return holder;
    }

    @Override
    public int getItemCount() {
        return ListUtil.size(histories);
    }

    /**
     * Holds one row's views. ButterKnife.bind in the constructor fills the annotated fields before
     * any bind call reads them.
     */
    class HistoryHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_item)
        LinearLayout mLlItem;
        @BindView(R.id.tv_work_date)
        TextView mTvWorkDate;
        @BindView(R.id.tv_commute_type)
        TextView mTvCommuteType;
        @BindView(R.id.tv_work_time)
        TextView mTvWorkTime;
        @BindView(R.id.tv_update_work_time)
        TextView mTvUpdateWorkTime;
        @BindView(R.id.tv_except_reason)
        TextView mTvExceptReason;
        @BindView(R.id.tv_approval_progress)
        TextView mTvApprovalProgress;
        @BindView(R.id.tv_approval_memo)
        TextView mTvApprovalMemo;
        @BindView(R.id.ll_approval)
        LinearLayout mLlApproval;
        @BindView(R.id.v_divider)
        View mVDivider;

        public HistoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
