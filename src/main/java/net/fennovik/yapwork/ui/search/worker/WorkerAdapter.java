/*
 * Backs the worker search list. WorkerActivity gives it rows through setWorkers and the starting
 * selection through setSelected, and reads the selection back through getSelected.
 * onBindViewHolder formats each row and attaches a handler that goes to onItemClicked. In
 * multi-choice mode that handler toggles the selection, and in both modes it then calls the
 * listener. The selection is a separate list, so replacing the rows leaves it as it was.
 */
package net.fennovik.yapwork.ui.search.worker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

/**
 * Rows of the worker search. In single-choice mode a tap reports the worker at once; otherwise a
 * tap toggles the worker in the selection, which is matched by user index so workers passed in
 * from the caller stay selected across searches.
 */
public class WorkerAdapter extends RecyclerView.Adapter<WorkerAdapter.WorkerHolder> {

    /**
     * Replaced as a whole by setWorkers, which keeps the caller's list object instead of copying
     * it.
     */
    private List<WorkerData> workers = new ArrayList<>();
    /**
     * Always a list the adapter owns: setSelected copies into it and getSelected copies out of it.
     */
    private List<WorkerData> selected = new ArrayList<>();
    private boolean singleChoice;
    private OnWorkerClickListener listener;

    public interface OnWorkerClickListener {
        void onWorkerClick(WorkerData worker);
    }

    class WorkerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_check)
        CheckBox mCbCheck;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_team)
        TextView mTvTeam;

        public WorkerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setSingleChoice(boolean singleChoice) {
        this.singleChoice = singleChoice;
    }

    public void setListener(OnWorkerClickListener listener) {
        this.listener = listener;
    }

    public void setWorkers(List<WorkerData> workers) {
        this.workers = workers;
    }

    public void setSelected(List<WorkerData> selected) {
        // The copy keeps later toggles from changing the caller's list.
        this.selected = selected == null ? new ArrayList<>() : new ArrayList<>(selected);
    }

    public ArrayList<WorkerData> getSelected() {
        return new ArrayList<>(selected);
    }

    /**
     * Workers are matched by user index, not by object, because the same worker arrives as a new
     * object in each search. A worker with user index 7 that was passed in is found again when a
     * search returns user index 7.
     */
    private int indexOfSelected(WorkerData worker) {
        for (int i = 0; i < selected.size(); i++) {
            if (selected.get(i).getUserIdx() == worker.getUserIdx()) {
                return i;
            }
        }
        return -1;
    }

    private void onItemClicked(WorkerHolder holder, WorkerData worker) {
        if (!singleChoice) {
            // The index is taken before the toggle: -1 means the worker was not selected, so it is
            // added and the box checked, and any other index removes it and unchecks.
            int index = indexOfSelected(worker);
            if (index == -1) {
                selected.add(worker);
            } else {
                selected.remove(index);
            }
            // The check box is set directly instead of rebinding the row.
            holder.mCbCheck.setChecked(index == -1);
        }
        // Called in both modes; WorkerActivity acts only on single-choice taps.
        if (listener != null) {
            listener.onWorkerClick(worker);
        }
    }

    @Override
    public WorkerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_worker, parent, false);
        return new WorkerHolder(view);
    }

    @Override
    public void onBindViewHolder(WorkerHolder holder, int position) {
        Context context = holder.itemView.getContext();
        WorkerData worker = workers.get(position);
        String name = worker.getUserNm();
        // A non-blank rank is joined to the name through the _text_between_space string; otherwise
        // the name stands alone.
        if (!StringUtils.isBlank(worker.getRank())) {
            name = context.getString(R.string._text_between_space, name, worker.getRank());
        }
        holder.mTvName.setText(name);
        // The three department names are joined with the slash string, and a blank result hides
        // the team line.
        String team = StringUtils.joinVarargs(context.getString(R.string.text_slash),
                worker.getDept1(), worker.getDept2(), worker.getDept3());
        holder.mTvTeam.setText(team);
        holder.mTvTeam.setVisibility(StringUtils.isBlank(team) ? View.GONE : View.VISIBLE);
        holder.mCbCheck.setVisibility(singleChoice ? View.GONE : View.VISIBLE);
        // Recomputed on every bind because a recycled holder still shows the previous row's state.
        holder.mCbCheck.setChecked(indexOfSelected(worker) != -1);
        // A new listener per bind captures this row's worker, so a reused holder cannot report the
        // worker it showed before.
        holder.itemView.setOnClickListener(v -> onItemClicked(holder, worker));
    }

    @Override
    public int getItemCount() {
        return ListUtil.size(workers);
    }
}
