/*
 * Renders BeaconData records as item_beacon rows in a RecyclerView. The id and getApNm lines are
 * hidden when blank, and a dash string is the default for the getLastAckYmdt value. setItems swaps
 * the whole list without notifying, so the caller has to trigger the redraw.
 */
package net.fennovik.yapwork.ui.beacon;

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
import net.fennovik.yapwork.data.model.BeaconData;

import app.attendance.ListUtil;
import app.attendance.StringUtils;

public class BeaconAdapter extends RecyclerView.Adapter<BeaconAdapter.BeaconHolder> {

    private List<BeaconData> items = new ArrayList<>();

    @Override
    public BeaconHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_beacon, parent, false);
        return new BeaconHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BeaconHolder holder, int position) {
        Context context = holder.itemView.getContext();
        BeaconData item = items.get(position);
        bindTextOrHide(holder.mTvBeaconApid, item.getId());
        bindTextOrHide(holder.mTvBeaconLocation, item.getApNm());
        // The date row is never hidden; the dash string is handed to StringUtils.orDefault as its
        // fallback.
        holder.mTvLastDate.setText(StringUtils.orDefault(item.getLastAckYmdt(), context.getString(R.string.text_dash)));
    }

    private void bindTextOrHide(TextView textView, String value) {
        // Rows are recycled, so the non-blank branch must restore VISIBLE: a holder whose location
        // line was GONE for a blank name, rebound to an item named "Lobby", would otherwise stay
        // hidden.
        if (!StringUtils.isBlank(value)) {
            textView.setText(value);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return ListUtil.size(items);
    }

    public void setItems(List<BeaconData> items) {
        // Keeps the caller's list reference rather than a copy; BeaconFragment.showBeacons calls
        // notifyDataSetChanged right after this.
        this.items = items;
    }

    class BeaconHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_beacon_apid)
        TextView mTvBeaconApid;

        @BindView(R.id.tv_beacon_location)
        TextView mTvBeaconLocation;

        @BindView(R.id.tv_last_date)
        TextView mTvLastDate;

        /**
         * ButterKnife.bind fills the three fields through BeaconAdapter$BeaconHolder_ViewBinding.
         */
        public BeaconHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
