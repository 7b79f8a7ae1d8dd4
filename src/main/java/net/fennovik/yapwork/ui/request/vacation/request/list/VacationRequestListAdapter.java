/*
 * Shows each vacation request as one row in a RecyclerView: the date list, the reason, the used
 * day count and the status text, with the row background and status color chosen by the numeric
 * status. Each holder captures the inflated background and status colors when it is created, so
 * later binds can restore them. The fragment supplies the list through setItems and a click
 * listener through setListener. A row click passes that row's request to the listener.
 */
package net.fennovik.yapwork.ui.request.vacation.request.list;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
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
import net.fennovik.yapwork.data.model.RequestData;

import app.attendance.DeviceUtils;
import app.attendance.ColorUtils;
import app.attendance.StringUtils;
import app.attendance.ListUtil;

import listener.ItemClickListener;

/**
 * 휴가 신청목록의 Adapter
 */
public class VacationRequestListAdapter extends RecyclerView.Adapter<VacationRequestListAdapter.CheckStatusHolder> {

    /**
     * Starts empty so getItemCount is valid before any data arrives; setItems swaps in the
     * caller's list itself.
     */
    private List<RequestData> items = new ArrayList<>();
    private ItemClickListener listener;

    @Override
    public CheckStatusHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_vacation_request, parent, false);

        return new CheckStatusHolder(view);
    }

    @Override
    public void onBindViewHolder(CheckStatusHolder holder, int position) {
        final RequestData requestData = items.get(position);

        Context context = holder.itemView.getContext();

        List<String> dateList = DeviceUtils.formatExceptDates(context, requestData.getDateList());

        // The formatted dates are joined with the text_enter string between them.
        holder.mTvPeriod.setText(StringUtils.join(context.getString(R.string.text_enter), dateList));
        holder.mTvDivide.setText(requestData.getReasonNm());

        float days = requestData.getUseDay();

        // The float day count is converted by StringUtils.floatToString before it fills the
        // _text_day pattern.
        holder.mTvUsedDate.setText(context.getString(R.string._text_day, StringUtils.floatToString(days)));
        holder.mTvStatus.setText(requestData.getStatusNm());

        // 현재상태에 따라 다르게 색상을 지정한다.
        switch (requestData.getStatusIdx()) {
            // These three status values set colors. Any other value gets the row's inflated colors.
            case 189:
                holder.itemView.setBackgroundColor(ColorUtils.getColor(context, R.color.white_ffffff_ff));

                holder.mTvStatus.setTextColor(ColorUtils.getColor(context, R.color.gray_4f4f54_ff));
                break;

            case 188:
                holder.itemView.setBackgroundColor(ColorUtils.getColor(context, R.color.blue_f9fcff_ff));

                holder.mTvStatus.setTextColor(ColorUtils.getColor(context, R.color.blue_749bfa_ff));
                break;

            case 190:
                holder.itemView.setBackgroundColor(ColorUtils.getColor(context, R.color.white_ffffff_ff));

                holder.mTvStatus.setTextColor(ColorUtils.getColor(context, R.color.red_eb6f6f_ff));
                break;

            // Rows are recycled, so without restoring the colors saved at creation, a view last
            // painted for status 188 would keep its blue background here.
            default:
                holder.itemView.setBackground(holder.defaultBackground);
                holder.mTvStatus.setTextColor(holder.defaultStatusColors);
                break;
        }
        // A new listener is set on every bind so it captures this position's request, not the one
        // a recycled view showed before.
        holder.itemView.setOnClickListener((v) -> dispatchItemClick(requestData, v));
    }

    private void dispatchItemClick(RequestData requestData, View v) {
        // With no listener set, clicks are ignored.
        if (listener != null) {
            listener.onItemClick(requestData);
        }
    }

    @Override
    public int getItemCount() {
        return ListUtil.size(items);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Does not notify the adapter; the caller must call notifyDataSetChanged afterwards, as the
     * fragment does.
     */
    public void setItems(List<RequestData> items) {
        this.items = items;
    }

    class CheckStatusHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_period)
        TextView mTvPeriod;
        @BindView(R.id.tv_divide)
        TextView mTvDivide;
        @BindView(R.id.tv_used_date)
        TextView mTvUsedDate;
        @BindView(R.id.tv_status)
        TextView mTvStatus;

        /**
         * Captured once in the constructor, before any bind recolors the row, and used as the
         * fallback for unknown statuses.
         */
        final Drawable defaultBackground;
        final ColorStateList defaultStatusColors;

        public CheckStatusHolder(View itemView) {
            super(itemView);
            // Binding must come before getTextColors below, since mTvStatus is null until then.
            ButterKnife.bind(this, itemView);
            defaultBackground = itemView.getBackground();
            defaultStatusColors = mTvStatus.getTextColors();
        }
    }
}
