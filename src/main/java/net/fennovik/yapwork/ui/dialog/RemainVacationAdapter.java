/*
 * Lists vacation balances with one row per Holiday: days used, days remaining and the total, each
 * formatted from its float value into a day string. Remaining days are red when negative and blue
 * otherwise. The adapter only reads the list it was given and has no way to replace it, so whoever
 * owns the list must call a notify method after changing it.
 */
package net.fennovik.yapwork.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.Holiday;

import app.attendance.StringUtils;
import app.attendance.ColorUtils;
import app.attendance.ListUtil;

public class RemainVacationAdapter extends RecyclerView.Adapter<RemainVacationAdapter.RemainVacationHolder> {

    private List<Holiday> items;

    public RemainVacationAdapter(List<Holiday> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RemainVacationHolder holder, int position) {
        Context context = holder.itemView.getContext();

        Holiday holiday = items.get(position);

        // All three values pass through floatToString, so fractional values reach the formatted
        // string.
        holder.tvDeductionDay.setText(context.getString(R.string._text_day, StringUtils.floatToString(holiday.getUseDay())));
        holder.tvRemainingDays.setText(context.getString(R.string._text_day, StringUtils.floatToString(holiday.getRemHoliday())));
        // The total uses the slash variant of the day string, unlike the two values above.
        holder.tvTotalHolidays.setText(context.getString(R.string._text_slash_day, StringUtils.floatToString(holiday.getMaxHoliday())));

        // Negative remaining days are shown in red
        if (holiday.getRemHoliday() < 0) {
            // Both branches set a colour because holders are recycled; without the else, a row
            // reused after showing -1.5 days would stay red. Zero counts as non-negative and shows
            // in blue.
            holder.tvRemainingDays.setTextColor(ColorUtils.getColor(context, R.color.red_eb6f6f_ff));
        } else {
            holder.tvRemainingDays.setTextColor(ColorUtils.getColor(context, R.color.blue_749bfa_ff));
        }
    }

    @Override
    public RemainVacationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_remain_vacation, parent, false);
        return new RemainVacationHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return ListUtil.size(items);
    }

    class RemainVacationHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_deduction_day)
        TextView tvDeductionDay;

        @BindView(R.id.tv_remaining_days)
        TextView tvRemainingDays;

        @BindView(R.id.tv_total_holidays)
        TextView tvTotalHolidays;

        public RemainVacationHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
