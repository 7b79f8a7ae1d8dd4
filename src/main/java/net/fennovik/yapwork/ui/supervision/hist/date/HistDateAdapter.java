/*
 * Shows a day-by-day attendance list for a team as a RecyclerView with two row kinds, date headers
 * and per-worker rows, chosen by each CommuteData item's own view type. A worker row shows start
 * and end times with their approval status, working and break time, a memo built from the start
 * and end work statuses, and any extension text. Taps on the go-work, go-home and work-time areas
 * go to a single OnItemClickListener along with a click type. setItems hands over the whole list,
 * and every bind rebuilds a row completely.
 */
package net.fennovik.yapwork.ui.supervision.hist.date;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.CommuteData;

import app.attendance.ColorUtils;
import app.attendance.ListUtil;
import app.attendance.StringUtils;
import app.attendance.WorkStatusChecker;

import androidx.core.content.res.ResourcesCompat;

public class HistDateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header row; shows only the item's date text.
     */
    class DateHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date) TextView mTvDate;

        public DateHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Worker row; ButterKnife binds its views once in the constructor, and bindWorkerHolder
     * refills them on every reuse.
     */
    class WorkerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name) TextView mTvName;

        @BindView(R.id.tv_go_work) TextView mTvGoWork;
        @BindView(R.id.tv_go_work_sub) TextView mTvGoWorkSub;
        @BindView(R.id.btn_go_work) LinearLayout mBtnGoWork;
        @BindView(R.id.tv_go_home) TextView mTvGoHome;
        @BindView(R.id.tv_go_home_sub) TextView mTvGoHomeSub;
        @BindView(R.id.btn_go_home) LinearLayout mBtnGoHome;

        @BindView(R.id.tv_work_time) TextView mTvWorkTime;
        @BindView(R.id.tv_break_time) TextView mTvBreakTime;
        @BindView(R.id.btn_work_time) LinearLayout mBtnWorkTime;

        @BindView(R.id.tv_memo) TextView mTvMemo;
        @BindView(R.id.tv_memo_sub) TextView mTvMemoSub;
        @BindView(R.id.tv_over_work) TextView mTvOverWork;
        @BindView(R.id.btn_memo) LinearLayout mBtnMemo;

        @BindView(R.id.v_divider) View mVDivider;

        public WorkerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * clickType is 0 for the go-work area, 1 for go-home and 2 for work time, as set by the
     * on...Clicked helpers below.
     */
    public interface OnItemClickListener {
        void onItemClick(int clickType, CommuteData data);
    }

    /**
     * Starts as an empty list so the count works before setItems; setItems replaces the reference
     * without copying.
     */
    private List<CommuteData> items = new ArrayList<>();
    private OnItemClickListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // view type 16 is the date header row
        if (viewType == 16) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_admin_date_header, parent, false);
            return new DateHolder(view);

        } else {
            // Every view type other than 16 falls here, so items must use 16 only for header rows.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_admin_date_body, parent, false);
            return new WorkerHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            // The item at this position supplies the content; the holder class, chosen from the
            // view type in onCreateViewHolder, decides which binder runs.
            CommuteData data = items.get(position);

            if (holder instanceof DateHolder) bindDateHolder((DateHolder) holder, data);
            else if (holder instanceof WorkerHolder) bindWorkerHolder((WorkerHolder) holder, data);
        }
    }

    @Override
    public int getItemCount() {
        return ListUtil.size(items);
    }

    @Override
    public int getItemViewType(int position) {
        // The row kind comes from the data itself, so the item list alone decides where headers
        // appear.
        return items.get(position).getViewType();
    }

    /**
     * Does not notify the RecyclerView, so the caller must call a notify method after replacing
     * the list.
     */
    public void setItems(List<CommuteData> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private void bindDateHolder(DateHolder holder, CommuteData item) {
        holder.mTvDate.setText(item.getDateFront());
    }

    /**
     * Sets every view on each call, including visibility and font, because recycled holders would
     * otherwise keep the previous worker's state.
     */
    private void bindWorkerHolder(WorkerHolder holder, CommuteData item) {
        Context context = holder.itemView.getContext();

        String dash = context.getString(R.string.text_dash);

        holder.mTvName.setText(item.getUserNm());
        // The name is selected only when getSmtpnYn is exactly "Y"; null or any other value leaves
        // it unselected.
        holder.mTvName.setSelected("Y".equals(item.getSmtpnYn()) ? true : false);
        holder.mTvGoWork.setText(StringUtils.orDefault(item.getWorkStrtTime(), dash));
        holder.mTvGoHome.setText(StringUtils.orDefault(item.getWorkEndTime(), dash));
        holder.mTvWorkTime.setText(StringUtils.orDefault(item.getWorkingTime(), dash));

        // The selected state follows whether each value is non-blank, so state-dependent styling
        // in the layout can tell recorded values from dashes.
        holder.mTvGoWork.setSelected(!StringUtils.isBlank(item.getWorkStrtTime()));
        holder.mTvGoHome.setSelected(!StringUtils.isBlank(item.getWorkEndTime()));
        holder.mTvWorkTime.setSelected(!StringUtils.isBlank(item.getWorkingTime()));

        // Approval status lines are hidden when their name is blank; otherwise each is colored by
        // its own status index.
        bindStatusText(context, holder.mTvGoWorkSub, item.getAprvStrtStatusNm(), item.getAprvStrtStatusIdx());
        bindStatusText(context, holder.mTvGoHomeSub, item.getAprvEndStatusNm(), item.getAprvEndStatusIdx());

        int breakTime = item.getBreakTime();

        // A positive break shows the rest label and a bold working time; zero or a negative value
        // hides the label and uses the medium font. For example, breakTime 30 formats _text_rest
        // with 30.
        if (breakTime > 0) {
            holder.mTvBreakTime.setText(context.getString(R.string._text_rest, breakTime));
            holder.mTvBreakTime.setVisibility(View.VISIBLE);
            holder.mTvWorkTime.setTypeface(ResourcesCompat.getFont(context, R.font.notosans_bold));

        } else {
            holder.mTvBreakTime.setVisibility(View.GONE);
            holder.mTvWorkTime.setTypeface(ResourcesCompat.getFont(context, R.font.notosans_medium));
        }

        String workEndStatusNm = item.getWorkEndStatusNm();
        int workEndStatusIdx = item.getWorkEndStatusIdx();
        String workStrtStatusNm = item.getWorkStrtStatusNm();
        int workStrtStatusIdx = item.getWorkStrtStatusIdx();

        // Memo line: the end status name, unless the end index is a working status; in that case
        // the start status name under the same test; null when both are working statuses.
        String memoText = StringUtils.orDefault(visibleStatusName(workEndStatusNm, workEndStatusIdx), visibleStatusName(workStrtStatusNm, workStrtStatusIdx));
        // Sub line: outside-work text for the start status placed above that for the end status,
        // each present only when its name is non-blank and its index is a working status.
        String memoSubText = buildTwoLineText(context, buildOutsideWorkText(context, workStrtStatusNm, workStrtStatusIdx), buildOutsideWorkText(context, workEndStatusNm, workEndStatusIdx));
        // Color indexes for the sub line: the end index if it qualifies for the sub line, else -1;
        // bindMemoText then falls back to the start index checked the same way.
        int memoSubIdx = validStatusIndex(workEndStatusNm, workEndStatusIdx);
        int memoSubIdx2 = validStatusIndex(workStrtStatusNm, workStrtStatusIdx);

        String overWorkText = null;
        String extendNm = item.getAprvExtendNm();

        // The extension text is the name alone, or the name and reason via
        // _text_between_parentheses_enter when a reason exists; with no name, the reason is
        // ignored.
        if (!StringUtils.isBlank(extendNm)) {
            String extendReasonNm = item.getAprvExtendReaconNm();

            if (!StringUtils.isBlank(extendReasonNm)) overWorkText = context.getString(R.string._text_between_parentheses_enter, extendNm, extendReasonNm);
            else overWorkText = extendNm;
        }

        // When the memo, sub line and extension are all blank, the main memo shows a dash so the
        // column is never empty.
        if (StringUtils.isBlank(memoText) && StringUtils.isBlank(memoSubText) && StringUtils.isBlank(overWorkText)) {
            memoText = dash;
        }

        bindMemoText(context, holder.mTvMemo, memoText, workEndStatusIdx, workStrtStatusIdx);
        bindMemoText(context, holder.mTvMemoSub, memoSubText, memoSubIdx, memoSubIdx2);
        bindTextOrHide(holder.mTvOverWork, overWorkText);

        // Listeners are reset on each bind so they capture the current item, not the one this
        // holder showed before.
        holder.mBtnGoWork.setOnClickListener(v -> onGoWorkClicked(item, v));
        holder.mBtnGoHome.setOnClickListener(v -> onGoHomeClicked(item, v));
        holder.mBtnWorkTime.setOnClickListener(v -> onWorkTimeClicked(item, v));
    }

    /**
     * Shows and colors the text, or hides the view when the text is blank. The color comes from
     * idx1 unless idx1 is -1, 0 or 176; then idx2 is used as is, even if it is one of those values
     * too. For example, idx1 -1 with idx2 5 colors the text with status 5.
     */
    private void bindMemoText(Context context, TextView tvMemo, String text, int idx1, int idx2) {
        if (!StringUtils.isBlank(text)) {
            tvMemo.setText(text);

            // fall back to the second status index when the first one has no own color
            if (idx1 == -1 || idx1 == 0 || idx1 == 176) idx1 = idx2;

            tvMemo.setTextColor(ColorUtils.getColor(context, ColorUtils.getStatusColor(idx1)));
            tvMemo.setVisibility(View.VISIBLE);

        } else {
            tvMemo.setVisibility(View.GONE);
        }
    }

    /**
     * Same show-or-hide rule as bindMemoText, but colored by a single index with no fallback.
     */
    private void bindStatusText(Context context, TextView tvMessage, String text, int idx) {
        if (!StringUtils.isBlank(text)) {
            tvMessage.setText(text);
            tvMessage.setTextColor(ColorUtils.getColor(context, ColorUtils.getStatusColor(idx)));
            tvMessage.setVisibility(View.VISIBLE);

        } else {
            tvMessage.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the text without changing its color.
     */
    private void bindTextOrHide(TextView tvSrc, String text) {
        if (!StringUtils.isBlank(text)) {
            tvSrc.setText(text);
            tvSrc.setVisibility(View.VISIBLE);

        } else {
            tvSrc.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null for a working-status index, so only non-working status names reach the main
     * memo line.
     */
    private String visibleStatusName(String statusName, int statusIdx) {
        return WorkStatusChecker.isWorkingStatus(statusIdx) ? null : statusName;
    }

    /**
     * Returns the index only when the name is non-blank and the index is a working status,
     * otherwise -1, which bindMemoText treats as having no color of its own.
     */
    private int validStatusIndex(String statusName, int statusIdx) {
        boolean validName = !StringUtils.isBlank(statusName);
        boolean normalWorking = WorkStatusChecker.isWorkingStatus(statusIdx);
        return validName && normalWorking ? statusIdx : -1;
    }

    /**
     * Two non-blank texts use the two-line format with the top text first; otherwise
     * StringUtils.orDefault picks between them.
     */
    private String buildTwoLineText(Context context, String topText, String bottomText) {
        if (!StringUtils.isBlank(topText) && !StringUtils.isBlank(bottomText)) {
            return context.getString(R.string._text_two_line, topText, bottomText);
        } else {
            return StringUtils.orDefault(topText, bottomText);
        }
    }

    /**
     * Counterpart of visibleStatusName: yields text only for a non-blank name with a
     * working-status index, so a status feeds either the memo line or the sub line, never both.
     */
    private String buildOutsideWorkText(Context context, String statusName, int statusIdx) {
        return !StringUtils.isBlank(statusName) && WorkStatusChecker.isWorkingStatus(statusIdx) ? context.getString(R.string._text_outside_work, statusName) : null;
    }

    private void onGoWorkClicked(CommuteData item, View view) {
        notifyItemClicked(0, item);
    }

    private void onGoHomeClicked(CommuteData item, View view) {
        notifyItemClicked(1, item);
    }

    private void onWorkTimeClicked(CommuteData item, View view) {
        notifyItemClicked(2, item);
    }

    /**
     * Taps are dropped silently when no listener has been set.
     */
    private void notifyItemClicked(int type, CommuteData data) {
        if (listener != null) listener.onItemClick(type, data);
    }
}
