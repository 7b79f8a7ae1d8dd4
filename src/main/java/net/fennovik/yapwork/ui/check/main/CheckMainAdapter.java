/*
 * Lists one row per WorkerCheckData, showing its title, how many of its checks are done out of its
 * total, and a button for the row. The done count comes from the item's stored check value, not
 * from the per-item flags, and the total is the size of its attribute list. A button click passes
 * the whole current list and the clicked item to the listener set from outside, and does nothing
 * when no listener is set. setItems keeps the given list by reference.
 */
package net.fennovik.yapwork.ui.check.main;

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

import javax.inject.Inject;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.WorkerCheckData;

import app.attendance.ListUtil;
import app.attendance.StringUtils;

public class CheckMainAdapter extends RecyclerView.Adapter<CheckMainAdapter.CheckHolder> {

    public interface OnDetailClickListener {
        void onDetailClick(List<WorkerCheckData> list, WorkerCheckData data);
    }

    class CheckHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title) TextView mTvTitle;
        @BindView(R.id.tv_check_count) TextView mTvCheckCount;
        @BindView(R.id.btn_check) Button mBtnCheck;

        public CheckHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Inject
    public CheckMainAdapter() {
    }

    private OnDetailClickListener listener;

    private List<WorkerCheckData> items = new ArrayList<>();

    public void setOnDetailClickListener(OnDetailClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<WorkerCheckData> items) {
        this.items = items;
    }

    @Override
    public CheckHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_check_main, parent, false);
        return new CheckHolder(view);
    }

    @Override
    public void onBindViewHolder(CheckHolder holder, int position) {
        Context context = holder.itemView.getContext();

        final WorkerCheckData item = this.items.get(position);

        holder.mTvTitle.setText(item.getTtl());

        // Counts entries equal to "1" after splitting on the R.string.text_comma separator. For a
        // value with entries 1, 0, 1 and three attributes, the row shows 2 of 3. A blank value
        // counts as zero done.
        String checkString = item.getCheckValue();
        int totalCheckCount = ListUtil.size(item.getAttrList());
        int doCheckCount = 0;

        if (!StringUtils.isBlank(checkString)) {
            String[] textArray = checkString.split(context.getString(R.string.text_comma));

            if (textArray != null) {
                for (String text : textArray) {
                    if ("1".equals(text)) {
                        doCheckCount++;
                    }
                }
            }
        }

        // The formatted string receives the done count first and the total second, and is rendered
        // as HTML.
        holder.mTvCheckCount.setText(StringUtils.fromHtml(context.getString(R.string._text_between_slash_74, doCheckCount, totalCheckCount)));

        holder.mBtnCheck.setOnClickListener(v -> onDetailClick(item, v));
    }

    private void onDetailClick(WorkerCheckData item, View v) {
        if (listener != null) {
            // The full list goes with the item, so the receiver gets every row as well as the
            // clicked one.
            listener.onDetailClick(items, item);
        }
    }

    @Override
    public int getItemCount() {
        return ListUtil.size(items);
    }
}
