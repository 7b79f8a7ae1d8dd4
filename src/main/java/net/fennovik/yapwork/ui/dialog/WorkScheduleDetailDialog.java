/*
 * Shows the details of one work-schedule plan in a dialog and lets the user close it or, for some
 * approval statuses, re-apply. The constructor only stores its inputs. onCreate sets the window to
 * resize for the keyboard, inflates and binds the layout, and fills the period, type, date,
 * content and status texts from PlanDetailData. updateStatusView then adjusts buttons, colours and
 * extra rows by approval status index. Keyboard changes scroll the content to the bottom, and
 * every button click dismisses the dialog, calling the re-apply listener first when the re-apply
 * button was tapped.
 */
package net.fennovik.yapwork.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.base.BaseDialog;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.PlanDetailData;

import app.attendance.StringUtils;


public class WorkScheduleDetailDialog extends BaseDialog {

    @BindView(R.id.sv_scroll)
    NestedScrollView mSvScroll;
    @BindView(R.id.tv_period)
    TextView mTvPeriod;
    @BindView(R.id.tv_divide)
    TextView mTvDivide;
    @BindView(R.id.tv_date_title)
    TextView mTvDateTitle;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;
    @BindView(R.id.tv_status_denied)
    TextView mTvStatusDenied;
    @BindView(R.id.tv_approval_memo)
    TextView mTvApprovalMemo;
    @BindView(R.id.btn_reapply)
    Button mBtnRepply;
    @BindView(R.id.btn_close_one)
    Button mBtnCloseOne;
    @BindView(R.id.ll_two_btn)
    LinearLayout mLlTwoBtn;

    /**
     * This context is cast to Activity in onCreate, so the dialog must be built from an Activity
     * or that cast throws ClassCastException. It is also used for strings and colours.
     */
    private Context context;
    private OnReapplyListener reapplyListener;

    /**
     * Chooses the re-apply button label: true gives the edit-request text, and false gives the
     * edit-register text.
     */
    private boolean isRequest;
    private PlanDetailData planDetail;

    /**
     * isRequest is a boxed Boolean that is unboxed into the field, so passing null throws
     * NullPointerException here.
     */
    public WorkScheduleDetailDialog(Context context, Boolean isRequest, PlanDetailData planDetailData, OnReapplyListener listener) {
        super(context);

        this.context = context;
        this.isRequest = isRequest;
        planDetail = planDetailData;
        reapplyListener = listener;
    }

