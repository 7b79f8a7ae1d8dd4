/*
 * Shows one pending request to an administrator so they can approve or return it with a memo. The
 * constructor only stores the request, the caller's context, a permission flag and a result
 * listener; onCreate then inflates the layout, binds the views and fills them from RequestData,
 * and it picks which rows to show from the request type index. The confirm button checks the
 * permission flag, the radio choice and the memo, in that order, before it reports a status code
 * and the memo to the listener and closes. While the keyboard is up, the scroll view is moved to
 * its bottom so the memo field stays in view.
 */
package net.fennovik.yapwork.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import app.attendance.ByteLimitHelper;
import app.attendance.DeviceUtils;
import app.attendance.ListUtil;
import app.attendance.StringUtils;
import app.attendance.ToastWrapper;
import app.base.BaseDialog;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.RequestData;


/*
 * 신청 관리 다이얼로그
 * */
public class RequestAdminDialog extends BaseDialog {
    /**
     * Assigned directly by RequestAdminDialog_ViewBinding, so these fields must stay non-private
     * and keep these types, or binding fails.
     */
    @BindView(R.id.tv_date) TextView mTvDate;
    @BindView(R.id.tv_name) TextView mTvName;
    @BindView(R.id.tv_divide) TextView mTvDivide;
    @BindView(R.id.tv_period) TextView mTvPeriod;
    @BindView(R.id.tv_time) TextView mTvTime;
    @BindView(R.id.ll_time) LinearLayout mLlTime;
    @BindView(R.id.tv_update_work_time) TextView mTvUpdateWorkTime;
    @BindView(R.id.tv_work_time) TextView mTvWorkTime;
    @BindView(R.id.ll_work_time) LinearLayout mLlWorkTime;
    @BindView(R.id.tv_content) TextView mTvContent;
    @BindView(R.id.et_memo) EditText mEtMemo;
    @BindView(R.id.tv_bytes) TextView mTvBytes;
    @BindView(R.id.rg_request_status) RadioGroup mRgRequestStatus;
    @BindView(R.id.sv_scroll) NestedScrollView mSvScroll;
    @BindView(R.id.rv_remaining_days) RecyclerView rvRemainingDays;

    /**
     * Source of every text in onCreate; it must be non-null before the dialog is shown.
     */
    private RequestData requestData;

    /**
     * When true, confirm only shows a toast and never reaches the listener, even though the form
     * can still be filled in.
     */
    private boolean permissionDenied;
    /**
     * May be null; confirm then just dismisses after the checks pass.
     */
    private ResultListener resultListener;

    /**
     * The constructor's context is kept because it is cast to Activity for listenToKeyboard and
     * used for the toast and string lookups.
     */
    private Context context;
    private ToastWrapper toast;

    public RequestAdminDialog(Context context, boolean denied,
                              RequestData data, ResultListener listener) {
        super(context);

        this.context = context;
        this.permissionDenied = denied;
        this.requestData = data;
        this.resultListener = listener;
    }

    /**
     * isOpening is not read, so the view scrolls down both when the keyboard opens and when it
     * closes; the null check covers calls that come before binding or after unbinding.
     */
    private void onKeyboardChanged(final boolean isOpening) {
        if(mSvScroll != null) {
            // Posting waits for the layout pass that ADJUST_RESIZE triggers, so fullScroll reaches
            // the new bottom instead of the old one.
            mSvScroll.post(() -> scrollDownForKeyboard());
        }
    }

    @SuppressLint("StringFormatMatches")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The keyboard starts hidden and the window shrinks when it opens, which is why the
        // scroll-down in onKeyboardChanged is needed.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setContentView(R.layout.dialog_request_admin);

        // Must come after setContentView, because the required views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        // The constructor's context must be an Activity or this cast throws.
        listenToKeyboard((Activity)context, isOpen -> onKeyboardChanged(isOpen));

        toast = new ToastWrapper(context);

        List<String> dates = DeviceUtils.formatExceptDatesPlain(context, requestData.getDateList());

