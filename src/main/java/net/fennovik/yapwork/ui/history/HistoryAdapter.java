/*
 * Turns a list of CommuteData into rows of the commute history list. Each row shows the date,
 * start and end times, worked time with a break or exception note, and a memo area built from
 * status names. onBindViewHolder fills a HistoryHolder through small helpers that hide blank text
 * and colour status text. It wires four row buttons to a single listener that receives a click
 * type from 0 to 3 with the row's data. setItems only swaps the list, so the caller must notify
 * the adapter afterwards.
 */
package net.fennovik.yapwork.ui.history;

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

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryHolder> {

    /**
     * Replaced wholesale by setItems with the caller's list reference. getItemCount reads its size
     * through ListUtil.
     */
    private List<CommuteData> items = new ArrayList<>();
    /**
     * Optional. notifyItemClick drops clicks while it is null.
     */
    private OnItemClickListener listener;
    /**
     * Yields statusIdx only for a named working status, and -1 otherwise. For example, a blank
     * name with any index gives -1, which setMemoText treats as "use the fallback index".
     */
    private int getStatusIndex(String statusNm, int statusIdx) {
        return StringUtils.isBlank(statusNm) || !WorkStatusChecker.isWorkingStatus(statusIdx)
                ? -1 : statusIdx;
    }
    /**
     * Keeps the name only for statuses that are not working statuses. Working statuses go to
     * getOutsideWorkText instead, so a named status feeds exactly one of the two memo lines.
     */
    private String getStatusName(String statusNm, int statusIdx) {
        return WorkStatusChecker.isWorkingStatus(statusIdx) ? null : statusNm;
    }
    /**
     * Wraps a named working status in the _text_outside_work string. Blank names and non-working
     * statuses give null.
     */
    private String getOutsideWorkText(Context context, String statusNm, int statusIdx) {
        if (StringUtils.isBlank(statusNm) || !WorkStatusChecker.isWorkingStatus(statusIdx)) {
            return null;
        }

        return context.getString(R.string._text_outside_work, statusNm);
    }
    /**
     * With both texts present, the result is a two-line string with start first and end second.
     * Otherwise StringUtils.orDefault chooses between the two.
     */
    private String buildMemoText(Context context, String goWorkText, String goHomeText) {
        if (!StringUtils.isBlank(goWorkText) && !StringUtils.isBlank(goHomeText)) {
            return context.getString(R.string._text_two_line, goWorkText, goHomeText);
        }

        return StringUtils.orDefault(goWorkText, goHomeText);
    }
    private void notifyItemClick(int clickType, CommuteData data) {
        if (listener != null) {
            listener.onItemClick(clickType, data);
        }
    }
    /**
     * Click types are fixed numbers: 0 start time, 1 end time, 2 work time, 3 memo.
     * HistoryFragment branches on these values. The clicked view is not forwarded.
     */
    private void onGoWorkClick(CommuteData data, View v) {
        notifyItemClick(0, data);
    }
    private void onGoHomeClick(CommuteData data, View v) {
        notifyItemClick(1, data);
    }
    private void onWorkTimeClick(CommuteData data, View v) {
        notifyItemClick(2, data);
    }
    private void onMemoClick(CommuteData data, View v) {
        notifyItemClick(3, data);
    }
    /**
     * Rows are recycled, so the visible branch must set VISIBLE again after an earlier bind may
     * have set GONE. Blank text leaves the old text in place but hidden.
     */
    private void setTextOrHide(TextView textView, String text) {
        if (StringUtils.isBlank(text)) {
            textView.setVisibility(View.GONE);
            return;
        }

        textView.setText(text);
        textView.setVisibility(View.VISIBLE);
    }
    /**
     * Like setTextOrHide, but the colour also comes from the status index through
     * ColorUtils.getStatusColor.
     */
    private void setStatusText(Context context, TextView textView, String text, int statusIdx) {
        if (StringUtils.isBlank(text)) {
            textView.setVisibility(View.GONE);
            return;
        }

        textView.setText(text);
        textView.setTextColor(ColorUtils.getColor(context, ColorUtils.getStatusColor(statusIdx)));
        textView.setVisibility(View.VISIBLE);
    }
    /**
     * The colour index falls back when the primary index is -1, 0 or 176. For example, primary -1
     * with fallback 7 colours the text with the colour for 7. Blank text hides the view and
     * ignores both indexes.
     */
    private void setMemoText(Context context, TextView textView, String text, int primaryStatusIdx, int fallbackStatusIdx) {
        if (StringUtils.isBlank(text)) {
            textView.setVisibility(View.GONE);
            return;
        }

        int statusIdx = primaryStatusIdx;
        if (statusIdx == -1 || statusIdx == 0 || statusIdx == 176) {
            statusIdx = fallbackStatusIdx;
        }
        textView.setText(text);
        textView.setTextColor(ColorUtils.getColor(context, ColorUtils.getStatusColor(statusIdx)));
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Inflates with attachToRoot false. The parent supplies layout params, and RecyclerView
     * attaches the row itself.
     */
    @Override
    public HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_history, parent, false));
    }

    @Override
    public void onBindViewHolder(HistoryHolder holder, int position) {
        Context context = holder.itemView.getContext();
        CommuteData data = items.get(position);

        // The date and weekday name are combined into one label through _text_between_parentheses.
        holder.mTvDate.setText(context.getString(R.string._text_between_parentheses, data.getDate(), data.getWeekNm()));

        // A missing start, end or worked time is shown as a dash.
        String dash = context.getString(R.string.text_dash);
        holder.mTvGoWork.setText(StringUtils.orDefault(data.getWorkStrtTime(), dash));
        holder.mTvGoHome.setText(StringUtils.orDefault(data.getWorkEndTime(), dash));
        holder.mTvWorkTime.setText(StringUtils.orDefault(data.getWorkingTime(), dash));

        // The selected state marks whether a real value is present rather than the dash, so the
        // layout can style the two cases differently.
        holder.mTvGoWork.setSelected(!StringUtils.isBlank(data.getWorkStrtTime()));
        holder.mTvGoHome.setSelected(!StringUtils.isBlank(data.getWorkEndTime()));
        holder.mTvWorkTime.setSelected(!StringUtils.isBlank(data.getWorkingTime()));

        // Approval statuses appear under the start and end times in their status colour, and are
        // hidden when they have no name.
        setStatusText(context, holder.mTvGoWorkSub, data.getAprvStrtStatusNm(), data.getAprvStrtStatusIdx());
        setStatusText(context, holder.mTvGoHomeSub, data.getAprvEndStatusNm(), data.getAprvEndStatusIdx());

        // An exception name takes priority over the break time and is shown in red with a bold
        // worked time. Without one, the break text is blue: a break of zero or less hides it and
        // uses the medium font, and a positive break shows the rest text in bold. Every branch
        // sets the typeface because recycled rows keep the previous one.
        int breakTime = data.getBreakTime();
        if (!StringUtils.isBlank(data.getExcdNm())) {
            holder.mTvBreakTime.setText(data.getExcdNm());
            holder.mTvBreakTime.setTextColor(ColorUtils.getColor(context, R.color.red_eb6f6f_ff));
            holder.mTvWorkTime.setTypeface(ResourcesCompat.getFont(context, R.font.notosans_bold));
            holder.mTvBreakTime.setVisibility(View.VISIBLE);
        } else {
            holder.mTvBreakTime.setTextColor(ColorUtils.getColor(context, R.color.blue_749bfa_ff));
            if (breakTime <= 0) {
                holder.mTvBreakTime.setVisibility(View.GONE);
                holder.mTvWorkTime.setTypeface(ResourcesCompat.getFont(context, R.font.notosans_medium));
            } else {
                holder.mTvBreakTime.setText(context.getString(R.string._text_rest, breakTime));
                holder.mTvBreakTime.setVisibility(View.VISIBLE);
                holder.mTvWorkTime.setTypeface(ResourcesCompat.getFont(context, R.font.notosans_bold));
            }
        }

        String workEndStatusNm = data.getWorkEndStatusNm();
        int workEndStatusIdx = data.getWorkEndStatusIdx();
        String workStrtStatusNm = data.getWorkStrtStatusNm();
        int workStrtStatusIdx = data.getWorkStrtStatusIdx();

        // The main memo shows the end status name when it is not a working status, and otherwise
        // the start status name.
        String memoText = StringUtils.orDefault(
                getStatusName(workEndStatusNm, workEndStatusIdx),
                getStatusName(workStrtStatusNm, workStrtStatusIdx)
        );
        // Outside-work text lists the start status before the end status and may span two lines.
        String outsideWorkText = buildMemoText(
                context,
                getOutsideWorkText(context, workStrtStatusNm, workStrtStatusIdx),
                getOutsideWorkText(context, workEndStatusNm, workEndStatusIdx)
        );
        // These indexes colour the sub memo. The end index is used, and it falls back to the start
        // index when it is -1, 0 or 176.
        int memoStatusIdx = getStatusIndex(workEndStatusNm, workEndStatusIdx);
        int memoSubStatusIdx = getStatusIndex(workStrtStatusNm, workStrtStatusIdx);
        String aprvExtendNm = data.getAprvExtendNm();
        String aprvExtendReaconNm = data.getAprvExtendReaconNm();
        String overWorkText = null;

        // Overtime text is the approval name alone, or the name followed by its reason when a
        // reason is present.
        if (!StringUtils.isBlank(aprvExtendNm)) {
            overWorkText = StringUtils.isBlank(aprvExtendReaconNm)
                    ? aprvExtendNm
                    : context.getString(R.string._text_between_parentheses_enter, aprvExtendNm, aprvExtendReaconNm);
        }

        // The dash appears only when all three memo texts are blank, so the memo area never shows
        // as empty.
        if (StringUtils.isBlank(memoText) && StringUtils.isBlank(outsideWorkText) && StringUtils.isBlank(overWorkText)) {
            memoText = dash;
        }

        // The main memo is coloured by the raw end status index and falls back to the start index.
        setMemoText(context, holder.mTvMemo, memoText, workEndStatusIdx, workStrtStatusIdx);
        setMemoText(context, holder.mTvMemoSub, outsideWorkText, memoStatusIdx, memoSubStatusIdx);
        setTextOrHide(holder.mTvOverWork, overWorkText);

        // The listeners are recreated on every bind and capture this position's data, so a
        // recycled row reports its current item.
        holder.mBtnGoWork.setOnClickListener(v -> onGoWorkClick(data, v));
        holder.mBtnGoHome.setOnClickListener(v -> onGoHomeClick(data, v));
        holder.mBtnWorkTime.setOnClickListener(v -> onWorkTimeClick(data, v));
        holder.mBtnMemo.setOnClickListener(v -> onMemoClick(data, v));
    }

    @Override
    public int getItemCount() {
        return ListUtil.size(items);
    }

    public void setItems(List<CommuteData> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the click type (0 to 3, see onGoWorkClick and the methods after it) together with
     * the row's data.
     */
    public interface OnItemClickListener {
        void onItemClick(int clickType, CommuteData data);
    }

    class HistoryHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_date)
        TextView mTvDate;

        @BindView(R.id.tv_go_work)
        TextView mTvGoWork;

        @BindView(R.id.tv_go_work_sub)
        TextView mTvGoWorkSub;

        @BindView(R.id.btn_go_work)
        LinearLayout mBtnGoWork;

        @BindView(R.id.tv_go_home)
        TextView mTvGoHome;

        @BindView(R.id.tv_go_home_sub)
        TextView mTvGoHomeSub;

        @BindView(R.id.btn_go_home)
        LinearLayout mBtnGoHome;

        @BindView(R.id.tv_work_time)
        TextView mTvWorkTime;

        @BindView(R.id.tv_break_time)
        TextView mTvBreakTime;

        @BindView(R.id.btn_work_time)
        LinearLayout mBtnWorkTime;

        @BindView(R.id.tv_memo)
        TextView mTvMemo;

        @BindView(R.id.tv_memo_sub)
        TextView mTvMemoSub;

        @BindView(R.id.tv_over_work)
        TextView mTvOverWork;

        @BindView(R.id.btn_memo)
        LinearLayout mBtnMemo;

        public HistoryHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
