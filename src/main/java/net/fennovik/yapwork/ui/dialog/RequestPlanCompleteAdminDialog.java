/*
 * Shows an admin one completed work-plan request taken from PlanDetailData. onCreate fills in the
 * dates, name, period, plan type and content, plus any earlier approval status and memo, and total
 * and average weekly work time against their hour limits. The cancel-approval section appears only
 * when the approval status index is 189. Button clicks reach onViewClicked: the detail button
 * opens PlanDetailActivity and cancel dismisses the dialog. Confirm either dismisses, or, if the
 * status is 189 and the cancel box is ticked, checks permission and memo, then passes request code
 * 449 and the memo to ResultListener. The views exist only after onCreate has bound them.
 */
package net.fennovik.yapwork.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.base.BaseDialog;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.PlanDetailData;
import net.fennovik.yapwork.data.model.PlanWorkLimitTimeData;
import net.fennovik.yapwork.ui.supervision.plan.detail.PlanDetailActivity;
import net.fennovik.yapwork.ui.views.CustomCheckBox;

import app.attendance.ByteLimitHelper;
import app.attendance.StringUtils;
import app.attendance.WorkTimeFormatter;
import app.attendance.ToastWrapper;


public class RequestPlanCompleteAdminDialog extends BaseDialog {

    private ToastWrapper toaster;

    /**
     * This is the constructor's Context, kept separately from getContext(). It is cast to Activity
     * for keyboard listening, so callers must pass an Activity.
     */
    private Context context;

    private PlanDetailData planDetail;

    private ResultListener listener;

    /**
     * When true, a confirm with the cancel box ticked shows a permission toast and the dialog
     * stays open, so the listener is never reached.
     */
    private boolean permissionDenied;