        mTvName.setText(requestData.getUserNm());
        // The formatted dates are joined with the text_enter string as the separator.
        mTvPeriod.setText(StringUtils.join(context.getString(R.string.text_enter), dates));

        mTvDate.setText(getContext().getString(R.string._text_between_parentheses,
                requestData.getReqDate(), requestData.getReqWeekNm()));

        String time1 = requestData.getStrtTime();
        String time2 = requestData.getEndTime();

        // With start and end both set, they go into _text_between_swag; when either is blank,
        // StringUtils.orDefault picks from the two instead.
        if(StringUtils.isBlank(time1) == false && StringUtils.isBlank(time2) == false)
            time1 = getContext().getString(R.string._text_between_swag, time1, time2);
        else
            time1 = StringUtils.orDefault(time1, time2);

        // A non-blank time is paired with the work type name through _text_between_parentheses;
        // otherwise only the work type name is shown.
        if(StringUtils.isBlank(time1) == false)
            time1 = getContext().getString(R.string._text_between_parentheses, requestData.getWorkTypeNm(), time1);
        else
            time1 = requestData.getWorkTypeNm();

        mTvTime.setText(time1);
        // A blank before or after time falls back to the text_uncheck string.
        mTvWorkTime.setText(StringUtils.orDefault(requestData.getModBefTime(), context.getString(R.string.text_uncheck)));
        mTvUpdateWorkTime.setText(StringUtils.orDefault(requestData.getModAftrTime(), context.getString(R.string.text_uncheck)));
        mTvContent.setText(requestData.getReqConts());

        // Set only in case 277; for every other type it stays 0, so the day suffix below is
        // skipped.
        float dayTime = 0L;
        // Hidden by default; only type 277 with a non-empty holiday list shows it.
        rvRemainingDays.setVisibility(View.GONE);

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

                // With no holiday list, the time row is shown again so the vacation request still
                // has a time line.
                if(!ListUtil.isEmpty(requestData.getHolidayList())) {
                    rvRemainingDays.setVisibility(View.VISIBLE);
                    rvRemainingDays.setAdapter(new RemainVacationAdapter(requestData.getHolidayList()));
                } else {
                    mLlTime.setVisibility(View.VISIBLE);
                    mLlWorkTime.setVisibility(View.GONE);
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

        // Three outcomes: blank reason shows the type name alone; a reason with dayTime 1.5
        // appends the comma string and _text_day(1.5) and renders the colored HTML; a reason with
        // dayTime 0 gives "type (reason)" through _text_between_parentheses.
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

        // The memo field, its byte counter view and the limit of 256 are handed to
        // ByteLimitHelper.
        ByteLimitHelper.setByteLimit(context, mEtMemo, mTvBytes, 256);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch(view.getId()) {
            case R.id.btn_cancel:
                this.dismiss();
                break;
            case R.id.btn_confirm:
                // -1 stays when no radio button is checked, or when one with another id is
                // checked.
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

                // Order matters: the permission check wins over the other checks, and a memo is
                // required only when return (190) is chosen, so approve may send an empty memo.
                if(permissionDenied) {
                    toast.show(getContext().getString(R.string.text_permission_deny));
                } else if(status == -1) {
                    toast.show(getContext().getString(R.string.text_request_status_hint));
                } else if(StringUtils.isBlank(memo) && status == 190) {
                    toast.show(getContext().getString(R.string.text_except_hint_admin));
                } else {
                    // The listener runs before dismiss, so it still sees the dialog as showing.
                    if(this.resultListener != null)
                        this.resultListener.onResult(status, memo);

                    dismiss();
                }
                break;
        }
    }

    private void scrollDownForKeyboard() {
        mSvScroll.fullScroll(View.FOCUS_DOWN);
    }

    /**
     * status is 189 for approve or 190 for return, and reason is the memo text as typed.
     */
    public interface ResultListener {
        void onResult(int status, String reason);
    }
}
