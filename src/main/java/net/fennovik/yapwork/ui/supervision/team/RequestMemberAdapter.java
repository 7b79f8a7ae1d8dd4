/*
 * Lists the team's request entries, one row per WorkerData with HTML text built from the worker's
 * name. Approve and reject buttons appear only for level-1 workers, and their clicks go to the
 * OnRequestActionListener. setItems stores the list reference, so the caller must notify the
 * adapter afterwards.
 */
package net.fennovik.yapwork.ui.supervision.team;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.WorkerData;

import app.attendance.ListUtil;
import app.attendance.StringUtils;

public class RequestMemberAdapter extends RecyclerView.Adapter<RequestMemberAdapter.RequestMemberHolder>
{
	private List<WorkerData> items = new ArrayList<>();
	private OnRequestActionListener listener;

	
	public void setListener(OnRequestActionListener listener)
	{
		this.listener = listener;
	}
	
	
	@Override public RequestMemberHolder onCreateViewHolder(ViewGroup parent ,int viewType)
	{
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_request_member ,parent ,false);
		return new RequestMemberHolder(view);
	}
	
	
	@Override public void onBindViewHolder(RequestMemberHolder holder ,int position)
	{
		WorkerData worker = items.get(position);
		Context context = holder.itemView.getContext();
		// The _text_selected_admin string is formatted with the worker's name and then parsed as
		// HTML, so markup in that resource shapes the row text.
		holder.mTvRequest.setText(StringUtils.fromHtml(context.getString(R.string._text_selected_admin ,worker.getUserNm())));

		// Listeners are set on every bind, even when the buttons are hidden below. They capture
		// this row's worker, so a recycled holder acts on the item it now shows.
		holder.mBtnApprove.setOnClickListener((v ->onApproveClicked(worker, v)));
		holder.mBtnReject.setOnClickListener((v ->onRejectClicked(worker, v)));

		if(worker.getLevel() == 1)
		{
			holder.mBtnApprove.setVisibility(View.VISIBLE);
			holder.mBtnReject.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.mBtnApprove.setVisibility(View.GONE);
			holder.mBtnReject.setVisibility(View.GONE);
		}
	}
	
	
	@Override public int getItemCount()
	{
		return ListUtil.size(items);
	}
	


	/**
	 * The click is dropped when no listener is set; the view argument is not used.
	 */
	private void onApproveClicked(WorkerData worker ,View v)
	{
		if(listener != null)
		{
			listener.onApprove(worker);
		}
	}
	
	
	private void onRejectClicked(WorkerData worker ,View v)
	{
		if(listener != null)
		{
			listener.onReject(worker);
		}
	}
	
	
	public void setItems(List<WorkerData> items)
	{
		this.items = items;
	}
	
	
	/**
	 * The fragment maps approve to presenter.acceptMember and reject to removeMember with 0.
	 */
	public interface OnRequestActionListener
	{
		void onApprove(WorkerData worker);
		void onReject(WorkerData worker);
	}
	
	
	class RequestMemberHolder extends RecyclerView.ViewHolder
	{
		@BindView(R.id.btn_reject) Button   mBtnReject;
		@BindView(R.id.btn_approve) Button   mBtnApprove;
		@BindView(R.id.tv_request) TextView mTvRequest;
		
		public RequestMemberHolder(View itemView)
		{
			super(itemView);
			ButterKnife.bind(this ,itemView);
		}
	}
}
