/*
 * Shows a month calendar for picking one or more dates and reports the picked dates to a listener
 * when the confirm button is pressed. The constructors set how far back and forward the range may
 * go, the selection mode, an optional preselected date string, optional per-day plans and an
 * optional filter that can veto a selection. onCreate binds the view, sets the header formatter
 * and the date-change callback, preselects dateStr if one is given, and then adds decorators and
 * range limits. Every later selection change goes through onDateChanged, which keeps the shared
 * SelectedDecorator in step with the widget's selection.
 */
package net.fennovik.yapwork.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import decorator.PlanDecorator;
import decorator.SaturdayDecorator;
import decorator.SelectedDecorator;
import decorator.SundayDecorator;

import app.base.BaseDialog;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.UserPlanData;

import app.attendance.DateFormats;
import app.attendance.StringUtils;

public class CalendarPickerDialog extends BaseDialog {
    /**
     * Created in onCreate before anything else reads it and then reused; initSelectedDate and
     * onDateChanged only change its dates.
     */
    SelectedDecorator selectedDecorator;
    @BindView(R.id.mcv_date_view)
    MaterialCalendarView mcvDateView;
    /**
     * 34 is the default when a constructor takes no backMode. It matches no case in
     * decorateCalendar, so no earliest date is set; only 33 and 35 set one.
     */
    private int backMode = 34;
    /**
     * Only 17 and 19 set a latest date; any other value, including 0, leaves the range open
     * forward.
     */
    private int forwardMode;
    private int selectionMode;
    private String dateStr;
    /**
     * userPlans and dateFilter are set only by the last constructor. With the others they stay
     * null, which means no plan decoration and no veto.
     */
    private Map<String, UserPlanData> userPlans;
    private CalendarPickerDialog.DateFilter dateFilter;
    private CalendarPickerDialog.SelectionListener selectionListener;

    /**
     * The constructors differ only in which settings they take; anything left out keeps its field
     * default.
     */
    public CalendarPickerDialog(Context context, CalendarPickerDialog.SelectionListener selectionListener, int forwardMode, int selectionMode) {
        super(context);
        this.selectionListener = selectionListener;
        this.forwardMode = forwardMode;
        this.selectionMode = selectionMode;
    }

    public CalendarPickerDialog(Context context, CalendarPickerDialog.SelectionListener selectionListener, int backMode, int forwardMode, int selectionMode) {
        super(context);
        this.selectionListener = selectionListener;
        this.backMode = backMode;
        this.forwardMode = forwardMode;
        this.selectionMode = selectionMode;
    }

    public CalendarPickerDialog(Context context, CalendarPickerDialog.SelectionListener selectionListener, int forwardMode, int selectionMode, String dateStr) {
        super(context);
        this.selectionListener = selectionListener;
        this.forwardMode = forwardMode;
        this.selectionMode = selectionMode;
        this.dateStr = dateStr;
    }

    public CalendarPickerDialog(Context context, CalendarPickerDialog.SelectionListener selectionListener, int backMode, int forwardMode, int selectionMode, String dateStr) {
        super(context);
        this.selectionListener = selectionListener;
        this.backMode = backMode;
        this.forwardMode = forwardMode;
        this.selectionMode = selectionMode;
        this.dateStr = dateStr;
    }

    public CalendarPickerDialog(Context context, int backMode, int forwardMode, int selectionMode, String dateStr, Map<String, UserPlanData> userPlans, CalendarPickerDialog.DateFilter dateFilter, SelectionListener selectionListener) {
        super(context);
        this.backMode = backMode;
        this.forwardMode = forwardMode;
        this.selectionMode = selectionMode;
        this.dateStr = dateStr;
        this.userPlans = userPlans;
        this.dateFilter = dateFilter;
        this.selectionListener = selectionListener;
    }

    /**
     * Adds one to the zero-based month so the header shows the usual month number; for example,
     * month 2 is shown as 3.
     */
    private CharSequence formatTitle(CalendarDay day) {
        return this.getContext().getString(R.string._date_calendar_header, day.getYear(), day.getMonth() + 1);
    }

