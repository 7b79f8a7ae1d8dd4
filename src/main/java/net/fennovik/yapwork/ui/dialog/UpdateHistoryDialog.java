/*
 * A dialog listing commute-time change history, with a close button and, in one mode, a modify
 * button. The caller passes a type that goes to UpdateHistoryAdapter, a mode that decides the
 * buttons, the records and an optional listener. onCreate inflates the layout, binds the views,
 * attaches the adapter and applies a height limit to the list. Every button click dismisses the
 * dialog, after first notifying the listener when the click came from modify.
 */
package net.fennovik.yapwork.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import app.base.BaseDialog;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.CommuteUpdateHistoryData;

import app.attendance.DeviceUtils;
import app.attendance.ViewHeightUtils;

public class UpdateHistoryDialog extends BaseDialog {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.btn_close)
    Button mBtnClose;
    @BindView(R.id.btn_modify)
    Button mBtnModify;

    /**
     * Forwarded unchanged to the adapter, where 0 selects the go-to-work label.
     */
    private int type;
    private int mode;
    private List<CommuteUpdateHistoryData> histories;
    private OnModifyListener modifyListener;

    public UpdateHistoryDialog(Context context, int type, int mode, List<CommuteUpdateHistoryData> data,
            OnModifyListener l) {
        super(context);

        this.type = type;
        this.mode = mode;
        histories = data;
        modifyListener = l;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_update_history);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // set.
        ButterKnife.bind(this);

        mRvList.setAdapter(new UpdateHistoryAdapter(type, histories));

        // mode 190 also offers the modify button next to close
        if (mode == 190) {
            mBtnClose.setBackgroundResource(R.drawable.drawable_bl_radius_10_gray_cb_rect);
            mBtnModify.setVisibility(View.VISIBLE);
        } else {
            mBtnClose.setBackgroundResource(R.drawable.drawable_bl_br_radius_10_blue_74_rect);
            mBtnModify.setVisibility(View.GONE);
        }

        // The 304dp limit is converted to pixels for this screen before being handed to
        // ViewHeightUtils along with the list.
        ViewHeightUtils.postMaxHeight(mRvList, DeviceUtils.dpToPx(getContext(), 304));
    }

    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // This case has no break, so it falls through to the close case. Modify therefore
            // notifies the listener and then, like every other click, ends in dismiss below.
            case R.id.btn_modify:
                if (modifyListener != null) {
                    modifyListener.onModify();
                }
            case R.id.btn_close:
                break;
            default:
                break;
        }
        dismiss();
    }

    public interface OnModifyListener {
        void onModify();
    }
}
