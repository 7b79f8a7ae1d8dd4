/*
 * Fills each row from a RequestData item. The dates are formatted and joined, then the reason, the
 * days used and the status name are shown. The status index picks the row background and status
 * colour. Each holder records its layout's own background and status colours when it is created,
 * so a row with an unknown status can return to them after being recycled. A tap on a row sends
 * that row's RequestData to the listener, if one is set.
 */
package net.fennovik.yapwork.ui.request.vacation.set.list;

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
 * Rows of the vacation set list: dates, kind, days used and a status coloured by its index.
 */
public class VacationSetListAdapter extends RecyclerView.Adapter<VacationSetListAdapter.CheckStatusHolder> {

    /**
     * setItems swaps in the caller's list without notifying; the fragment calls
     * notifyDataSetChanged itself afterwards.
     */
    private List<RequestData> items = new ArrayList<>();
    private ItemClickListener listener;

    @Override
    public CheckStatusHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_vacation_set_list, parent, false);

        return new CheckStatusHolder(view);
    }

    @Override
    public void onBindViewHolder(CheckStatusHolder holder, int position) {
        final RequestData requestData = items.get(position);

        Context context = holder.itemView.getContext();

        // Each formatted date becomes one entry, joined with the text_enter string.
        List<String> dateList = DeviceUtils.formatExceptDates(context, requestData.getDateList());

        holder.mTvPeriod.setText(StringUtils.join(context.getString(R.string.text_enter), dateList));
        holder.mTvDivide.setText(requestData.getReasonNm());
        // The use day is a float, turned into text by floatToString before it goes into the
        // _text_day format.
        holder.mTvUsedDate.setText(context.getString(R.string._text_day, StringUtils.floatToString(requestData.getUseDay())));
        holder.mTvStatus.setText(requestData.getStatusNm());

        // Every case sets both the background and the status colour; leaving one out would let a
        // recycled holder keep the previous row's colour.
        switch (requestData.getStatusIdx()) {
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

            // Any other index returns to the colours the holder captured from its layout.
            default:
                holder.itemView.setBackground(holder.defaultBackground);
                holder.mTvStatus.setTextColor(holder.defaultStatusColors);
                break;
        }
        // The listener is replaced on every bind, so a recycled row reports its current item and
        // not an earlier one.
        holder.itemView.setOnClickListener((v) -> dispatchItemClick(requestData));
    }

    /**
     * Does nothing when no listener has been set.
     */
    private void dispatchItemClick(RequestData requestData) {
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
         * Read in the constructor, before any bind has changed the view, so they hold the layout's
         * values.
         */
        final Drawable defaultBackground;
        final ColorStateList defaultStatusColors;

        public CheckStatusHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            defaultBackground = itemView.getBackground();
            defaultStatusColors = mTvStatus.getTextColors();
        }
    }
}
