/*
 * Shows work plans as rows of period, type label and head count, and reports a tapped row's plan
 * to one listener. The owner hands over the list with setItems and must call a notify method
 * itself, since setItems triggers no refresh. onBindViewHolder then formats each item's fields
 * through string resources.
 */
package net.fennovik.yapwork.ui.supervision.plan.manage;

import android.content.Context;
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
import net.fennovik.yapwork.data.model.WorkPlanData;

import app.attendance.ListUtil;

public class TeamPlanListAdapter extends RecyclerView.Adapter<TeamPlanListAdapter.TeamPlanHolder> {

	public interface OnItemClickListener {

		void onItemClick(WorkPlanData plan);
	}

	private OnItemClickListener listener;

	/**
	 * Starts empty so getItemCount has a list before setItems is first called.
	 */
	private List<WorkPlanData> items = new ArrayList<>();

	public TeamPlanListAdapter() {
	}

	@Override
	public void onBindViewHolder(TeamPlanHolder holder, int position) {
		final WorkPlanData item = items.get(position);
		Context context = holder.itemView.getContext();
		// Each end of the period is formatted from its date and its week-name field, then both go
		// into one period string.
		String startDate = context.getString(R.string._text_between_parentheses, item.getStrtDate(), item.getStrtWeekNm());
		String endDate = context.getString(R.string._text_between_parentheses, item.getEndDate(), item.getEndWeekNm());
		holder.mTvPeriod.setText(context.getString(R.string._text_between_swag, startDate, endDate));
		holder.mTvDivide.setText(context.getString(R.string._text_between_space, item.getWorkTypeDetailNm(), item.getTermNm()));
		holder.mTvTeam.setText(context.getString(R.string._text_person, item.getUserCnt()));
		// A new listener is set on each bind, so a recycled row reports the item it now shows
		// rather than an older one.
		holder.itemView.setOnClickListener(v -> onItemClicked(item, v));
	}

	@Override
	public int getItemCount() {
		return ListUtil.size(items);
	}

	@Override
	public TeamPlanHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_plan_manager, parent, false);
		return new TeamPlanHolder(v);
	}

	class TeamPlanHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tv_period)
		TextView mTvPeriod;
		@BindView(R.id.tv_divide)
		TextView mTvDivide;
		@BindView(R.id.tv_team)
		TextView mTvTeam;
		@BindView(R.id.v_divider)
		View mVDivider;

		/**
		 * ButterKnife.bind runs the generated binding that fills the fields above from itemView.
		 */
		public TeamPlanHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Taps made before setOnItemClickListener is called are ignored; the view argument is not
	 * used.
	 */
	private void onItemClicked(WorkPlanData item, View v) {
		if (listener != null) {
			listener.onItemClick(item);
		}
	}

	public void setItems(List<WorkPlanData> items) {
		this.items = items;
	}

}
