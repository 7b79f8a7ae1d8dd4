/*
 * Shows the team's members in a RecyclerView, one row per WorkerData with name, rank and a line of
 * departments. For level-1 workers, unless read-only mode is set, a row also shows a delete
 * control and a push switch, and their events go to the OnMemberActionListener. setItems only
 * swaps the list reference, so the caller must call notifyDataSetChanged afterwards, as the
 * fragment does. setReadOnly and setListener affect rows bound after the call.
 */
package net.fennovik.yapwork.ui.supervision.team;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.WorkerData;

import app.attendance.ListUtil;
import app.attendance.StringUtils;

public class MyTeamMemberAdapter extends RecyclerView.Adapter<MyTeamMemberAdapter.MemberHolder>
{
	/**
	 * Starts empty so getItemCount is 0 before setItems is called.
	 */
	private List<WorkerData> items = new ArrayList<>();
	private OnMemberActionListener listener;
	private boolean readOnly = false;
	
	
	public void setListener(OnMemberActionListener listener)
	{
		this.listener = listener;
	}
	
	
	public void setReadOnly(boolean readOnly)
	{
		this.readOnly = readOnly;
	}
	
	
	@Override public MemberHolder onCreateViewHolder(ViewGroup parent ,int viewType)
	{
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_team_member ,parent ,false);
		return new MemberHolder(view);
	}
	
	
	@Override public void onBindViewHolder(MemberHolder holder ,int position)
	{
		Context context = holder.itemView.getContext();
		WorkerData worker = items.get(position);
		holder.mTvName.setText(worker.getUserNm());
		holder.mTVRank.setText(worker.getRank());

		// The three department names are joined with the text_space string between them; a blank
		// result hides the job line with GONE so no empty line takes up space.
		String jobInfo = StringUtils.joinVarargs(context.getString(R.string.text_space), worker.getDept1(), worker.getDept2(), worker.getDept3());
		if(StringUtils.isBlank(jobInfo))
			holder.mTvJob.setVisibility(View.GONE);
		else
		{
			holder.mTvJob.setVisibility(View.VISIBLE);
			holder.mTvJob.setText(jobInfo);
		}

		// Delete and push controls show only for level-1 workers while readOnly is false. The
		// fragment passes isLevel405 as readOnly, so for those users both controls stay hidden.
		if(worker.getLevel() == 1 && ! readOnly)
		{
			holder.mRlDelete.setVisibility(View.VISIBLE);
			// Each bind installs new lambdas that capture this row's worker, so a recycled holder
			// reports the item it now shows, not an earlier one.
			holder.mRlDelete.setOnClickListener(v -> onDeleteClicked(worker, v));

			holder.mSwPushOnOff.setVisibility(View.VISIBLE);
			// drop the listener of a previously bound item so setChecked does not report to it
			holder.mSwPushOnOff.setOnCheckedChangeListener(null);
			holder.mSwPushOnOff.setChecked(worker.isNoti());
			holder.mSwPushOnOff.setOnCheckedChangeListener((buttonView, isChecked) -> onPushToggled(worker, buttonView, isChecked));
		}
		else
		{
			holder.mRlDelete.setVisibility(View.GONE);
			holder.mRlDelete.setOnClickListener(null);

			holder.mSwPushOnOff.setVisibility(View.GONE);
			holder.mSwPushOnOff.setOnClickListener(null);
		}
	}
	
	
	@Override public int getItemCount()
	{
		return ListUtil.size(items);
	}
	
	
	/**
	 * The click is dropped when no listener has been set; the view argument is not used.
	 */
	private void onDeleteClicked(WorkerData worker ,View view)
	{
		if(listener != null)
		{
			listener.onDelete(worker);
		}
	}
	
	
	/**
	 * Toggles are dropped when no listener has been set.
	 */
	private void onPushToggled(WorkerData worker ,CompoundButton buttonView ,boolean isChecked)
	{
		if(listener != null)
		{
			listener.onPushToggled(worker, isChecked);
		}
	}
	
	
	/**
	 * Keeps the caller's list itself, not a copy, so later changes to that list appear after the
	 * next notify call.
	 */
	public void setItems(List<WorkerData> items)
	{
		this.items = items;
	}
	
	
	/**
	 * ButterKnife.bind in the constructor fills the fields, so they are set before
	 * onBindViewHolder reads them.
	 */
	class MemberHolder extends RecyclerView.ViewHolder
	{
		@BindView(R.id.rl_delete) RelativeLayout mRlDelete;
		@BindView(R.id.sw_push_on_off) SwitchCompat  mSwPushOnOff;
		@BindView(R.id.tv_name) TextView mTvName;
		@BindView(R.id.tv_rank) TextView mTVRank;
		@BindView(R.id.tv_job) TextView mTvJob;
		@BindView(R.id.v_divider) View     mVDivider;
		
		public MemberHolder(View itemView)
		{
			super(itemView);
			ButterKnife.bind(this ,itemView);
		}
	}
	
	
	/**
	 * The fragment implements this: onDelete receives the row's worker, and onPushToggled receives
	 * the worker and the switch's new state.
	 */
	public interface OnMemberActionListener
	{
		void onDelete(WorkerData worker);
		void onPushToggled(WorkerData worker ,boolean isChecked);
	}
}
