/*
 * Shows a bottom sheet for picking a date range of up to a year and, when one is offered, a type
 * from a list. When the title bar's confirm action passes a range check, it reports them to a
 * MonthSelectListener. As in the day-and-worker sheet, the range is kept as the text of the two
 * date buttons. Presets write computed dates there, the calendar picker writes one picked day
 * there, and confirm reads both texts back. period is 0 to 2 for the three presets and 3 after a
 * calendar pick. The type row is shown only when there is both a list and a current selection.
 */
package net.fennovik.yapwork.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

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
import net.fennovik.yapwork.ui.views.CustomButton;
import net.fennovik.yapwork.ui.views.TitleBar;

import app.attendance.DateFormats;
import app.attendance.DateHelper;
import app.attendance.DeviceUtils;
import app.attendance.DialogUtils;
import app.attendance.ListUtil;
import app.attendance.StringUtils;
import app.attendance.ToastWrapper;

// 기간(시작/종료달력) + 유형 선택
public class SelectMonthDialog extends BaseBottomSheetDialog {

    @BindView(R.id.tb_header)
    TitleBar mTitleBar;

    /**
     * Row holding the type button; showSelectedType hides it when there is nothing to choose.
     */
    @BindView(R.id.ll_option)
    LinearLayout mLlOption;

    @BindView(R.id.btn_type)
    CustomButton mBtnType;

    /**
     * Two dividers, given an index and flag per period in updateDividers.
     */
    @BindViews({R.id.v_one, R.id.v_two})
    View[] mDividerDate;

    /**
     * Each button's index is the period code onViewClicked passes for it, from 0 for btn_one_month
     * to 2 for btn_six_month.
     */
    @BindViews({R.id.btn_one_month, R.id.btn_three_month, R.id.btn_six_month})
    Button[] mBtnPeriod;

    /**
     * Index 0 is the start text and index 1 the end text; confirm reads these, not the fields.
     */
    @BindViews({R.id.btn_start_date, R.id.btn_end_date})
    Button[] mBtnDate;

    private ToastWrapper toast;

    private CalendarPickerDialog calendarDialog;
    private RadioListDialog radioListDialog;

    private String startDate, endDate;
    private CheckTextData selectedType;
    /**
     * 0 to 2 for presets, 3 after a calendar pick; passed to the listener unchanged.
     */
    private int period;
    private List<CheckTextData> types;
    private MonthSelectListener listener;

    public SelectMonthDialog(Context context, String startDate, String endDate,
                             CheckTextData selectedType, int period, List<CheckTextData> types,
                             MonthSelectListener listener) {
        super(context);
        this.startDate = startDate;
        this.endDate = endDate;
        this.selectedType = selectedType;
        this.period = period;
        this.types = types;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_week);
        ButterKnife.bind(this);

        final Context context = getContext();
        toast = new ToastWrapper(context);

        mTitleBar.setOnTitleClickListener(type -> handleTitleAction(context, type));

        // Rewritten by applyPeriodDates below unless period is 3; for example period 0 replaces
        // both with DateHelper.getOneMonthAgo and getTodayText.
        mBtnDate[0].setText(startDate);
        mBtnDate[1].setText(endDate);

