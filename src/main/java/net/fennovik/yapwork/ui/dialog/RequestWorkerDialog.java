/*
 * Shows a worker a read-only view of one RequestData. onCreate picks the title and time line by
 * request type index: 277 gives a day count, while 276 and 279 give a work type with an optional
 * time range. It then lists the requested dates one per line and shows the reason, with a day
 * total when the hours are positive. It also fills in the reporting date, content, the status
 * coloured by its index and the approver's memo, and caps the scroll area at 313dp. Only the close
 * button acts, and it dismisses the dialog.
 */
package net.fennovik.yapwork.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseDialog;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.ExceptDateData;
import net.fennovik.yapwork.data.model.RequestData;

import app.attendance.StringUtils;
import app.attendance.ColorUtils;
import app.attendance.DeviceUtils;
import app.attendance.ViewHeightUtils;

public class RequestWorkerDialog extends BaseDialog {

    @BindView(R.id.sv_scroll)
    NestedScrollView mSvScroll;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_period)
    TextView mTvPeriod;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_divide)
    TextView mTvDivide;
    @BindView(R.id.tv_time_title)
    TextView mTvTimeTitle;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_reporting_date)
    TextView mTvReportingDate;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_approval_progress)
    TextView mTvApprovalProgress;
    @BindView(R.id.tv_memo)
    TextView mTvMemo;

    private RequestData request;

    public RequestWorkerDialog(Context context, RequestData request) {
        super(context);
        this.request = request;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_request_worker);
        ButterKnife.bind(this);

        Context context = getContext();

        // totalHours stays 0 for every type except 277, so the reason line below is then shown
        // plain.
        float totalHours = 0;
        // Any other type index leaves the title, time title and time views at their layout
        // defaults.
        switch (this.request.getReqTypeIdx()) {
            case 277:              // 휴가
                mTvTitle.setText(context.getString(R.string.text_vacation_request_content));
                mTvTimeTitle.setText(context.getString(R.string.text_use_day_colon));

                // The holiday time is kept for the reason line further down. The time row shows
                // getUseDay() instead.
                totalHours = this.request.getHolidayTime();
                mTvTime.setText(context.getString(R.string._text_day, this.request.getUseDay()));
                break;

            // Both 276 and 279 use the work title. The time title is not set here, so it keeps its
            // layout text.
            case 276:
            case 279:
                mTvTitle.setText(context.getString(R.string.text_work_request_content));

                String startTime = this.request.getStrtTime();
                String endTime = this.request.getEndTime();
                String time;
                // With both times present, they are joined by the between format. Otherwise both
                // are handed to StringUtils.orDefault.
                if (!StringUtils.isBlank(startTime) && !StringUtils.isBlank(endTime)) {
                    time = context.getString(R.string._text_between_swag, startTime, endTime);
                } else {
                    time = StringUtils.orDefault(startTime, endTime);
                }
                // A non-blank time is wrapped as "work type (time)". Otherwise the work type name
                // alone is shown.
                if (!StringUtils.isBlank(time)) {
                    time = context.getString(R.string._text_between_parentheses, this.request.getWorkTypeNm(), time);
                } else {
                    time = this.request.getWorkTypeNm();
                }
                mTvTime.setText(time);
                break;
        }
        mTvType.setText(this.request.getReqTypeNm());

        List<String> dateList = new ArrayList<>();
        // getDateList() must not be null. Each date is paired with its weekday, and the entries
        // are joined by the text_enter string, one per line.
        for (ExceptDateData data : this.request.getDateList()) {
            dateList.add(StringUtils.parenthesize(context, data.getDate(), data.getWeekNm()));
        }
        mTvPeriod.setText(StringUtils.join(context.getString(R.string.text_enter), dateList));

        // Only a positive total adds the coloured day count after the reason. Zero or negative
        // values show the reason alone.
        if (totalHours > 0 ) {
            mTvDivide.setText(StringUtils.fromHtml(context.getString(
                    R.string._text_color_4f4f54_749bfa,
                    this.request.getReasonNm(),
                    context.getString(R.string._text_day, totalHours))));
        } else {
            mTvDivide.setText(this.request.getReasonNm());
        }

        mTvReportingDate.setText(getContext().getString(R.string._text_between_parentheses, this.request.getReqDate(), this.request.getReqWeekNm()));
        mTvContent.setText(this.request.getReqConts());
        mTvApprovalProgress.setText(this.request.getStatusNm());
        int statusIdx = this.request.getStatusIdx();
        String statusNm = this.request.getStatusNm();
        // The status text is coloured by ColorUtils.getStatusColor for its index. A blank status
        // name hides the row instead.
        setStatusText(context, mTvApprovalProgress, statusNm, statusIdx);

        mTvMemo.setText(this.request.getAprvConts());
        // The memo row is hidden when the approver's memo is blank.
        mTvMemo.setVisibility(StringUtils.isBlank(this.request.getAprvConts()) ? View.GONE : View.VISIBLE);

        // 313dp is converted to pixels for this device and passed to ViewHeightUtils.postMaxHeight
        // for the scroll view, which limits how tall the dialog can grow.
        int maxHeight = DeviceUtils.dpToPx(getContext(),313);
        ViewHeightUtils.postMaxHeight(mSvScroll,maxHeight);
    }

    /**
     * A blank value only hides the view, so neither its text nor its colour changes.
     */
    private void setStatusText(Context context, TextView view, String value, int statusIdx) {
        if (!StringUtils.isBlank(value)) {
            view.setText(value);
            view.setTextColor(ColorUtils.getColor(context, ColorUtils.getStatusColor(statusIdx)));
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }


    /**
     * The close button is the only bound click, and it simply closes the dialog.
     */
    @OnClick(R.id.btn_close)
    public void onViewClicked() {
        dismiss();
    }
}
