/*
 * Shows an editable list of check items, one text field and delete button per row, and keeps each
 * item's title in step with what the user types. The adapter does not change the list on a delete
 * or an add request. Instead it reports them to the listener, and the listener calls `addCheck` or
 * `removeCheck` and refreshes the views. Focus is carried in the data: `addCheck` marks only the
 * new item focused, and binding requests focus for that row.
 */
package net.fennovik.yapwork.ui.supervision.check.make;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.CheckData;

import app.attendance.ByteLimitHelper;
import app.attendance.ListUtil;
import app.attendance.StringUtils;
import logging.Logger;

public class MakeCheckListAdapter extends RecyclerView.Adapter<MakeCheckListAdapter.CheckHolder> {

    private OnCheckListActionListener listener;
    /**
     * Shared with each holder's text watcher, which writes typed titles into these same objects by
     * adapter position.
     */
    private List<CheckData> checks = new ArrayList<>();

    private void onDeleteClicked(CheckData checkData, View v) {
        if (listener != null) {
            listener.onDeleteRequested(checkData);
        }
    }

    /**
     * Always returns true, so the keyboard's own action is consumed and focus moves only as the
     * listener decides.
     */
    private boolean onEditorAction(int position, CheckHolder holder, TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            if (listener != null) {
                // On the last item, add a new one unless the list is already full
                if (position == getItemCount() - 1) {
                    // Index 19 is the twentieth row, so pressing next there reports the limit
                    // instead of asking for a twenty-first item; on index 4 of five rows, an add
                    // is requested.
                    if (position >= 19) {
                        listener.onMaxItemsReached();
                    } else {
                        listener.onAddRequested();
                    }
                } else {
                    listener.onNextFocusRequested(holder.mEtInput);
                }
            }
        }
        return true;
    }

    @Override
    public CheckHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_input, parent, false);
        return new CheckHolder(view);
    }

    @Override
    public void onBindViewHolder(CheckHolder holder, int position) {
        Context context = holder.itemView.getContext();

        CheckData checkData = checks.get(position);
        // Rebinding renumbers the item, so after a removal the remaining items get their new
        // positions as their rows are redrawn.
        checkData.setNo(position);

        ByteLimitHelper.setByteLimitWithText(context, holder.mEtInput, null, 128, context.getString(R.string._byte_limit_input, 128));
        holder.mEtInput.setText(checkData.getTtl());
        // Captures this exact item, so the listener gets the object to pass back to `removeCheck`,
        // which finds it with `indexOf`.
        holder.mBtnDelete.setOnClickListener(v -> onDeleteClicked(checkData, v));
        holder.mEtInput.setOnEditorActionListener((v, actionId, event) -> onEditorAction(position, holder, v, actionId, event));

        // Only the item `addCheck` flagged requests focus, so a new row takes the cursor once it
        // is bound.
        if (checkData.isFocused()) {
            holder.mEtInput.requestFocus();
        }
        Logger.debug(checkData.toString());
    }

    @Override
    public int getItemCount() {
        return ListUtil.size(checks);
    }

    /**
     * The returned index is the new item's position for the caller's insert notification; e.g.
     * adding to three items returns 3. When `ListUtil` reports the list empty, a fresh list
     * replaces it.
     */
    public int addCheck(CheckData checkData) {
        if (ListUtil.isEmpty(checks)) {
            checks = new ArrayList<>();
        }
        for (CheckData clearFocus : checks) {
            clearFocus.setFocused(false);
        }
        checkData.setFocused(true);

        checks.add(checkData);
        return getItemCount() - 1;
    }

    /**
     * Returns -1 when the item is null or not in the list, and then nothing is removed; otherwise
     * the returned index is the removed position.
     */
    public int removeCheck(CheckData checkData) {
        if (ListUtil.isEmpty(checks)) {
            checks = new ArrayList<>();
        }
        int index = -1;
        if (checkData != null) {
            index = checks.indexOf(checkData);
            if (index != -1) {
                checks.remove(index);
            }
        }
        return index;
    }

    public List<CheckData> getChecks() {
        return checks;
    }

    public void setChecks(List<CheckData> checks) {
        this.checks = checks;
    }

    // Returns true when the list is empty or any item has a blank title
    public boolean hasBlankCheck() {
        if (ListUtil.isEmpty(checks)) {
            return true;
        }

        for (CheckData checkData : checks) {
            if (StringUtils.isBlank(checkData.getTtl())) {
                return true;
            }
        }
        return false;
    }

    public void setListener(OnCheckListActionListener listener) {
        this.listener = listener;
    }

    class CheckHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.et_input)
        EditText mEtInput;

        @BindView(R.id.btn_delete)
        ImageButton mBtnDelete;

        public CheckHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            mEtInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Positions are read at each keystroke rather than kept from binding, because
                    // rows are reused and moved; the check skips text changes while the holder is
                    // detached from the adapter.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        CheckData checkData = checks.get(position);
                        checkData.setTtl(s.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    /**
     * Carries user intents out of the adapter; the receiver is expected to change the list through
     * `addCheck` or `removeCheck` and refresh the views.
     */
    public interface OnCheckListActionListener {

        void onMaxItemsReached();

        void onDeleteRequested(CheckData checkData);

        void onAddRequested();

        void onNextFocusRequested(TextView textView);
    }
}