    // keeps the content scrolled to the bottom whenever the keyboard opens or closes
    private void onKeyboardChanged(boolean opened) {
        // Skipped while the scroll view is not yet bound.
        if (mSvScroll != null) {
            // Posting defers the scroll until after the pending layout pass, so it reaches the
            // bottom of the resized content.
            mSvScroll.post(() -> scrollDown());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // STATE_HIDDEN keeps the keyboard closed when the dialog opens. ADJUST_RESIZE shrinks the
        // window when the keyboard appears, so the scroll view can bring the bottom into view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.dialog_work_schedule_detail);
        ButterKnife.bind(this);

        // listenToKeyboard comes from BaseDialog. The callback receives whether the keyboard is
        // open.
        listenToKeyboard((Activity) context, b -> onKeyboardChanged(b));

        // Each of these lines merges two plan fields through a two-argument format string
        // resource.
        mTvPeriod.setText(context.getString(R.string._text_between_swag_enter, planDetail.getStrtDate(), planDetail.getEndDate()));
        mTvDivide.setText(context.getString(R.string._text_between_space, planDetail.getWorkTypeDetailNm(), planDetail.getTermNm()));
        mTvDate.setText(context.getString(R.string._text_between_parentheses, planDetail.getRegDate(), planDetail.getRegWeekNm()));
        mTvContent.setText(planDetail.getConts());
        mTvStatus.setText(planDetail.getAprvStatusNm());
        if (isRequest) {
            mBtnRepply.setText(context.getString(R.string.action_edit_request));
        } else {
            mBtnRepply.setText(context.getString(R.string.action_edit_regist));
        }

        // The memo shows only when the approval content is non-blank. updateStatusView runs
        // afterwards and hides it again for statuses 188 and 192.
        if (!StringUtils.isBlank(planDetail.getAprvConts())) {
            mTvApprovalMemo.setText(planDetail.getAprvConts());
            mTvApprovalMemo.setVisibility(View.VISIBLE);
        } else {
            mTvApprovalMemo.setVisibility(View.GONE);
        }

        // Must run after the texts above, because status 449 overwrites mTvStatus and status 193
        // replaces the date title.
        updateStatusView(planDetail.getAprvStatusIdx());
    }

    @OnClick
    public void onViewClicked(View v) {
        switch (v.getId()) {
            // This case has no break, so after the listener gets the plan, control falls into
            // default and the dialog is dismissed just as for the close buttons.
            case R.id.btn_reapply:
                if (reapplyListener != null) {
                    reapplyListener.onReapply(planDetail);
                }
            default:
                break;
        }
        dismiss();
    }

    /**
     * fullScroll with FOCUS_DOWN jumps to the bottom of the scroll view's content.
     */
    private void scrollDown() {
        mSvScroll.fullScroll(View.FOCUS_DOWN);
    }


    public interface OnReapplyListener {
        void onReapply(PlanDetailData planDetail);
    }

    /**
     * Only the listed indexes change anything; any other index leaves the layout's default
     * visibilities and colours. Each listed case chooses between the single close button and the
     * two-button row, so exactly one of them is visible.
     */
    private void updateStatusView(int statusIdx) {
        switch (statusIdx) {
            case 188:
                mBtnCloseOne.setVisibility(View.VISIBLE);
                mLlTwoBtn.setVisibility(View.GONE);
                mTvApprovalMemo.setVisibility(View.GONE);
                mTvStatus.setTextColor(ContextCompat.getColor(context, R.color.blue_749bfa_cc));
                break;
            case 189:
                mBtnCloseOne.setVisibility(View.VISIBLE);
                mLlTwoBtn.setVisibility(View.GONE);
                mTvStatus.setTextColor(ContextCompat.getColor(context, R.color.gray_4f4f54_ff));
                break;
            case 190:
                mBtnCloseOne.setVisibility(View.GONE);
                mLlTwoBtn.setVisibility(View.VISIBLE);
                mTvStatus.setTextColor(ContextCompat.getColor(context, R.color.red_eb6f6f_ff));
                break;
            case 192:
                mBtnCloseOne.setVisibility(View.GONE);
                mLlTwoBtn.setVisibility(View.VISIBLE);
                mTvApprovalMemo.setVisibility(View.GONE);
                mTvStatus.setTextColor(ContextCompat.getColor(context, R.color.blue_749bfa_cc));
                break;
            case 193:
                mBtnCloseOne.setVisibility(View.VISIBLE);
                mLlTwoBtn.setVisibility(View.GONE);
                // Status 193 swaps the date title text and hides the content row entirely.
                mTvDateTitle.setText(context.getString(R.string.text_register_date_colon));
                mLlContent.setVisibility(View.GONE);
                mTvStatus.setTextColor(ContextCompat.getColor(context, R.color.green_7bdfa8_ff));
                break;
            // Status 449 puts the approve string in mTvStatus and moves the plan's own status name
            // into mTvStatusDenied, revealing that view and the arrow.
            case 449:
                mBtnCloseOne.setVisibility(View.VISIBLE);
                mLlTwoBtn.setVisibility(View.GONE);
                mIvArrow.setVisibility(View.VISIBLE);
                mTvStatusDenied.setVisibility(View.VISIBLE);
                mTvStatus.setText(context.getString(R.string.text_approve));
                mTvStatusDenied.setText(planDetail.getAprvStatusNm());
                mTvStatus.setTextColor(ContextCompat.getColor(context, R.color.gray_4f4f54_ff));
                break;
            default:
                break;
        }
    }
}
