/*
 * Shows the shifts of a single day as coloured cards, each labelled with the shift type name.
 * MyScheduleListAdapter creates one of these for every day row, from that day's ScheduleData list.
 * The list is stored as given and not copied, so the item count follows whatever that list holds.
 */
package net.fennovik.yapwork.ui.schedule.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.ScheduleData;

import app.attendance.ColorUtils;
import app.attendance.ListUtil;

public class MyShiftWorkAdapter extends RecyclerView.Adapter<MyShiftWorkAdapter.ShiftWorkHolder> {

    /**
     * Supplied only through the constructor and never replaced, so a day with different shifts
     * gets a new adapter.
     */
    private List<ScheduleData> shiftWorkList;

    public MyShiftWorkAdapter(List<ScheduleData> shiftWorkList) {
        this.shiftWorkList = shiftWorkList;
    }

    @Override
    public void onBindViewHolder(ShiftWorkHolder holder, int position) {
        Context context = holder.itemView.getContext();

        // position indexes straight into the list, so it has to stay in step with getItemCount.
        ScheduleData work = shiftWorkList.get(position);
        String label = work.getWorkTypeNm();

        holder.mTvWork.setText(label);
        // The card colour comes from the entry's own colour string, with R.color.blue_87c9f8_cc
        // passed to ColorUtils.parseColorOrDefault alongside it.
        holder.mCvWork.setCardBackgroundColor(ColorUtils.parseColorOrDefault(context, work.getBgColor(), R.color.blue_87c9f8_cc));
    }

    @Override
    public int getItemCount() {
        // The row adapter creates this adapter only for lists that ListUtil.isEmpty reports as
        // non-empty.
        return ListUtil.size(shiftWorkList);
    }

    @Override
    public ShiftWorkHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ShiftWorkHolder(inflater.inflate(R.layout.item_my_shift_work, parent, false));
    }

    class ShiftWorkHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cv_work) CardView mCvWork;
        @BindView(R.id.tv_work) TextView mTvWork;

        public ShiftWorkHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
