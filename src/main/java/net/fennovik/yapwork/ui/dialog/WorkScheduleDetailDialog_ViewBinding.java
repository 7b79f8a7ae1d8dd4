/*
 * Connects a WorkScheduleDetailDialog to its layout. It stores the scroll view, texts, arrow,
 * layout groups and two buttons in the dialog's fields, and routes clicks from three buttons to
 * the dialog's onViewClicked through debouncing listeners. The second close button gets a listener
 * but no field, so the dialog can only show or hide it through its parent row. unbind nulls every
 * field, detaches the three listeners and throws if it runs twice.
 */
package net.fennovik.yapwork.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WorkScheduleDetailDialog_ViewBinding implements Unbinder {
    private WorkScheduleDetailDialog target;

    /**
     * One reference per clickable view, kept so unbind can detach the listeners. btnCloseTwoView
     * is the only reference to that button here.
     */
    private View btnReapplyView;
    private View btnCloseOneView;
    private View btnCloseTwoView;

    public WorkScheduleDetailDialog_ViewBinding(WorkScheduleDetailDialog target, View source) {
        this.target = target;

        // Every lookup is required, so a layout lacking any of these ids throws
        // IllegalStateException naming the field, and the dialog's ButterKnife.bind call fails.
        target.mSvScroll = Utils.findRequiredViewAsType(source, R.id.sv_scroll, "field 'mSvScroll'", NestedScrollView.class);
        target.mTvPeriod = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'mTvPeriod'", TextView.class);
        target.mTvDivide = Utils.findRequiredViewAsType(source, R.id.tv_divide, "field 'mTvDivide'", TextView.class);
        target.mTvDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_date_title, "field 'mTvDateTitle'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
        target.mTvStatusDenied = Utils.findRequiredViewAsType(source, R.id.tv_status_denied, "field 'mTvStatusDenied'", TextView.class);
        target.mTvApprovalMemo = Utils.findRequiredViewAsType(source, R.id.tv_approval_memo, "field 'mTvApprovalMemo'", TextView.class);
        // Looked up once and reused for both the field cast and the click listener.
        View btnReapply =  Utils.findRequiredView(source, R.id.btn_reapply, "field 'mBtnRepply' and method 'onViewClicked'");
        target.mBtnRepply = Utils.castView(btnReapply, R.id.btn_reapply, "field 'mBtnRepply'", Button.class);
        this.btnReapplyView = btnReapply;
        btnReapply.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The dialog's onViewClicked switches on the view id, so all three listeners share
                // one handler and only btn_reapply triggers the re-apply callback.
                target.onViewClicked(view);
            }
        });
        View btnCloseOne =  Utils.findRequiredView(source, R.id.btn_close_one, "field 'mBtnCloseOne' and method 'onViewClicked'");
        target.mBtnCloseOne = Utils.castView(btnCloseOne, R.id.btn_close_one, "field 'mBtnCloseOne'", Button.class);
        this.btnCloseOneView = btnCloseOne;
        btnCloseOne.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mLlTwoBtn = Utils.findRequiredViewAsType(source, R.id.ll_two_btn, "field 'mLlTwoBtn'", LinearLayout.class);
        // Bound only for clicks. Its id falls into the dialog's default case, so tapping it just
        // dismisses the dialog.
        View btnCloseTwo =  Utils.findRequiredView(source, R.id.btn_close_two, "method 'onViewClicked'");
        this.btnCloseTwoView = btnCloseTwo;
        btnCloseTwo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        WorkScheduleDetailDialog target = this.target;
        // Clearing target before the fields means a repeat call fails at the check instead of
        // touching cleared references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSvScroll = null;
        target.mTvPeriod = null;
        target.mTvDivide = null;
        target.mTvDateTitle = null;
        target.mTvDate = null;
        target.mLlContent = null;
        target.mTvContent = null;
        target.mTvStatus = null;
        target.mIvArrow = null;
        target.mTvStatusDenied = null;
        target.mTvApprovalMemo = null;
        target.mBtnRepply = null;
        target.mBtnCloseOne = null;
        target.mLlTwoBtn = null;

        // Removing the listeners drops each anonymous class's captured reference to the dialog, so
        // the views no longer keep it reachable.
        this.btnReapplyView.setOnClickListener(null);
        this.btnReapplyView = null;
        this.btnCloseOneView.setOnClickListener(null);
        this.btnCloseOneView = null;
        this.btnCloseTwoView.setOnClickListener(null);
        this.btnCloseTwoView = null;
    }
}
