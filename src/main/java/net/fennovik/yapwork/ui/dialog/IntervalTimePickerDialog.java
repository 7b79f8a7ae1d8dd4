/*
 * A time picker dialog that can limit minutes to steps of ten and can show a "next date" checkbox.
 * Instead of a content view set in onCreate, show() inflates its own layout, binds it, sets up the
 * TimePicker and checkbox, and uses reflection to reshape the minute spinner and tint the spinner
 * dividers. It then wraps the view in an AlertDialog whose positive button runs onConfirm.
 * onConfirm converts the picker's value back into real minutes, with different handling depending
 * on whether reflection failed, and reports it to the listener.
 */
package net.fennovik.yapwork.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.base.BaseDialog;

import net.fennovik.yapwork.R;

public class IntervalTimePickerDialog extends BaseDialog
{
    public interface OnTimeSelectedListener
    {
        void onTimeSelected(boolean isNextDate, int hour, int minute);
    }


    private OnTimeSelectedListener listener;

    private Context context;

    private boolean showNextDate, is24Hour, tenMinuteStep, nextDate;

    /**
     * In ten-minute mode, minute holds a spinner index from 0 to 5 rather than real minutes.
     */
    private int hour, minute;


    @BindView(R.id.cb_next_date)
    CheckBox mCbNextDate;

    @BindView(R.id.tp_picker)
    TimePicker mTpPicker;

    /**
     * Only the catch in show() sets this; onConfirm reads it to choose how to turn the picker's
     * value into minutes.
     */
    private boolean reflectionFailed;

    public IntervalTimePickerDialog(Context context, OnTimeSelectedListener listener,
                                boolean isNextDate, int hour, int minute, boolean is24Hour, boolean showNextDate, boolean tenMinuteStep)
    {
        super(context);

        this.context = context;
        this.listener = listener;
        this.hour = hour;
        // Integer division turns the minutes into a step index, for example 35 becomes 3, which is
        // displayed as 30.
        this.minute = minute / (tenMinuteStep ? 10 : 1);
        this.is24Hour = is24Hour;
        this.tenMinuteStep = tenMinuteStep;
        this.showNextDate = showNextDate;
        this.nextDate = isNextDate;
    }

    @Override
    public void show()
    {
        View view = LayoutInflater.from(context).inflate(R.layout.view_time_picker, null);
        // Binds the annotated fields into the freshly inflated view; show() inflates it again on
        // every call.
        ButterKnife.bind(this, view);

        // setHour and setMinute exist only from API 23; older releases use the setCurrentHour and
        // setCurrentMinute calls.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            mTpPicker.setHour(hour);
            mTpPicker.setMinute(minute);
        }
        else
        {
            mTpPicker.setCurrentHour(hour);
            mTpPicker.setCurrentMinute(minute);
        }

        mTpPicker.setIs24HourView(is24Hour);

        mCbNextDate.setChecked(nextDate);
        // Even when hidden, the checkbox keeps the state set just above, so onConfirm reports the
        // original isNextDate.
        mCbNextDate.setVisibility(showNextDate ? View.VISIBLE : View.GONE);

        boolean stepApplied = false;

        try
        {
            // The hour and minute spinners have no public ids, so their ids are read from the
            // platform's internal R class. An exception before the step is applied sets
            // reflectionFailed, and onConfirm reads that flag.
            Class<?> classForId = Class.forName("com.android.internal.R$id");

            Field minuteId = classForId.getField("minute");
            NumberPicker minutePicker = mTpPicker.findViewById(minuteId.getInt(null));

            // 10분 단위일 경우
            if(tenMinuteStep)
            {
                // The minute spinner's range is cut to the six indices 0 through 5, and the labels
                // set below show them as 00 to 50.
                minutePicker.setMinValue(0);
                minutePicker.setMaxValue(5);
                // Marked as soon as the range changes, so a later reflection failure, such as the
                // divider lookup, does not undo the multiply-by-ten path.
                stepApplied = true;

                List<String> dataSet = new ArrayList<>();

                for(int i=0; i<60; i+=10)
                    dataSet.add(String.format("%02d", i));

                String[] temp = dataSet.toArray(new String[dataSet.size()]);
                minutePicker.setDisplayedValues(temp);
            }

            Field divider = Class.forName("android.widget.NumberPicker").getDeclaredField("mSelectionDivider");
            Field hourId = classForId.getField("hour");
            NumberPicker hourPicker = mTpPicker.findViewById(hourId.getInt(null));

            divider.setAccessible(true);
            // The same drawable from a color resource replaces the divider on both the minute and
            // the hour spinners.
            divider.set(minutePicker, ContextCompat.getDrawable(context, R.color.blue_749bfa_ff));
            divider.set(hourPicker, ContextCompat.getDrawable(context, R.color.blue_749bfa_ff));
        }
        catch (Exception e)
        {
            // This is true only when the exception came before the step was applied, so the picker
            // still has its normal 0 to 59 minute range.
            reflectionFailed = !stepApplied;
        }

        // The negative button has no handler and only closes the dialog; onConfirm is called only
        // from the positive button.
        AlertDialog dialog = new AlertDialog.Builder(context, android.R.style.Theme_Holo_Light_Dialog).setView(view)
                .setNegativeButton(context.getString(R.string.action_cancel), null)
                .setPositiveButton(context.getString(R.string.action_confirm), this::onConfirm)
                .create();

        // The window background is made transparent, so only the inflated layout and the theme's
        // buttons are drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    private void onConfirm(DialogInterface dlg, int which)
    {
        int hour, minute;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            hour = mTpPicker.getHour();

            // When the step was applied, the picker's value is an index: 4 becomes 40. Otherwise a
            // raw minute is rounded down to a multiple of ten: 47 becomes 40.
            if(!reflectionFailed)
                minute = mTpPicker.getMinute() * (tenMinuteStep ? 10 : 1);
            else
                minute = tenMinuteStep ? (mTpPicker.getMinute() / 10) * 10 : mTpPicker.getMinute();
        }
        else
        {
            hour = mTpPicker.getCurrentHour();

            // The same conversion as above, using the calls available before API 23.
            if(!reflectionFailed)
                minute = mTpPicker.getCurrentMinute() * (tenMinuteStep ? 10 : 1);
            else
                minute = tenMinuteStep ? (mTpPicker.getCurrentMinute() / 10) * 10 : mTpPicker.getCurrentMinute();
        }

        boolean isCheck = this.mCbNextDate.isChecked();
        // The checkbox state is stored, but show() does not read it back because it rebinds a new
        // view each time.
        this.nextDate = isCheck;

        if (listener != null)
            listener.onTimeSelected(isCheck, hour, minute);
    }
}
