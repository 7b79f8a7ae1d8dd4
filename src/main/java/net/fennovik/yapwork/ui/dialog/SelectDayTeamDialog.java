/*
 * Shows a bottom sheet for picking a date range and one worker from a list. When the title bar's
 * confirm action passes a range check, it reports the choice to a DateSelectListener. The range is
 * kept only as the text of the two date buttons. Preset buttons write computed dates there, the
 * calendar picker writes one picked day there, and confirm reads both texts back. The int period
 * records how the range was made: 0 to 3 for the presets and 4 for a day picked on the calendar.
 * It drives which preset button and dividers are marked, and is returned to the listener. The
 * calendar and worker-list dialogs are kept in fields so onStop can close them with this sheet.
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import app.base.BaseBottomSheetDialog;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.CheckTextData;
import net.fennovik.yapwork.ui.views.TitleBar;

import app.attendance.DateFormats;
import app.attendance.DateHelper;
import app.attendance.DeviceUtils;
import app.attendance.DialogUtils;
import app.attendance.ListUtil;
import app.attendance.StringUtils;
import app.attendance.ToastWrapper;

// 날짜(시작/종료달력) + 팀원 선택
public class SelectDayTeamDialog extends BaseBottomSheetDialog {

    @BindView(R.id.tb_header)
    TitleBar mTitleBar;

    @BindView(R.id.btn_team)
    Button mBtnTeam;

    /**
     * Three divider views; updateDividers hands them to DeviceUtils with an index and flag chosen
     * per period.
     */
    @BindViews({R.id.v_one, R.id.v_two, R.id.v_three})
    View[] mDividerDate;

    /**
     * Index 0 holds the start text and index 1 the end text; confirm reads these texts, not the
     * startDate and endDate fields.
     */
    @BindViews({R.id.btn_start_date, R.id.btn_end_date})
    Button[] mBtnDate;

    /**
     * Order matters: each button's index equals the period code 0 to 3 that onViewClicked passes
     * for it.
     */
    @BindViews({R.id.btn_today, R.id.btn_one_week, R.id.btn_one_month, R.id.btn_three_month})
    Button[] mBtnPeriod;

    private ToastWrapper toast;

    private CalendarPickerDialog calendarDialog;
    private RadioListDialog radioListDialog;

    /**
     * Read only once, in onCreate; after that the buttons carry the current range.
     */
    private String startDate, endDate;
    private List<CheckTextData> workers;
    private CheckTextData selectedWorker;
    /**
     * 0 to 3 for the presets in mBtnPeriod order, 4 after a calendar pick; passed to the listener
     * unchanged.
     */
    private int period;
    private DateSelectListener listener;

    public SelectDayTeamDialog(Context context, String startDate, String endDate,
                               List<CheckTextData> workers, CheckTextData selectedWorker,
                               int period, DateSelectListener listener) {
        super(context);
        this.startDate = startDate;
        this.endDate = endDate;
        this.workers = workers;
        this.selectedWorker = selectedWorker;
        this.period = period;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_day_team);
        ButterKnife.bind(this);

        final Context context = getContext();
        toast = new ToastWrapper(context);

        // These constructor dates survive only when period is 4, because applyPeriodDates rewrites
        // both buttons for every other value; for example period 2 replaces them with
        // DateHelper.getOneMonthAgo and getTodayText.
        mBtnDate[0].setText(startDate);
        mBtnDate[1].setText(endDate);

        // Runs after binding because it writes into mBtnTeam.
        showSelectedWorker();

        mTitleBar.setOnTitleClickListener(type -> handleTitleAction(context, type));

        applyPeriodDates(period);
        setPeriod(period);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes any calendar or worker list still open so neither stays on screen after this
        // sheet stops.
        DialogUtils.dismiss(calendarDialog, radioListDialog);
    }

    @OnClick({R.id.btn_team, R.id.btn_start_date, R.id.btn_end_date, R.id.btn_today,
            R.id.btn_one_week, R.id.btn_one_month, R.id.btn_three_month})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each preset rewrites both date texts and then records its code, which is what the
            // listener later receives.
            case R.id.btn_today: applyPeriodDates(0); setPeriod(0); break;
            case R.id.btn_one_week: applyPeriodDates(1); setPeriod(1); break;
            case R.id.btn_one_month: applyPeriodDates(2); setPeriod(2); break;
            case R.id.btn_three_month: applyPeriodDates(3); setPeriod(3); break;
            // The tapped button supplies the picker's starting day and receives the picked day;
            // the other button is the bound it is checked against.
            case R.id.btn_start_date: showCalendarPicker(mBtnDate[0], mBtnDate[1], 0); break;
            case R.id.btn_end_date: showCalendarPicker(mBtnDate[1], mBtnDate[0], 1); break;
            case R.id.btn_team:
                // With no workers nothing opens; a chosen worker comes back through selectWorker.
                if (!ListUtil.isEmpty(workers)) {
                    Context ctx = getContext();
                    radioListDialog = new RadioListDialog(ctx,
                            ctx.getString(R.string.text_selected_worker), workers, this::selectWorker);
                    radioListDialog.show();
                }
                break;
        }
    }

    // 0: 닫기, 1: 선택한 기간 적용
    private void handleTitleAction(Context context, int type) {
        // Any type other than 0 or 1 is ignored and the sheet stays open.
        switch (type) {
            case 0:
                dismiss();
                break;
            case 1:
                String sDate = mBtnDate[0].getText().toString();
                String eDate = mBtnDate[1].getText().toString();
                // Both texts are parsed with the same view format they are shown in; if DateHelper
                // reports the span as greater than 95 days, a toast is shown and the sheet stays
                // open with nothing reported.
                boolean max = DateHelper.isDayDifferenceGreater(
                        DateFormats.parseDate(sDate, context.getString(R.string.date_format_view)),
                        DateFormats.parseDate(eDate, context.getString(R.string.date_format_view)),
                        95);
                if (max) {
                    toast.show(context.getString(R.string.text_error_max_date_three_month));
                    return;
                }
                // Without a listener the sheet still closes; selectedWorker is null when none was
                // passed in or picked.
                if (listener != null) listener.onDatesSelected(sDate, eDate, selectedWorker, period);
                dismiss();
                break;
        }
    }

    /**
     * Called back by RadioListDialog; it changes only the field and the button label, not the
     * range or period.
     */
    private void selectWorker(CheckTextData worker) {
        this.selectedWorker = worker;
        mBtnTeam.setText(worker.getText());
    }

    /**
     * showCalendarPicker passes the opposite button in as btnDate and the tapped button as
     * relativeBtn, so the picked day is checked against btnDate and written into relativeBtn;
     * nothing happens when no day comes back.
     */
    private void onCalendarDatesPicked(Context context, Button btnDate, int type,
                                       Button relativeBtn, List dates) {
        if (ListUtil.isEmpty(dates)) return;
        List<com.prolificinteractive.materialcalendarview.CalendarDay> sel = new ArrayList<>(dates);
        Calendar cal = Calendar.getInstance();
        // Ascending order, so sel.get(0) is the earliest day when several are returned; the later
        // ones are ignored.
        Collections.sort(sel, (t0, t1) -> {
            if (t0.isAfter(t1)) return 1;
            else if (t0.isBefore(t1)) return -1;
            else return 0;
        });
        // Calendar.MONTH counts from 0, as the picked day's month does. Time-of-day fields keep the current time,
        // and only the formatted date is used.
        cal.set(cal.YEAR, sel.get(0).getYear());
        cal.set(cal.MONTH, sel.get(0).getMonth());
        cal.set(cal.DAY_OF_MONTH, sel.get(0).getDay());

        // Both sides become integers: the picked day in the local format, and the other button's
        // text with its dots removed. The comparison only means something while these two give the
        // same digits in the same order.
        int sMonth = StringUtils.parseInt(
                DateFormats.formatDate(cal.getTime(), context.getString(R.string.date_format_local)));
        int relativeDate = StringUtils.parseInt(
                btnDate.getText().toString().replace(".", ""));
        // type 0 (start) fails when the picked day is after the end; type 1 (end) fails when it is
        // before the start; an equal day passes.
        boolean isOutOfRange = type == 0 ? sMonth > relativeDate : sMonth < relativeDate;
        if (isOutOfRange) {
            toast.show(context.getString(R.string.text_error_end_date));
            return;
        }
        // Only the tapped button changes; the other date keeps its text.
        relativeBtn.setText(DateFormats.formatDate(cal.getTime(),
                context.getString(R.string.date_format_view)));
        // 4: 달력에서 직접 고른 기간
        setPeriod(4);
    }

    /**
     * Records the code and refreshes both the preset buttons and the dividers; callers that change
     * the range write the date texts themselves.
     */
    private void setPeriod(int pos) {
        period = pos;
        DeviceUtils.selectView(mBtnPeriod, period);
        updateDividers();
    }

    /**
     * Each code has its own index and flag pair; -1 and 4 share one, and any other value leaves
     * the dividers as they were.
     */
    private void updateDividers() {
        switch (period) {
            case 0: DeviceUtils.setViewsSelected(mDividerDate, 0, false); break;
            case 1: DeviceUtils.setViewsSelected(mDividerDate, 2, true); break;
            case 2: DeviceUtils.setViewsSelected(mDividerDate, 0, true); break;
            case 3: DeviceUtils.setViewsSelected(mDividerDate, 2, false); break;
            case -1:
            case 4: DeviceUtils.setViewsSelected(mDividerDate, -1, false); break;
            default: break;
        }
    }

    /**
     * Writes only to the buttons; these locals hide the fields, which keep their constructor
     * values. Code 4 keeps the current texts. Every other code starts both ends at today, so -1 or
     * an unknown code gives today to today, 0 keeps that, and 1 to 3 replace only the start with a
     * DateHelper value.
     */
    private void applyPeriodDates(int period) {
        if (period == 4) return;
        Context context = getContext();
        String startDate = DateHelper.getTodayText(context);
        String endDate = DateHelper.getTodayText(context);

        switch (period) {
            case 0: break;
            case 1: startDate = DateHelper.getSixDaysAgo(context); break;
            case 2: startDate = DateHelper.getOneMonthAgo(context); break;
            case 3: startDate = DateHelper.getThreeMonthsAgo(context); break;
        }
        mBtnDate[0].setText(startDate);
        mBtnDate[1].setText(endDate);
    }

    /**
     * The label comes from the list entry with the matching id, not from selectedWorker's own
     * text; with duplicate ids the last match wins, and with no match the layout's text stays.
     */
    private void showSelectedWorker() {
        if (ListUtil.isEmpty(workers) || selectedWorker == null) return;
        int dataId = selectedWorker.getId();
        for (CheckTextData data : workers) {
            if (data.getId() == dataId) mBtnTeam.setText(data.getText());
        }
    }

    /**
     * Closes any earlier calendar first so only one is open at a time; the tapped button's current
     * text is the picker's starting date.
     */
    private void showCalendarPicker(Button btnFrom, Button btnTo, int type) {
        DialogUtils.dismiss(calendarDialog);

        String date = btnFrom.getText().toString();
        Context context = getContext();
        calendarDialog = new CalendarPickerDialog(context,
                dates -> onCalendarDatesPicked(context, btnTo, type, btnFrom, dates),
                17,
                1,
                date);
        calendarDialog.show();
    }

    /**
     * Receives the two date texts exactly as shown on the buttons, the chosen worker, and the
     * period code.
     */
    public interface DateSelectListener {
        void onDatesSelected(String startDate, String endDate, CheckTextData worker, int period);
    }
}
