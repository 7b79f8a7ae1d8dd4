/*
 * Bottom sheet in which an administrator picks a week-long date range from three presets (this
 * week, last week or the week before) and confirms it through the title bar. The constructor's
 * texts and preset index are applied in onCreate. A preset then rewrites both date buttons, and
 * setPeriod keeps the stored index, the button highlight and the divider state in step. Confirming
 * passes the current button texts and the index to the listener and closes the sheet.
 */
package net.fennovik.yapwork.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.base.BaseBottomSheetDialog;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.ui.views.TitleBar;

import app.attendance.DateHelper;
import app.attendance.ToastWrapper;
import app.attendance.DeviceUtils;

/**
 *  관리자용 주 단위 날짜 선택 팝업
 *
 */
public class SelectDayAdminPeriodDialog extends BaseBottomSheetDialog {

    /**
     * 날짜 선택이 완료된 경우
     *
     */
    public interface DateRangeListener {
        /**
         * startDate and endDate are the date-button texts as shown. index is 0 to 2 for a week
         * preset, or -1 when the range is the one the caller passed in.
         */
        void onDateRangeSelected(String startDate, String endDate, int index);
    }
    @BindView(R.id.tb_header)
    TitleBar mTitleBar;
    @BindViews({R.id.v_one, R.id.v_two})
    View[] mDividerDate;
    @BindViews({R.id.btn_start_date, R.id.btn_end_date})
    Button[] mBtnDate;
    @BindViews({R.id.btn_this_week, R.id.btn_last_week, R.id.btn_two_last_week})
    Button[] mBtnPeriod;

    private DateRangeListener listener;
    private String startDateText;
    private String endDateText;
    /**
     * Current preset: 0 this week, 1 last week, 2 two weeks ago, -1 none. After construction only
     * setPeriod changes it.
     */
    private int periodIndex;
    private ToastWrapper messageHelper;

    /**
     * Only stores its arguments, because the views do not exist until onCreate binds them; the
     * texts and index are applied there.
     */
    public SelectDayAdminPeriodDialog(Context context ,DateRangeListener listener, String startDateText, String endDateText, int periodIndex) {
        super(context);
        this.listener = listener;
        this.startDateText = startDateText;
        this.endDateText = endDateText;
        this.periodIndex = periodIndex;
    }

    /**
     * Title-bar callback. Index 1 reports the button texts rather than the constructor texts, so a
     * preset tap is reflected. Every index closes the sheet, and no range check is made here.
     */
    private void confirmSelection(int index) {
        // 1: 확인
        if (index == 1) {
            if (listener != null) {
                listener.onDateRangeSelected(mBtnDate[0].getText().toString(), mBtnDate[1].getText().toString(), periodIndex);
            }
        }
        dismiss();
    }

    /**
     * The field is stored first because updateDividers reads it rather than taking a parameter.
     */
    private void setPeriod(int index) {
        this.periodIndex = index;
        DeviceUtils.selectView(mBtnPeriod, periodIndex);
        updateDividers();
    }

    /**
     * Maps the preset to arguments for DeviceUtils.setViewsSelected on the two divider views.
     * Values outside -1 to 2 leave the dividers as they are.
     */
    private void updateDividers() {
        switch (periodIndex) {
            case -1:
                DeviceUtils.setViewsSelected(mDividerDate, -1, false);
                break;
            case 0:
                DeviceUtils.setViewsSelected(mDividerDate, 0, false);
                break;
            case 1:
                DeviceUtils.setViewsSelected(mDividerDate, -1, true);
                break;
            case 2:
                DeviceUtils.setViewsSelected(mDividerDate, 1, false);
                break;
        }
    }

    /**
     * Both dates start as today, so this week runs from its Sunday to today, while the two earlier
     * presets span Sunday to Saturday. Any index outside 0 to 2 leaves both buttons showing today.
     */
    private void updateDateButtons(int index) {
        Context context = getContext();
        String startDate = DateHelper.getTodayText(context);
        String endDate = DateHelper.getTodayText(context);
        switch (index) {
            case 0:
                startDate = DateHelper.getThisWeekSunday(context);
                break;
            case 1:
                startDate = DateHelper.getLastWeekSunday(context);
                endDate = DateHelper.getLastWeekSaturday(context);
                break;
            case 2:
                startDate = DateHelper.getTwoWeeksAgoSunday(context);
                endDate = DateHelper.getTwoWeeksAgoSaturday(context);
                break;
        }
        mBtnDate[0].setText(startDate);
        mBtnDate[1].setText(endDate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_day_admin_period);
        // Binding must come before any use of the view fields below.
        ButterKnife.bind(this);

        messageHelper =new ToastWrapper(getContext());

        mBtnDate[0].setText(startDateText);
        mBtnDate[1].setText(endDateText);

        // Title-bar taps go straight to confirmSelection with the index of the tapped item.
        mTitleBar.setOnTitleClickListener(this::confirmSelection);

        // This runs after the constructor texts are set and rewrites both buttons for a preset index,
        // so those texts are replaced; a custom range (-1) keeps them.
        if (periodIndex != -1) {
            updateDateButtons(periodIndex);
        }
        // Also runs for -1, passing -1 to the highlight and divider helpers.
        setPeriod(periodIndex);
    }


    /**
     * Each preset button first rewrites the dates for its week, then records the same index, so
     * the texts and the highlight agree.
     */
    @OnClick({R.id.btn_this_week, R.id.btn_last_week, R.id.btn_two_last_week})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_this_week:
                //이번주
                updateDateButtons(0);
                setPeriod(0);
                break;
            case R.id.btn_last_week:
                //지난주
                updateDateButtons(1);
                setPeriod(1);
                break;
            case R.id.btn_two_last_week:
                //지지난주
                updateDateButtons(2);
                setPeriod(2);
                break;
        }
    }
}
