/*
 * Renders each AdminCheckListData as a row with title, period, notification and assignee text, and
 * reports row taps through an optional ItemClickListener. The text for each part is chosen from
 * numeric type codes on the item. Only the two codes listed per part produce text, and any other
 * code leaves that view's current text untouched. setItems swaps in the caller's list without
 * notifying, and CheckListFragment.showCheckList calls notifyDataSetChanged itself.
 */
package net.fennovik.yapwork.ui.supervision.check.list;

import android.content.Context;
import android.text.TextUtils;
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
import net.fennovik.yapwork.data.model.AdminCheckListData;
import net.fennovik.yapwork.data.model.WorkerData;

import app.attendance.ListUtil;
import app.attendance.StringUtils;

public class CheckListAdapter extends RecyclerView.Adapter<CheckListAdapter.CheckHolder> {

    /**
     * Starts as an empty list, so getItemCount is 0 before the first setItems call.
     */
    private List<AdminCheckListData> items = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void onItemClick(AdminCheckListData data);
    }

    /**
     * With no listener registered, a tap is simply ignored.
     */
    private void notifyItemClicked(AdminCheckListData checkListData, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(checkListData);
        }
    }

    @Override
    public void onBindViewHolder(CheckHolder holder, int position) {
        Context context = holder.itemView.getContext();
        AdminCheckListData item = items.get(position);

        List<WorkerData> assignmentList = item.getUserList();

        holder.mTvTitle.setText(item.getTtl());

        // Date-type code 283 shows the type name as given. Code 284 builds a start-to-end range
        // from the two date strings.
        if (283 == item.getDateTypeIdx()) {
            holder.mTvPeriod.setText(item.getDateTypeNm());
        } else if (284 == item.getDateTypeIdx()) {
            String[] startSplit = splitDate(item.getStrtYmd());
            String[] endSplit = splitDate(item.getEndYmd());

            // Each date needs at least three dot-separated parts, of which the second and third
            // are kept. For example, "A.B.C" becomes B and C joined by the text_dot string. An
            // empty date, or one with fewer than three parts, blanks the period.
            if (startSplit != null && startSplit.length > 2 && endSplit != null && endSplit.length > 2) {
                String startText = StringUtils.joinVarargs(context.getString(R.string.text_dot),
                        startSplit[1], startSplit[2]);
                String endText = StringUtils.joinVarargs(context.getString(R.string.text_dot),
                        endSplit[1], endSplit[2]);
                // Builds two lines, start then end, and each line puts that side's week name in
                // parentheses after its date text.
                holder.mTvPeriod.setText(context.getString(R.string._text_two_line,
                        context.getString(R.string._text_between_parentheses,
                                startText, item.getStrtWeekNm()),
                        context.getString(R.string._text_between_parentheses,
                                endText, item.getEndWeekNm())));
            } else {
                holder.mTvPeriod.setText("");
            }
        }

        // Notification code 253 shows only the type name. Code 254 also formats notiTime into the
        // alarm string.
        if (253 == item.getNotiTypeIdx()) {
            holder.mTvAlarm.setText(item.getNotiTypeNm());
        } else if (254 == item.getNotiTypeIdx()) {
            holder.mTvAlarm.setText(context.getString(R.string._text_admin_check_list_alarm,
                    item.getNotiTypeNm(), item.getNotiTime()));
        }

        // User-type code 259 shows the assignee count, and code 261 shows the "all" text.
        if (259 == item.getUserTypeIdx()) {
            if (!ListUtil.isEmpty(assignmentList)) {
                // Shows the assignee count. With an empty list, the text is cleared.
                holder.mTvTeamMember.setText(context.getString(R.string._text_person, ListUtil.size(assignmentList)));
            } else {
                holder.mTvTeamMember.setText("");
            }
        } else if (261 == item.getUserTypeIdx()) {
            holder.mTvTeamMember.setText(context.getString(R.string.text_all));
        }

        // The listener is replaced on every bind, so a recycled holder reports the item it
        // currently shows and not an earlier one.
        holder.itemView.setOnClickListener(v -> notifyItemClicked(item, v));
    }

    /**
     * The dot is escaped because split takes a regular expression. An unescaped "." matches every
     * character, so "A.B".split(".") would return an empty array. Null or empty input returns
     * null, which onBindViewHolder checks before indexing.
     */
    public String[] splitDate(String date) {
        if (!TextUtils.isEmpty(date)) {
            return date.split("\\.");
        } else {
            return null;
        }
    }

    @Override
    public CheckHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_admin_check_list, parent, false);
        return new CheckHolder(view);
    }

    @Override
    public int getItemCount() {
        return ListUtil.size(items);
    }

    class CheckHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_period)
        TextView mTvPeriod;
        @BindView(R.id.tv_alarm)
        TextView mTvAlarm;
        @BindView(R.id.tv_team_member)
        TextView mTvTeamMember;

        public CheckHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callers must notify the adapter after this call, because nothing here triggers a redraw.
     */
    public void setItems(List<AdminCheckListData> items) {
        this.items = items;
    }

    /**
     * Passing null turns off click reporting, because notifyItemClicked checks for a listener
     * first.
     */
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
