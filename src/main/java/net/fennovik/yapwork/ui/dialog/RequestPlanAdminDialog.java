/*
 * Lets an administrator approve or return a submitted work plan. onCreate fills the dates, type,
 * content and worked-versus-limit hours from PlanDetailData, and it marks a total or weekly figure
 * as selected once it passes its hour limit. Confirm applies the same permission, choice and memo
 * checks as the request approval dialog before it calls the listener and dismisses; a third button
 * opens the plan detail screen. The keyboard handling scrolls the content to the bottom whenever
 * the keyboard changes.
 */
package net.fennovik.yapwork.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.attendance.ByteLimitHelper;
import app.attendance.StringUtils;
import app.attendance.ToastWrapper;
import app.attendance.WorkTimeFormatter;
import app.base.BaseDialog;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.PlanDetailData;
import net.fennovik.yapwork.data.model.PlanWorkLimitTimeData;
import net.fennovik.yapwork.ui.supervision.plan.detail.PlanDetailActivity;


/**
 * Fields are assigned by a view binding through ButterKnife.bind, so they must stay non-private.
 */
public class RequestPlanAdminDialog extends BaseDialog {
    @BindView(R.id.tv_date) TextView mTvDate;
    @BindView(R.id.tv_name) TextView mTvName;
    @BindView(R.id.tv_divide) TextView mTvDivide;
    @BindView(R.id.tv_period) TextView mTvPeriod;
    @BindView(R.id.tv_content) TextView mTvContent;
    @BindView(R.id.et_memo) EditText mEtMemo;
    @BindView(R.id.tv_bytes) TextView mTvBytes;
    @BindView(R.id.rg_request_status) RadioGroup mRgRequestStatus;
    @BindView(R.id.sv_scroll) NestedScrollView mSvScroll;
    @BindView(R.id.tv_limit_total_work_time) TextView mTvLimitTotalWorkTime;
    @BindView(R.id.tv_limit_avg_week_work_time) TextView mTvLimitAvgWeekWorkTime;
    @BindView(R.id.tv_total_work_time) TextView mTvTotalWorkTime;
    @BindView(R.id.tv_avg_week_work_time) TextView mTvAvgWeekWorkTime;

    /**
     * When true, confirm shows only a permission toast and never calls the listener.
     */
    private boolean permissionDenied;

    private PlanDetailData planDetailData;
    private ResultListener resultListener;

    private Context context;
    private ToastWrapper toast;

    /**
     * Only stores its arguments; the context must be an Activity for the keyboard listener in
     * onCreate.
     */
    public RequestPlanAdminDialog(Context context, boolean denied, PlanDetailData data, ResultListener listener) {
        super(context);

        this.context = context;
        this.permissionDenied = denied;
        this.planDetailData = data;
        this.resultListener = listener;
    }

    /**
     * isOpening is ignored, so the view scrolls down on both open and close; posting waits for the
     * resized layout.
     */
    private void onKeyboardChanged(final boolean isOpening) {
        if(mSvScroll != null) {
            mSvScroll.post(() -> scrollDownForKeyboard());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This local shadows the field: getContext() serves the string lookups, while this.context
        // serves the Activity cast and the toast.
        final Context context = getContext();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setContentView(R.layout.dialog_request_flexible_admin);

        ButterKnife.bind(this);

        listenToKeyboard((Activity)this.context, isOpen -> onKeyboardChanged(isOpen));

        toast = new ToastWrapper(this.context);

        mTvDate.setText(planDetailData.getRegDate());
        mTvName.setText(planDetailData.getUserNm());
        // The period is "start date (weekday)" and "end date (weekday)" joined by
        // _text_between_swag.
        mTvPeriod.setText(context.getString(R.string._text_between_swag,
                context.getString(R.string._text_between_parentheses, planDetailData.getStrtDate(), planDetailData.getStrtWeekNm()),
                context.getString(R.string._text_between_parentheses, planDetailData.getEndDate(), planDetailData.getEndWeekNm())
        ));
        mTvDivide.setText(StringUtils.fromHtml(context.getString(R.string._text_work_plan, planDetailData.getWorkTypeDetailNm(), planDetailData.getTermNm())));
        mTvContent.setText(planDetailData.getConts());

        ByteLimitHelper.setByteLimit(this.context, mEtMemo, mTvBytes, 256);

        // getTimeData() must be non-null, because every field below reads from it.
        PlanWorkLimitTimeData plwlti = planDetailData.getTimeData();

        final int totalHour = plwlti.getSumHour();
        final int totalMin = plwlti.getSumMinute();

        final int avgHour = plwlti.getWeeklyHour();
        final int avgMin = plwlti.getWeeklyMinute();

        // Limits are whole hours with no minute part, which is why the comparison below also
        // checks the minutes.
        final int limitTotalHour = plwlti.getMaxSumHour();
        final int limitAvgHour = plwlti.getMaxWeeklyHour();


        mTvLimitTotalWorkTime.setText(context.getString(R.string.text_slash_hour, limitTotalHour));
        mTvLimitAvgWeekWorkTime.setText(context.getString(R.string.text_slash_hour, limitAvgHour));
        mTvTotalWorkTime.setText(WorkTimeFormatter.formatWorkTimeParts(context, new int[] {totalHour, totalMin}, true));
        mTvAvgWeekWorkTime.setText(WorkTimeFormatter.formatWorkTimeParts(context, new int[]{avgHour, avgMin}, true));

        // Over the limit means more hours, or equal hours with any minutes: limit 52 with 52h 0m
        // is not selected, 52h 10m is selected, 53h 0m is selected, 51h 59m is not.
        mTvTotalWorkTime.setSelected(limitTotalHour < totalHour || (limitTotalHour <= totalHour && totalMin > 0) ? true : false);
        mTvAvgWeekWorkTime.setSelected(limitAvgHour < avgHour || (limitAvgHour <= avgHour && avgMin > 0) ? true : false);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm, R.id.btn_plan_work_detail})
    public void onViewClicked(View view) {
        switch(view.getId()) {
            case R.id.btn_cancel:
                this.dismiss();
                break;
            case R.id.btn_confirm:
                int status = -1;

                switch (mRgRequestStatus.getCheckedRadioButtonId()) {
                    case R.id.rb_approve:
                        status = 189;
                        break;
                    case R.id.rb_return:
                        status = 190;
                        break;
                }

                String memo = mEtMemo.getText().toString();

                // The permission check comes first, then a missing choice; a memo is required only
                // for return (190).
                if(permissionDenied) {
                    toast.show(getContext().getString(R.string.text_permission_deny));
                } else if(status == -1) {
                    toast.show(getContext().getString(R.string.text_request_status_hint));
                } else if(StringUtils.isBlank(memo) && status == 190) {
                    toast.show(getContext().getString(R.string.text_except_hint_admin));
                } else {
                    if(this.resultListener != null)
                        this.resultListener.onResult(status, memo);

                    dismiss();
                }
                break;

            case R.id.btn_plan_work_detail:
                // Opens the detail screen with the same plan data and leaves this dialog open
                // underneath.
                getContext().startActivity(PlanDetailActivity.createIntent(getContext(), planDetailData));
                break;
        }
    }

    private void scrollDownForKeyboard() {
        mSvScroll.fullScroll(View.FOCUS_DOWN);
    }

    /**
     * status is 189 for approve or 190 for return; reason is the memo as typed and may be empty
     * when approving.
     */
    public interface ResultListener {
        void onResult(int status, String reason);
    }
}
