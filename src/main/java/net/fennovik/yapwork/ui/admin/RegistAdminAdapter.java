/*
 * RecyclerView adapter for the admin list. Each row shows the name with the job appended, the
 * joined departments, a request marker and a delete button whose label depends on whether the
 * entry is a request. A delete click goes to the single OnDeleteListener, and the adapter removes
 * nothing until removeWorker is called. setWorkers, addWorker and removeWorker change the list
 * without notifying the view. Callers must call the matching notify method, using the index that
 * addWorker or removeWorker returns.
 */
package net.fennovik.yapwork.ui.admin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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

public class RegistAdminAdapter extends RecyclerView.Adapter<RegistAdminAdapter.WorkerHolder> {

    /**
     * setWorkers replaces this with the caller's list object itself. add and remove then change
     * that same list, unless it is empty, in which case they put a new ArrayList in its place.
     */
    private List<WorkerData> workers = new ArrayList<>();
    private OnDeleteListener deleteListener;

    public interface OnDeleteListener {
        void onDelete(WorkerData data);
    }

    class WorkerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_team)
        TextView mTvTeam;
        @BindView(R.id.tv_request)
        TextView mTvRequest;
        @BindView(R.id.rl_delete)
        RelativeLayout mRlDelete;
        @BindView(R.id.tv_delete)
        TextView mTvDelete;


        public WorkerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * view is unused; only the row's worker is passed on. With no listener set, the click does
     * nothing.
     */
    private void onDeleteClicked(WorkerData worker, View view) {
        if (deleteListener != null) {
            deleteListener.onDelete(worker);
        }
    }

    @Override
    public WorkerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_admin, parent, false);
        return new WorkerHolder(view);
    }

    @Override
    public void onBindViewHolder(WorkerHolder holder, int position) {
        Context context = holder.itemView.getContext();
        // Captured for the click lambda below. The lambda is set again each time the holder is
        // rebound, so it always refers to the worker at this position.
        final WorkerData worker = workers.get(position);
        String name = worker.getUserNm();
        if (!StringUtils.isBlank(worker.getJob())) {
            // With a non-blank job, the name and the job are both formatted through
            // _text_between_space; with a blank job the name is shown as is.
            name = context.getString(R.string._text_between_space, name, worker.getJob());
        }
        holder.mTvName.setText(name);
        // The three department levels are joined with the text_slash string. The team line is
        // hidden when the joined text is blank.
        String team = StringUtils.joinVarargs(context.getString(R.string.text_slash),
                worker.getDept1(), worker.getDept2(), worker.getDept3());
        if (!StringUtils.isBlank(team)) {
            holder.mTvTeam.setText(team);
            holder.mTvTeam.setVisibility(View.VISIBLE);
        } else {
            holder.mTvTeam.setVisibility(View.GONE);
        }
        // Requests show the marker and a plain cancel label; other entries get the admin-cancel
        // label.
        if (worker.isRequest()) {
            holder.mTvRequest.setVisibility(View.VISIBLE);
            holder.mTvDelete.setText(context.getString(R.string.action_cancel));
        } else {
            holder.mTvRequest.setVisibility(View.GONE);
            holder.mTvDelete.setText(context.getString(R.string.action_admin_cancel));
        }
        holder.mRlDelete.setOnClickListener((view) -> onDeleteClicked(worker, view));
    }

    @Override
    public int getItemCount() {
        return ListUtil.size(workers);
    }

    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setWorkers(List<WorkerData> workers) {
        this.workers = workers;
    }

    /**
     * Returns the removed position, or -1 when worker is null or not in the list. indexOf relies
     * on WorkerData.equals, whereas addWorker matches by getUserIdx.
     */
    public int removeWorker(WorkerData worker) {
        int index = -1;
        if (ListUtil.isEmpty(workers)) {
            workers = new ArrayList<>();
        }
        if (worker != null) {
            index = workers.indexOf(worker);
            if (index != -1) {
                workers.remove(index);
            }
        }
        return index;
    }

    /**
     * Returns -1 and adds nothing if an entry with the same getUserIdx is already listed.
     * Otherwise it appends and returns the new last position; for example, with 3 workers the new
     * one gets index 4 - 1 = 3.
     */
    public int addWorker(WorkerData worker) {
        if (ListUtil.isEmpty(workers)) {
            workers = new ArrayList<>();
        }
        for (WorkerData w : workers) {
            if (w.getUserIdx() == worker.getUserIdx()) {
                return -1;
            }
        }
        workers.add(worker);
        return getItemCount() - 1;
    }

}
