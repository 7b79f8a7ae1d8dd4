package net.fennovik.yapwork.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseDialog;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.CheckTextData;
import net.fennovik.yapwork.data.model.PlanTimeSubData;

import app.attendance.DeviceUtils;
import app.attendance.ListUtil;
import app.attendance.WorkTimeFormatter;

/**
 * Single-choice list of the named work times. Confirm hands the chosen work time to the listener,
 * even when it is the same as last time; the choice is kept on the items for the next show.
 */
public class WorkTimeDialog extends BaseDialog {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    private List<PlanTimeSubData> workTimes;
    private List<CheckTextData> items;

    private OnWorkTimeSelectedListener listener;

    private RadioAdapter adapter;

    public WorkTimeDialog(Context context, List<PlanTimeSubData> workTimes, OnWorkTimeSelectedListener listener) {
        super(context);
        this.workTimes = workTimes;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_radio_list);
        ButterKnife.bind(this);

        Context context = getContext();
        // One row per work time, keyed by its idx: "name start ~ end (work time)".
        items = new ArrayList<>();
        for (PlanTimeSubData workTime : workTimes) {
            items.add(new CheckTextData(workTime.getIdx(), context.getString(R.string._text_work_plan_time,
                    workTime.getWorkNm(), workTime.getWorkStrtTime(), workTime.getWorkEndTime(),
                    WorkTimeFormatter.formatWorkTime(context, workTime.getCalcWorkTime(), false)), workTime.isSelected()));
        }
        adapter = new RadioAdapter(items);

        // Cap the list height when there are many items
        if (ListUtil.size(items) > 5) {
            ViewGroup.LayoutParams lp = mRvList.getLayoutParams();
            lp.height = DeviceUtils.dpToPx(context, 265);
            mRvList.setLayoutParams(lp);
        }

        mRvList.setAdapter(adapter);

        mTvTitle.setText(R.string.text_work_time);
    }

    @OnClick({
            R.id.btn_cancel,
            R.id.btn_confirm
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btn_cancel:
                break;

            case R.id.btn_confirm:
                CheckTextData selectedItem = adapter.getSelectedItem();
                if (selectedItem != null) {
                    PlanTimeSubData selectedWorkTime = null;
                    for (PlanTimeSubData workTime : workTimes) {
                        workTime.setSelected(workTime.getIdx() == selectedItem.getId());
                        if (workTime.isSelected()) {
                            selectedWorkTime = workTime;
                        }
                    }
                    if (listener != null) {
                        listener.onWorkTimeSelected(selectedWorkTime);
                    }
                }
                break;

            default:
                return;
        }

        dismiss();
    }

    @Override
    public void show() {
        // Restore the last confirmed work time; adapter is null until the first show creates it.
        if (adapter != null) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setChecked(workTimes.get(i).isSelected());
            }
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        }
        super.show();
    }

    public interface OnWorkTimeSelectedListener {
        void onWorkTimeSelected(PlanTimeSubData workTime);
    }
}