    /**
     * dateStr must follow the date_format_view pattern. Calendar.MONTH and CalendarDay's month are
     * both zero-based, so a date in March is passed on as 2.
     */
    private CalendarDay toCalendarDay() {
        Calendar c = Calendar.getInstance();
        Date date = DateFormats.parseDate(this.dateStr, this.getContext().getString(R.string.date_format_view));
        c.setTime(date);
        return CalendarDay.from(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
    }

    /**
     * The veto is checked only when a date becomes selected, never on deselection. The rejected
     * date is deselected before getSelectedDates is read, so it is left out of the decorator, and
     * invalidateDecorators then redraws with the new set.
     */
    private void onDateChanged(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        // the filter may refuse a newly selected date
        if (selected && this.dateFilter != null && this.dateFilter.reject(date)) {
            this.mcvDateView.setDateSelected(date, false);
        }

        this.updateSelectedDecorator(widget.getSelectedDates());
        this.mcvDateView.invalidateDecorators();
    }

    /**
     * A null or blank dateStr leaves nothing selected and the calendar on its initial month.
     * Otherwise the date is selected, the view moves to its month and the decorator gets a
     * one-element list.
     */
    private void initSelectedDate() {
        if (!StringUtils.isBlank(this.dateStr)) {
            CalendarDay day = this.toCalendarDay();
            this.mcvDateView.setDateSelected(day, true);
            this.mcvDateView.setCurrentDate(day);
            List<CalendarDay> selectedDates = new ArrayList<>();
            selectedDates.add(day);
            this.updateSelectedDecorator(selectedDates);
        }

    }

    /**
     * Called only from onCreate, after the selected decorator exists. Each range limit also adds a
     * PlanDecorator with the boundary Calendar, passing true for the latest date and false for the
     * earliest.
     */
    private void decorateCalendar() {
        if (this.selectedDecorator == null) {
            this.mcvDateView.addDecorators(new SundayDecorator(this.getContext()), new SaturdayDecorator(this.getContext()));
        } else {
            this.mcvDateView.addDecorators(new SundayDecorator(this.getContext()), new SaturdayDecorator(this.getContext()), this.selectedDecorator);
        }

        if (this.userPlans != null) {
            this.mcvDateView.addDecorator(new PlanDecorator(this.getContext(), this.userPlans));
        }
        Calendar c;

        // latest selectable date
        switch (this.forwardMode) {
            case 17:
                c = Calendar.getInstance();
                // Only year, month and day are taken from c, so the time of day is ignored.
                this.mcvDateView.state().edit().setMaximumDate(CalendarDay.from(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE))).commit();
                this.mcvDateView.addDecorator(new PlanDecorator(this.getContext(), c, true));
                break;
            case 19:
                c = Calendar.getInstance();
                // Calendar.add keeps the day within the target month, so three months on from
                // November 30 gives the last day of February.
                c.add(Calendar.MONTH, 3);
                this.mcvDateView.state().edit().setMaximumDate(CalendarDay.from(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE))).commit();
                this.mcvDateView.addDecorator(new PlanDecorator(this.getContext(), c, true));
        }

        // earliest selectable date
        switch (this.backMode) {
            case 33:
                c = Calendar.getInstance();
                this.mcvDateView.state().edit().setMinimumDate(CalendarDay.from(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE))).commit();
                this.mcvDateView.addDecorator(new PlanDecorator(this.getContext(), c, false));
                break;
            case 35:
                c = Calendar.getInstance();
                // In the same way, one month back from March 31 gives the last day of February.
                c.add(Calendar.MONTH, -1);
                this.mcvDateView.state().edit().setMinimumDate(CalendarDay.from(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE))).commit();
                this.mcvDateView.addDecorator(new PlanDecorator(this.getContext(), c, false));
        }

    }

    /**
     * The first call creates the decorator; later calls only replace its dates, so the instance
     * added to the view in decorateCalendar keeps drawing the current selection.
     */
    private void updateSelectedDecorator(List<CalendarDay> selectedDates) {
        if (this.selectedDecorator == null) {
            this.selectedDecorator = new SelectedDecorator(this.getContext(), selectedDates);
        } else {
            this.selectedDecorator.setDates(selectedDates);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_calendar_picker);
        ButterKnife.bind(this);
        this.mcvDateView.setTitleFormatter(this::formatTitle);
        this.mcvDateView.setSelectionMode(this.selectionMode);
        this.mcvDateView.setOnDateChangedListener(this::onDateChanged);
        this.mcvDateView.setShowOtherDates(6);
        // Creates selectedDecorator with no dates, so it exists before initSelectedDate and
        // decorateCalendar use it.
        this.updateSelectedDecorator(null);
        this.initSelectedDate();
        this.decorateCalendar();
    }

    @OnClick
    public void onViewClicked(View view) {
        // Clicks on other views do nothing. Confirm passes the widget's selection, which may be an
        // empty list, and dismisses even when no listener was given.
        if (view.getId() == R.id.btn_confirm) {
            if (this.selectionListener != null) {
                this.selectionListener.onSelected(this.mcvDateView.getSelectedDates());
            }

            this.dismiss();
        }

    }

    /**
     * Returns true to refuse a date, which onDateChanged then deselects at once.
     */
    public interface DateFilter {
        boolean reject(CalendarDay day);
    }

    /**
     * Receives the dates that are selected when confirm is pressed.
     */
    public interface SelectionListener {
        void onSelected(List<CalendarDay> dates);
    }
}