    @BindView(R.id.sv_scroll)
    NestedScrollView mSvScroll;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_divide)
    TextView mTvDivide;
    @BindView(R.id.tv_period)
    TextView mTvPeriod;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.et_memo)
    EditText mEtMemo;
    @BindView(R.id.tv_bytes)
    TextView mTvBytes;

    @BindView(R.id.tv_total_work_time)
    TextView mTvTotalWorkTime;
    @BindView(R.id.tv_limit_total_work_time)
    TextView mTvLimitTotalWorkTime;
    @BindView(R.id.tv_avg_week_work_time)
    TextView mTvAvgWeekWorkTime;
    @BindView(R.id.tv_limit_avg_week_work_time)
    TextView mTvLimitAvgWeekWorkTime;

    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.ll_status)
    LinearLayout mLlStatus;
    @BindView(R.id.tv_memo)
    TextView mTvMemo;
    @BindView(R.id.cb_cancel)
    CustomCheckBox mCbCancel;
    @BindView(R.id.ll_cancel_approve)
    LinearLayout mLlCancelApprove;


    public RequestPlanCompleteAdminDialog(Context context, boolean permissionDenied, PlanDetailData detail, ResultListener listener) {
        super(context);

        this.context = context;
        this.permissionDenied = permissionDenied;
        this.planDetail = detail;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context context = getContext();
        Window window = getWindow();
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the scroll view can still
        // reach the memo field. STATE_HIDDEN keeps the keyboard closed when the dialog first
        // appears.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        setContentView(R.layout.dialog_request_flexible_complete_admin);
        // Binding has to follow setContentView because the fields are looked up in the content
        // view. Before this call every @BindView field is null.
        ButterKnife.bind(this);
        // The cast throws ClassCastException if the dialog was built with a non-Activity context.
        // onKeyboardChanged is the callback passed in.
        listenToKeyboard((Activity) this.context, this::onKeyboardChanged);
        this.toaster = new ToastWrapper(this.context);

        mTvDate.setText(this.planDetail.getRegDate());
        mTvName.setText(this.planDetail.getUserNm());
        // The period is two "date (weekday)" pieces, start and end, combined by the between-format
        // string.
        mTvPeriod.setText(context.getString(
                R.string._text_between_swag,
                context.getString(R.string._text_between_parentheses, this.planDetail.getStrtDate(), this.planDetail.getStrtWeekNm()),
                context.getString(R.string._text_between_parentheses, this.planDetail.getEndDate(), this.planDetail.getEndWeekNm())
        ));
        mTvDivide.setText(StringUtils.fromHtml(context.getString(R.string._text_work_plan, this.planDetail.getWorkTypeDetailNm(), this.planDetail.getTermNm())));
        mTvContent.setText(this.planDetail.getConts());
        // 256 is the byte limit passed for mEtMemo, with mTvBytes supplied alongside it.
        ByteLimitHelper.setByteLimit(this.context, mEtMemo, mTvBytes, 256);

        String statusNm = this.planDetail.getAprvStatusNm();
        String memo = this.planDetail.getAprvConts();
        // The whole status block is hidden only when both the status name and the memo are blank.
        // Otherwise each line is shown or hidden on its own.
        if (StringUtils.isBlank(statusNm) && StringUtils.isBlank(memo)) {
            mLlStatus.setVisibility(View.GONE);
            mTvMemo.setVisibility(View.GONE);
        } else {
            mLlStatus.setVisibility(View.VISIBLE);
            setTextOrHide(mTvStatus, statusNm);
            setTextOrHide(mTvMemo, memo);
        }
        // getTimeData() must not return null, or the getters below throw NullPointerException.
        PlanWorkLimitTimeData timeData = this.planDetail.getTimeData();
        int sumHour = timeData.getSumHour();
        int sumMinute = timeData.getSumMinute();
        int weeklyHour = timeData.getWeeklyHour();
        int weeklyMinute = timeData.getWeeklyMinute();
        int maxSumHour = timeData.getMaxSumHour();
        int maxWeeklyHour = timeData.getMaxWeeklyHour();

        this.mTvLimitTotalWorkTime.setText(context.getString(R.string.text_slash_hour, maxSumHour));
        this.mTvLimitAvgWeekWorkTime.setText(context.getString(R.string.text_slash_hour, maxWeeklyHour));
        this.mTvTotalWorkTime.setText(WorkTimeFormatter.formatWorkTimeParts(context, new int[]{sumHour, sumMinute}, true));
        this.mTvAvgWeekWorkTime.setText(WorkTimeFormatter.formatWorkTimeParts(context, new int[]{weeklyHour, weeklyMinute}, true));
        // The time is marked selected when it exceeds the limit. That means more whole hours than
        // the maximum, or the maximum hours plus any minutes. For example, with a limit of 52,
        // 52h00m is not selected, while 52h10m and 53h00m are.
        this.mTvTotalWorkTime.setSelected( (maxSumHour < sumHour) || (maxSumHour <= sumHour && sumMinute > 0) );
        this.mTvAvgWeekWorkTime.setSelected( (maxWeeklyHour < weeklyHour) || (maxWeeklyHour <= weeklyHour && weeklyMinute > 0) );

        // The same status index 189 also gates the cancel branch in onViewClicked, so the checkbox
        // only matters when this section is visible.
        if (189 == this.planDetail.getAprvStatusIdx()) {
            mLlCancelApprove.setVisibility(View.VISIBLE);
        } else {
            mLlCancelApprove.setVisibility(View.GONE);
        }
    }

    /**
     * The visible flag is ignored, so the view scrolls to the bottom both when the keyboard opens
     * and when it closes. post defers the scroll until after the resize layout pass. The null
     * check covers a callback that arrives before binding or after unbinding.
     */
    private void onKeyboardChanged(boolean visible) {
        if (mSvScroll != null) {
            mSvScroll.post(this::scrollDown);
        }
    }

    /**
     * For a blank value the view is only hidden and keeps its previous text.
     */
    private void setTextOrHide(TextView view, String value) {
        if (!StringUtils.isBlank(value)) {
            view.setText(value);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @OnClick
    public void onViewClicked(View view) {
        Context context = getContext();
        switch (view.getId()) {
            case R.id.btn_plan_work_detail:
                context.startActivity(PlanDetailActivity.createIntent(context, this.planDetail));
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm: {
                // Any other status, or an unticked box, makes confirm a plain dismiss without
                // notifying the listener.
                if (189 == this.planDetail.getAprvStatusIdx() && this.mCbCancel.isChecked()) {
                    String memo = mEtMemo.getText().toString();
                    // Permission is checked before the memo, so a denied user sees the permission
                    // message even with an empty memo. In both toast cases the dialog stays open.
                    if (this.permissionDenied) {
                        toaster.show(context.getString(R.string.text_permission_deny));
                    } else if (StringUtils.isBlank(memo)) {
                        toaster.show(context.getString(R.string.text_cancel_hint_admin));
                    } else {
                        // A null listener is allowed, and the dialog still dismisses after a valid
                        // cancel.
                        if (listener != null) {
                            listener.onResult(449, memo);
                        }
                        dismiss();
                    }
                } else {
                    dismiss();
                }

            }
            break;
        }
    }

    private void scrollDown() {
        mSvScroll.fullScroll(View.FOCUS_DOWN);
    }


    /**
     * Receives the request code, which is only 449 from this dialog, together with the admin's
     * non-blank memo.
     */
    public interface ResultListener {
        void onResult(int requestCode, String memo);
    }

}
