/*
 * Turns each RequestData into a row showing its dates, type, reason, status and a time or
 * work-type value, and colours the row by status code. Each holder keeps the background and status
 * colours its layout started with, so a recycled row that falls into the default status case gets
 * them back. Row clicks pass the bound item to the listener set by the fragment.
 */
package net.fennovik.yapwork.ui.request.except;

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

import app.attendance.ColorUtils;
import app.attendance.DeviceUtils;
import app.attendance.ListUtil;
import app.attendance.StringUtils;

/**
 * Starts with an empty list. setItems swaps in the caller's list without copying it, and
 * ExceptFragment calls notifyDataSetChanged() after each swap.
 */
public class ExceptListAdapter extends RecyclerView.Adapter<ExceptListAdapter.CheckStatusHolder> {

  private OnItemClickListener itemClickListener;
  private List<RequestData> items = new ArrayList<>();

  private void onItemClicked(RequestData item, View view) {
    // With no listener set, row clicks do nothing.
    if (itemClickListener == null) {
      return;
    }
    itemClickListener.onItemClick(item);
  }

  @Override public void onBindViewHolder(CheckStatusHolder holder, int position) {
    Context context = holder.itemView.getContext();
    RequestData item = items.get(position);

    List<String> dates = DeviceUtils.formatExceptDates(context, item.getDateList());
    // The formatted dates are joined using the text_enter string as the separator.
    holder.mTvPeriod.setText(StringUtils.join(context.getString(R.string.text_enter), dates));

    holder.mTvType.setText(item.getReqTypeNm());
    holder.mTvDivide.setText(item.getReasonNm());
    holder.mTvStatus.setText(item.getStatusNm());

    // Type 279 rows show a time; all other types show the work type name.
    if (item.getReqTypeIdx() != 279) {
      holder.mTvTime.setText(item.getWorkTypeNm());
    } else {
      String startTime = item.getStrtTime();
      String endTime = item.getEndTime();

      // When both times are present they are formatted with _text_between_swag; when either is
      // blank, StringUtils.orDefault picks between the two, and a result that is still blank falls
      // back to the work type name.
      String time = StringUtils.isBlank(startTime) || StringUtils.isBlank(endTime)
          ? StringUtils.orDefault(startTime, endTime)
          : context.getString(R.string._text_between_swag, startTime, endTime);
      if (StringUtils.isBlank(time)) {
        time = item.getWorkTypeNm();
      }
      holder.mTvTime.setText(time);
    }

    // Statuses 188, 189 and 190 set colours. Any other status gets the layout's original colours.
    switch (item.getStatusIdx()) {
      case 188:
        holder.itemView.setBackgroundColor(ColorUtils.getColor(context, R.color.blue_f9fcff_ff));
        holder.mTvStatus.setTextColor(ColorUtils.getColor(context, R.color.blue_749bfa_ff));
        break;
      case 189:
        holder.itemView.setBackgroundColor(ColorUtils.getColor(context, R.color.white_ffffff_ff));
        holder.mTvStatus.setTextColor(ColorUtils.getColor(context, R.color.gray_4f4f54_ff));
        break;
      case 190:
        holder.itemView.setBackgroundColor(ColorUtils.getColor(context, R.color.white_ffffff_ff));
        holder.mTvStatus.setTextColor(ColorUtils.getColor(context, R.color.red_eb6f6f_ff));
        break;
      default:
        // Holders are reused, so without this reset a row that last showed status 188 would keep
        // its blue background and status colour.
        holder.itemView.setBackground(holder.defaultBackground);
        holder.mTvStatus.setTextColor(holder.defaultStatusColors);
        break;
    }

    // A new listener is set on every bind, so a recycled row reports the item it currently shows
    // rather than the one it was first bound to.
    holder.itemView.setOnClickListener(view -> onItemClicked(item, view));
  }

  @Override public CheckStatusHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_except, parent, false);
    return new CheckStatusHolder(view);
  }

  @Override public int getItemCount() {
    // ListUtil.size is used rather than items.size(), because setItems stores whatever list the
    // caller passes.
    return ListUtil.size(items);
  }

  public void setItems(List<RequestData> items) {
    this.items = items;
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    itemClickListener = onItemClickListener;
  }

  class CheckStatusHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_divide) TextView mTvDivide;
    @BindView(R.id.tv_period) TextView mTvPeriod;
    @BindView(R.id.tv_status) TextView mTvStatus;
    @BindView(R.id.tv_time) TextView mTvTime;
    @BindView(R.id.tv_type) TextView mTvType;

    final Drawable defaultBackground;
    final ColorStateList defaultStatusColors;

    public CheckStatusHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
      // Read right after binding and before any onBindViewHolder call, so these are the layout's
      // own background and status colours.
      defaultBackground = view.getBackground();
      defaultStatusColors = mTvStatus.getTextColors();
    }
  }

  public interface OnItemClickListener {

    void onItemClick(RequestData requestData);
  }
}
