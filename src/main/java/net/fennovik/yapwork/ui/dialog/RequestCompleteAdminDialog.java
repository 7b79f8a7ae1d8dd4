/*
 * Shows an already handled request in read-only form, with its processing status and approver
 * memo. onCreate fills the same request details as the approval dialog from RequestData and picks
 * visible rows by request type index; it then shows the status block only when a status or memo
 * exists. The close button is the only action and simply dismisses; no result is reported back.
 */
package net.fennovik.yapwork.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import app.attendance.DeviceUtils;
import app.attendance.ListUtil;
import app.attendance.StringUtils;
import app.base.BaseDialog;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.RequestData;

/**
 * 신청관리 다이어로그
 */
public class RequestCompleteAdminDialog extends BaseDialog {
    /**
     * Assigned directly by RequestCompleteAdminDialog_ViewBinding, so these fields must stay
     * non-private.
     */
    @BindView(R.id.tv_date) TextView mTvDate;
    @BindView(R.id.tv_name) TextView mTvName;
    @BindView(R.id.tv_divide) TextView mTvDivide;
    @BindView(R.id.tv_period) TextView mTvPeriod;
    @BindView(R.id.tv_time) TextView mTvTime;
    @BindView(R.id.tv_work_time) TextView mTvWorkTime;
    @BindView(R.id.tv_update_work_time) TextView mTvUpdateWorkTime;
    @BindView(R.id.ll_work_time) LinearLayout mLlWorkTime;
    @BindView(R.id.ll_time) LinearLayout mLlTime;
    @BindView(R.id.tv_content) TextView mTvContent;
    @BindView(R.id.tv_status) TextView mTvStatus;
    @BindView(R.id.tv_memo) TextView mTvMemo;
    @BindView(R.id.ll_status) LinearLayout mLlStatus;
    @BindView(R.id.rv_remaining_days) RecyclerView rvRemainingDays;

    /**
     * Read only in onCreate; it must be non-null by then.
     */
    private RequestData requestData;

    /**
     * Takes no listener, because nothing is reported back.
     */
    public RequestCompleteAdminDialog(Context context, RequestData data) {
        super(context);

        requestData = data;
    }

    /**
     * A blank value hides the view and leaves any earlier text in place; a non-blank value is set
     * and the view made visible again.
     */
    private void setTextOrHide(TextView target, String value) {
        if(StringUtils.isBlank(value) == false) {
            target.setText(value);
            target.setVisibility(View.VISIBLE);
        } else {
            target.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_request_complete_admin);
        ButterKnife.bind(this);

        // No Activity cast happens here, so the dialog's own context is enough.
        final Context context = getContext();

        List<String> dates = DeviceUtils.formatExceptDatesPlain(context, requestData.getDateList());
        // Stays 0 except in case 277, which turns off the day suffix in the type text below.
        float dayTime = 0L;
        rvRemainingDays.setVisibility(View.GONE);

        mTvName.setText(requestData.getUserNm());
        mTvPeriod.setText(StringUtils.join(context.getString(R.string.text_enter), dates));

        mTvDate.setText(getContext().getString(R.string._text_between_parentheses,
                requestData.getReqDate(), requestData.getReqWeekNm()));
        // Only the work type name is shown, without start or end times.
        mTvTime.setText(requestData.getWorkTypeNm());
        mTvWorkTime.setText(StringUtils.orDefault(requestData.getModBefTime(), context.getString(R.string.text_uncheck)));
        mTvUpdateWorkTime.setText(StringUtils.orDefault(requestData.getModAftrTime(), context.getString(R.string.text_uncheck)));
        mTvContent.setText(requestData.getReqConts());

        // 신청 유형에 따라서 보여지는 내용을 변경한다.
        switch (requestData.getReqTypeIdx()) {
            case 276:
            case 279:
                mLlTime.setVisibility(View.VISIBLE);
                mLlWorkTime.setVisibility(View.GONE);
                break;
            case 277:   // 휴가 신청
                dayTime = requestData.getHolidayTime();
                mLlTime.setVisibility(View.GONE);
                mLlWorkTime.setVisibility(View.GONE);

                // With an empty holiday list, both time rows and the list stay hidden for this
                // type.
                if(!ListUtil.isEmpty(requestData.getHolidayList())) {
                    rvRemainingDays.setVisibility(View.VISIBLE);
                    rvRemainingDays.setAdapter(new RemainVacationAdapter(requestData.getHolidayList()));
                }

                break;
            case 278:   // 근무 정정
                mLlTime.setVisibility(View.VISIBLE);
                mLlWorkTime.setVisibility(View.VISIBLE);
                break;
            default:
                mLlTime.setVisibility(View.VISIBLE);
                mLlWorkTime.setVisibility(View.GONE);
                break;
        }

        String reqTypeNm = requestData.getReqTypeNm();
        String reasonNm = requestData.getReasonNm();

        // Same three-way choice as in the approval dialog: type only, colored "type, reason, days"
        // when dayTime is above 0, or "type (reason)".
        if(StringUtils.isBlank(reasonNm) == false) {
            if(dayTime > 0L) {
                reasonNm = reasonNm + context.getString(R.string.text_comma_space) + context.getString(R.string._text_day, dayTime);
                mTvDivide.setText(StringUtils.fromHtml(context.getString(R.string._text_color_4f4f54_749bfa, reqTypeNm, reasonNm)));
            } else {
                String tempReason = context.getString(R.string._text_between_parentheses, reqTypeNm, reasonNm);
                mTvDivide.setText(tempReason);
            }
        } else {
            mTvDivide.setText(reqTypeNm);
        }

        String status = requestData.getStatusNm();
        String memo = requestData.getAprvConts();

        // Example: status set and memo blank shows the block, shows the status row and hides the
        // memo row; both blank hides the whole block.
        if(StringUtils.isBlank(status) && StringUtils.isBlank(memo)) {
            mLlStatus.setVisibility(View.GONE);
        } else {
            mLlStatus.setVisibility(View.VISIBLE);
            setTextOrHide(mTvStatus, status);
            setTextOrHide(mTvMemo, memo);
        }
    }

    @OnClick(R.id.btn_close)
    public void onViewClicked() {
        dismiss();
    }
}
