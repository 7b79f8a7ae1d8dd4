/*
 * Shows a titled single-choice list and reports a confirmed choice. It remembers the last
 * confirmed item. onCreate seeds it from whatever the items already have checked. Confirm updates
 * it and calls the listener only when the checked id has changed. show checks it again, so a
 * change the user cancelled is undone the next time the dialog opens. clearSelection forgets it
 * and unchecks every row.
 */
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

import java.util.List;

import app.base.BaseDialog;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.CheckTextData;

import app.attendance.DeviceUtils;
import app.attendance.ListUtil;

public class RadioListDialog extends BaseDialog {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    private String title;
    private List<CheckTextData> items;
    /**
     * The last confirmed item, compared by id; null means nothing has been confirmed yet.
     */
    private CheckTextData selectedItem;

    private RadioSelectListener listener;

    /**
     * Created in onCreate, so it stays null until the first show; clearSelection and show both
     * check for this.
     */
    private RadioAdapter adapter;

    public RadioListDialog(Context context, String title, List<CheckTextData> items, RadioSelectListener listener) {
        super(context);
        this.title = title;
        this.items = items;
        this.listener = listener;
    }

    public void clearSelection() {
        selectedItem = null;
        if (adapter != null) {
            adapter.selectItem(null);
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_radio_list);
        ButterKnife.bind(this);

        adapter = new RadioAdapter(items);
        // The starting selection is whatever the caller had already checked in the list.
        selectedItem = adapter.getSelectedItem();

        // Cap the list height when there are many items
        if (ListUtil.size(items) > 5) {
            ViewGroup.LayoutParams lp = mRvList.getLayoutParams();
            // Six or more items get a fixed height of 265dp, converted to pixels; five or fewer
            // keep the layout's own height.
            lp.height = DeviceUtils.dpToPx(getContext(), 265);
            mRvList.setLayoutParams(lp);
        }

        mRvList.setAdapter(adapter);

        mTvTitle.setText(title);
    }

    @OnClick({
            R.id.btn_cancel,
            R.id.btn_confirm
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // Cancel leaves the rows as the user tapped them; show restores them the next time.
            case R.id.btn_cancel:
                break;

            case R.id.btn_confirm:
                if (listener != null) {
                    // Reads the row checked right now, which may differ from the remembered item
                    // if the user tapped another row.
                    CheckTextData selectedItem = adapter.getSelectedItem();
                    // Report only a selection that differs from the last confirmed one
                    if (selectedItem != null && (this.selectedItem == null || this.selectedItem.getId() != selectedItem.getId())) {
                        // Confirming the same id again, or with nothing checked, reports nothing
                        // but still dismisses the dialog. For example, if the remembered id is 3
                        // and the checked id is 3, the callback is skipped.
                        this.selectedItem = selectedItem;
                        listener.onItemConfirmed(selectedItem);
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
        // Restore the last confirmed selection
        if (adapter != null) {
            // On the first show the adapter is still null because onCreate has not run; onCreate
            // then seeds selectedItem itself.
            adapter.selectItem(selectedItem);
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        }
        super.show();
    }

    public interface RadioSelectListener {
        void onItemConfirmed(CheckTextData item);
    }
}
