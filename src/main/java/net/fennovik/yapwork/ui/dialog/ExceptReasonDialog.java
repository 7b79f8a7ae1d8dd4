/*
 * A dialog that lists the given ExceptHistoryData entries in a RecyclerView through
 * ExceptReasonAdapter; its one button only closes it. The list is stored at construction and
 * handed to the adapter in onCreate, after the views are bound.
 */
package net.fennovik.yapwork.ui.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import app.base.BaseDialog;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.ExceptHistoryData;

public class ExceptReasonDialog extends BaseDialog {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    private List<ExceptHistoryData> exceptHistory;

    public ExceptReasonDialog(Context context, List<ExceptHistoryData> exceptHistory)
    {
        super(context);

        this.exceptHistory = exceptHistory;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_except_reason);
        ButterKnife.bind(this);

        ExceptReasonAdapter adapter = new ExceptReasonAdapter(exceptHistory);
        // No layout manager is set here, so the RecyclerView must get one from the
        // dialog_except_reason layout.
        mRvList.setAdapter(adapter);
    }

    /**
     * The generated binding attaches this handler only to btn_close.
     */
    @OnClick
    public void onViewClicked() {
        dismiss();
    }
}
