/*
 * Shows a plan as a list of month rows, each row holding its own inner list of day entries. The
 * owner sets the month list, date range, indexes and click listener, then attaches the adapter.
 * Each bind builds a fresh inner adapter from those values and the month's days, and forwards
 * clicks to the shared listener. The two getters flatten every month's days back into one list,
 * either all of them or only those with a work time.
 */
package net.fennovik.yapwork.ui.supervision.plan.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.PlanMonthData;
import net.fennovik.yapwork.data.model.UserPlanData;
import net.fennovik.yapwork.ui.plan.my.MyPlanAdapter;

import app.attendance.StringUtils;
import app.attendance.PlanCalendar;
import app.attendance.ListUtil;

public class PlanDetailAdapter extends RecyclerView.Adapter<PlanDetailAdapter.PlanMonthHolderHolder> {
    /**
     * Starts empty so counts and the flatten methods work before a list is set; setMonthList swaps
     * the reference without notifying the view.
     */
    private List<PlanMonthData> monthList = new ArrayList<>();
    private MyPlanAdapter.OnPlanClickListener listener;
    private Date startDate;
    private Date endDate;
    private int workTypeDetailIdx;
    private int termIdx;

    public List<UserPlanData> getAllUserPlans() {
        List<UserPlanData> planList = new ArrayList<>();
        if (!ListUtil.isEmpty(monthList)) {
            for (PlanMonthData monthData : monthList) {
                // Days keep month order, then their order within each month, so two months with 3
                // and 4 days give 7 entries.
                for (UserPlanData planData : monthData.getDateList()) {
                    planList.add(planData);
                }
            }
        }
        return planList;
    }

    public List<UserPlanData> getPlansWithWorkTime() {
        List<UserPlanData> planList = new ArrayList<>();
        if (!ListUtil.isEmpty(monthList)) {
            for (PlanMonthData monthData : monthList) {
                for (UserPlanData planData : monthData.getDateList()) {
                    // A day counts only when its work time text is not blank, so days with no
                    // entered time are dropped.
                    if (!StringUtils.isBlank(planData.getCalcWorkTime())) {
                        planList.add(planData);
                    }
                }
            }
        }
        return planList;
    }

    @Override
    public void onBindViewHolder(PlanMonthHolderHolder holder, int position) {
        Context context = holder.itemView.getContext();
        PlanMonthData monthData = monthList.get(position);
        holder.mTvMonth.setText(monthData.getDate());
        // A new inner adapter per bind means settings changed after a row is shown take effect
        // only when that row is bound again.
        MyPlanAdapter adapter = new MyPlanAdapter();
        adapter.setMinDate(startDate);
        adapter.setMaxDate(endDate);
        adapter.setWorkTypeIdx(workTypeDetailIdx);
        adapter.setTermIdx(termIdx);
        // The inner list shows the list the calendar helper returns for the month's days, not that
        // raw list itself.
        adapter.setPlanList(PlanCalendar.addWorkTimeTotals(context, monthData.getDateList()));
        adapter.setOnPlanClickListener(listener);
        holder.mRvList.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return ListUtil.size(this.monthList);
    }

    public List<PlanMonthData> getMonthList() {
        return monthList;
    }

    @Override
    public PlanMonthHolderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_plan_calendar, parent, false);
        return new PlanMonthHolderHolder(itemView);
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setListener(MyPlanAdapter.OnPlanClickListener listener) {
        this.listener = listener;
    }

    public void setMonthList(List<PlanMonthData> monthList) {
        this.monthList = monthList;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setTermIdx(int termIdx) {
        this.termIdx = termIdx;
    }

    public void setWorkTypeDetailIdx(int workTypeDetailIdx) {
        this.workTypeDetailIdx = workTypeDetailIdx;
    }

    class PlanMonthHolderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_month)
        TextView mTvMonth;

        @BindView(R.id.rv_list)
        RecyclerView mRvList;

        public PlanMonthHolderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
