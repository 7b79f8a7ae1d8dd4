/*
 * Renders request records as rows of item_admin_req and reports row taps. The owner supplies the
 * list with setRequests and the listener with setOnItemClickListener. onBindViewHolder fills the
 * name, date, period, type and status texts, colors each row by type and status index, then
 * attaches a click handler that forwards that row's RequestData. RequestHolder keeps the row's
 * original background and status colors so rows with an unhandled status can be restored to them.
 */
package net.fennovik.yapwork.ui.supervision.request;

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
import app.attendance.DateFormats;
import app.attendance.DeviceUtils;
import app.attendance.ListUtil;
import app.attendance.StringUtils;

public class AdminReqListAdapter extends RecyclerView.Adapter<AdminReqListAdapter.RequestHolder> {
   private AdminReqListAdapter.OnRequestClickListener itemClickListener;
   /**
    * Starts empty so getItemCount has a list before the first setRequests; setRequests then
    * replaces this reference with the caller's own list.
    */
   private List<RequestData> requests = new ArrayList<>();

   private void onItemClicked(RequestData data, View view) {
      // With no listener set, taps are ignored.
      AdminReqListAdapter.OnRequestClickListener listener = this.itemClickListener;
      if (listener != null) {
         listener.onRequestClick(data);
      }

   }

   @Override
   public void onBindViewHolder(AdminReqListAdapter.RequestHolder holder, int position) {
      Context context = holder.itemView.getContext();
      RequestData data = this.requests.get(position);
      holder.mTvName.setText(data.getUserNm());
      // The request date is converted using the date_format_view and date_format_view_month_dot
      // patterns, then shown with its weekday name through _text_between_parentheses.
      String reqDate = DateFormats.convertDate(data.getReqDate(), context.getString(R.string.date_format_view), context.getString(R.string.date_format_view_month_dot));
      holder.mTvDate.setText(context.getString(R.string._text_between_parentheses, reqDate, data.getReqWeekNm()));
      // A request with both a start and an end date shows them as a range, each paired with its
      // weekday name and joined by the text_enter separator; otherwise the period is built from
      // the separate dates in getDateList.
      if (!StringUtils.isBlank(data.getStrtDate()) && !StringUtils.isBlank(data.getEndDate())) {
         String start = context.getString(R.string._text_between_parentheses, data.getStrtDate(), data.getStrtWeekNm());
         String end = context.getString(R.string._text_between_parentheses, data.getEndDate(), data.getEndWeekNm());
         holder.mTvPeriod.setText(StringUtils.joinVarargs(context.getString(R.string.text_enter), start, end));
      } else {
         List<String> dates = DeviceUtils.formatExceptDates(context, data.getDateList());
         holder.mTvPeriod.setText(StringUtils.join(context.getString(R.string.text_enter), dates));
      }

      holder.mTvStatus.setText(data.getStatusNm());
      String reqTypeNm = data.getReqTypeNm();
      String reasonNm = data.getReasonNm();
      // Without a reason the type name stands alone; with one, both go through
      // _text_between_parentheses_enter.
      if (StringUtils.isBlank(reasonNm)) {
         holder.mTvDivide.setText(reqTypeNm);
      } else {
         holder.mTvDivide.setText(context.getString(R.string._text_between_parentheses_enter, reqTypeNm, reasonNm));
      }

      // Type index 279 gets the blue text color and every other type the gray one.
      holder.mTvDivide.setTextColor(ColorUtils.getColor(context, 279 == data.getReqTypeIdx() ? R.color.blue_749bfa_ff : R.color.gray_4f4f54_ff));
      // Holders are reused across positions, so each case sets both the background and the status
      // color; the default branch restores the values captured in RequestHolder so a reused row
      // does not keep another status's colors.
      switch(data.getStatusIdx()) {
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
         holder.itemView.setBackground(holder.defaultBackground);
         holder.mTvStatus.setTextColor(holder.defaultStatusColors);
         break;
      }

      // Registered on every bind so the lambda captures the RequestData of the current position,
      // not the one the holder was first bound to.
      holder.itemView.setOnClickListener(view -> onItemClicked(data, view));
   }

   @Override
   public AdminReqListAdapter.RequestHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new RequestHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_admin_req, parent, false));
   }

   @Override
   public int getItemCount() {
      return ListUtil.size(this.requests);
   }

   public void setOnItemClickListener(AdminReqListAdapter.OnRequestClickListener listener) {
      this.itemClickListener = listener;
   }

   public void setRequests(List<RequestData> requests) {
      this.requests = requests;
   }

   class RequestHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.tv_date)
      TextView mTvDate;
      @BindView(R.id.tv_divide)
      TextView mTvDivide;
      @BindView(R.id.tv_name)
      TextView mTvName;
      @BindView(R.id.tv_period)
      TextView mTvPeriod;
      @BindView(R.id.tv_status)
      TextView mTvStatus;

      /**
       * Captured once in the constructor, before any bind changes the row, so they hold the
       * layout's own look.
       */
      final Drawable defaultBackground;
      final ColorStateList defaultStatusColors;

      public RequestHolder(View view) {
         super(view);
         ButterKnife.bind(this, view);
         defaultBackground = view.getBackground();
         defaultStatusColors = mTvStatus.getTextColors();
      }
   }

   public interface OnRequestClickListener {
      void onRequestClick(RequestData data);
   }
}
