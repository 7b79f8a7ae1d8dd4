/*
 * RecyclerView adapter that shows vacation deduction requests as rows and reports a tapped row's
 * RequestData to an optional listener. The fragment passes a list through setItems and then
 * notifies the adapter; onCreateViewHolder inflates item_vacation_deduction into a
 * CheckStatusHolder, and onBindViewHolder fills the period, reason, used days and status and
 * colours the row by status index. Each holder remembers its inflated background and status
 * colours so recycled rows can be reset.
 */
package net.fennovik.yapwork.ui.request.vacation.deduction.list;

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

import listener.OnItemClickListener;

import app.attendance.ColorUtils;
import app.attendance.DeviceUtils;
import app.attendance.ListUtil;
import app.attendance.StringUtils;

public class VacationDeductionListAdapter extends RecyclerView.Adapter<VacationDeductionListAdapter.CheckStatusHolder> {
  private OnItemClickListener itemClickListener;

  /**
   * Starts as an empty list so getItemCount has something to measure before any setItems call.
   */
  private List<RequestData> items = new ArrayList<>();

  public void setOnItemClickListener(OnItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  /**
   * Keeps the caller's list itself and does not notify, so callers must call a notify method
   * afterwards, as the list fragment does with notifyDataSetChanged.
   */
  public void setItems(List<RequestData> items) {
    this.items = items;
  }

  @Override public void onBindViewHolder(CheckStatusHolder holder, int position) {
    final RequestData item = items.get(position);
    final Context context = holder.itemView.getContext();

    // The request's dates are formatted by DeviceUtils and joined with the text_enter string into
    // the period text; used days go through floatToString into the _text_day format.
    List<String> dateList = DeviceUtils.formatExceptDates(context, item.getDateList());
    holder.mTvPeriod.setText(StringUtils.join(context.getString(R.string.text_enter), dateList));

    holder.mTvDivide.setText(item.getReasonNm());
    holder.mTvUsedDate.setText(context.getString(R.string._text_day, StringUtils.floatToString(item.getUseDay())));
    holder.mTvStatus.setText(item.getStatusNm());

    // Only status indices 188, 189 and 190 set colours. For any other value, the holder's
    // inflated colours are restored.
    switch (item.getStatusIdx()) {
      case 188: {
        holder.itemView.setBackgroundColor(ColorUtils.getColor(context, R.color.blue_f9fcff_ff));
        holder.mTvStatus.setTextColor(ColorUtils.getColor(context, R.color.blue_749bfa_ff));
        break;
      }
      case 189: {
        holder.itemView.setBackgroundColor(ColorUtils.getColor(context, R.color.white_ffffff_ff));
        holder.mTvStatus.setTextColor(ColorUtils.getColor(context, R.color.gray_4f4f54_ff));
        break;
      }
      case 190: {
        holder.itemView.setBackgroundColor(ColorUtils.getColor(context, R.color.white_ffffff_ff));
        holder.mTvStatus.setTextColor(ColorUtils.getColor(context, R.color.red_eb6f6f_ff));
        break;
      }
      // Without this reset, a recycled holder last bound to a status such as 188 would keep that
      // row's colours.
      default: {
        holder.itemView.setBackground(holder.defaultBackground);
        holder.mTvStatus.setTextColor(holder.defaultStatusColors);
        break;
      }
    }

    // A new listener is set on each bind and captures this item, so a tap reports the request
    // bound at that moment, not one from the holder's earlier position.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onItemClicked(item, v);
      }
    });
  }

  private void onItemClicked(RequestData item, View v) {
    if (itemClickListener != null) {
      itemClickListener.onItemClick(item);
    }
  }

  @Override public CheckStatusHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_vacation_deduction, parent, false);

    return new CheckStatusHolder(view);
  }

  @Override public int getItemCount() {
    return ListUtil.size(items);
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

    final Drawable defaultBackground;

    final ColorStateList defaultStatusColors;

    public CheckStatusHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      // Captured before any onBindViewHolder changes the row, so the default case can restore the
      // inflated look; ButterKnife.bind must come first or mTvStatus would still be null here.
      defaultBackground = itemView.getBackground();
      defaultStatusColors = mTvStatus.getTextColors();
    }
  }
}