        applyPeriodDates(period);
        setPeriod(period);
        // Decides whether the type row is visible at all, so it needs mLlOption bound first.
        showSelectedType();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes any calendar or type list still open so neither stays on screen after this sheet
        // stops.
        DialogUtils.dismiss(calendarDialog, radioListDialog);
    }

    @OnClick({R.id.btn_type, R.id.btn_start_date, R.id.btn_end_date, R.id.btn_one_month,
            R.id.btn_three_month, R.id.btn_six_month})
    public void onViewClicked(View view) {
        Context context;

        switch (view.getId()) {
            // Each preset rewrites both date texts and then records its code.
            case R.id.btn_one_month: applyPeriodDates(0); setPeriod(0); break;
            case R.id.btn_three_month: applyPeriodDates(1); setPeriod(1); break;
            case R.id.btn_six_month: applyPeriodDates(2); setPeriod(2); break;
            // The tapped button seeds the picker and receives the picked day; the other button is
            // the bound it is checked against.
            case R.id.btn_start_date: showCalendarPicker(mBtnDate[0], mBtnDate[1], 0); break;
            case R.id.btn_end_date: showCalendarPicker(mBtnDate[1], mBtnDate[0], 1); break;
            case R.id.btn_type:
                context = getContext();
                // Nothing opens when there are no types; a choice comes back through selectType.
                if (!ListUtil.isEmpty(types)) {
                    radioListDialog = new RadioListDialog(context,
                            context.getString(R.string.text_select_type), types, this::selectType);
                    radioListDialog.show();
                }
                break;
        }
    }

    // 1: 선택한 기간 적용, 그 외: 닫기
    private void handleTitleAction(Context context, int type) {
        // Both texts are parsed with the view format. If DateHelper reports the span as greater
        // than 366 days, a toast is shown and the sheet stays open. Any other type closes the
        // sheet, and so does a confirm that passes.
        if (type == 1) {
            String sDate = mBtnDate[0].getText().toString();
            String eDate = mBtnDate[1].getText().toString();
            boolean max = DateHelper.isDayDifferenceGreater(
                    DateFormats.parseDate(sDate, context.getString(R.string.date_format_view)),
                    DateFormats.parseDate(eDate, context.getString(R.string.date_format_view)),
                    366);
            if (max) {
                toast.show(context.getString(R.string.text_error_max_date_one_year));
                return;
            }
            // selectedType is null when none was passed in or picked.
            if (listener != null) listener.onPeriodSelected(sDate, eDate, selectedType, period);
        }
        dismiss();
    }

    /**
     * Called back by RadioListDialog; it changes only the field and the label, not the range or
     * period.
     */
    private void selectType(CheckTextData type) {
        this.selectedType = type;
        mBtnType.setText(type.getText());
    }

    /**
     * showCalendarPicker passes its btnRelative in here as btnSelectedDate and the tapped button
     * as btnRelative, so the picked day is compared with btnSelectedDate and written into
     * btnRelative; an empty result changes nothing.
     */
    private void onCalendarDatesPicked(Context context, Button btnSelectedDate, int type,
                                       Button btnRelative, List dates) {
        if (!ListUtil.isEmpty(dates)) {
            List<com.prolificinteractive.materialcalendarview.CalendarDay> sel = new ArrayList<>(dates);
            Calendar cal = Calendar.getInstance();
            // Ascending sort, so only the earliest returned day is used.
            Collections.sort(sel, (t0, t1) -> {
                if (t0.isAfter(t1)) return 1;
                else if (t0.isBefore(t1)) return -1;
                else return 0;
            });
            // Calendar.MONTH counts from 0, as the picked day's month does.
            cal.set(Calendar.YEAR, sel.get(0).getYear());
            cal.set(Calendar.MONTH, sel.get(0).getMonth());
            cal.set(Calendar.DAY_OF_MONTH, sel.get(0).getDay());

            // Compares integers: the picked day in the local format against the other button's
            // text without dots, which only means something while both give the same digits in the
            // same order. type 0 (start) rejects a day after the end, type 1 (end) a day before
            // the start, and equal days pass.
            int sMonth = StringUtils.parseInt(
                    DateFormats.formatDate(cal.getTime(), context.getString(R.string.date_format_local)));
            int relativeDate = StringUtils.parseInt(
                    btnSelectedDate.getText().toString().replace(".", ""));
            boolean isOutOfRange = type == 0 ? sMonth > relativeDate : sMonth < relativeDate;
            if (isOutOfRange) {
                toast.show(context.getString(R.string.text_error_end_date));
                return;
            }
            // Only the tapped button changes; the other date keeps its text.
            btnRelative.setText(DateFormats.formatDate(cal.getTime(),
                    context.getString(R.string.date_format_view)));
            // 3: 달력에서 직접 고른 기간
            setPeriod(3);
        }
    }

    /**
     * Records the code and refreshes both the preset buttons and the dividers; the date texts are
     * written by the caller.
     */
    private void setPeriod(int pos) {
        period = pos;
        DeviceUtils.selectView(mBtnPeriod, period);
        updateDividers();
    }

    /**
     * Each code has its own index and flag pair; -1 and 3 share one, and any other value leaves
     * the dividers untouched.
     */
    private void updateDividers() {
        switch (period) {
            case 0: DeviceUtils.setViewsSelected(mDividerDate, 0, false); break;
            case 1: DeviceUtils.setViewsSelected(mDividerDate, -1, true); break;
            case 2: DeviceUtils.setViewsSelected(mDividerDate, 1, false); break;
            case -1:
            case 3: DeviceUtils.setViewsSelected(mDividerDate, -1, false); break;
            default: break;
        }
    }

    /**
     * Writes only to the buttons; these locals hide the fields. Code 3 keeps the current texts.
     * Every other code starts both ends at today, so -1 or an unknown code gives today to today,
     * and 0 to 2 replace the start with a DateHelper value while the end stays today.
     */
    private void applyPeriodDates(int period) {
        if (period == 3) return;
        Context context = getContext();
        String startDate = DateHelper.getTodayText(context);
        String endDate = DateHelper.getTodayText(context);

        switch (period) {
            case 0: startDate = DateHelper.getOneMonthAgo(context); break;
            case 1:
                startDate = DateHelper.getThreeMonthsAgo(context);
                endDate = DateHelper.getTodayText(context);
                break;
            case 2: startDate = DateHelper.getSixMonthsAgo(context); break;
        }
        mBtnDate[0].setText(startDate);
        mBtnDate[1].setText(endDate);
    }

    /**
     * The label comes from the list entry whose id matches; with duplicate ids the last match
     * wins, and with no match the layout's text stays. An empty list or a null selection hides the
     * whole row.
     */
    private void showSelectedType() {
        if (!ListUtil.isEmpty(types) && selectedType != null) {
            mLlOption.setVisibility(View.VISIBLE);
            int id = selectedType.getId();
            for (CheckTextData data : types)
                if (data.getId() == id) mBtnType.setText(data.getText());
        } else mLlOption.setVisibility(View.GONE);
    }

    /**
     * Closes any earlier calendar first so only one is open; the tapped button's text seeds the
     * picker.
     */
    private void showCalendarPicker(Button btnSelectedDate, Button btnRelative, int type) {
        DialogUtils.dismiss(calendarDialog);

        String date = btnSelectedDate.getText().toString();
        Context context = getContext();
        calendarDialog = new CalendarPickerDialog(context,
                dates -> onCalendarDatesPicked(context, btnRelative, type, btnSelectedDate, dates),
                18,
                1,
                date);
        calendarDialog.show();
    }

    /**
     * Receives the two date texts as shown, the chosen type (possibly null), and the period code.
     */
    public interface MonthSelectListener {
        void onPeriodSelected(String start, String end, CheckTextData selectedType, int period);
    }
}
