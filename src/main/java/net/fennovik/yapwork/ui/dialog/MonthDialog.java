/*
 * Month picker dialog. It builds one CheckTextData per entry of the month string array and
 * pre-checks the month of the passed date, or of today when the date is blank or fails to parse.
 * The year is shown in a text view. The arrow buttons only change that year text. Confirm reads
 * the year back from the text and the month from the adapter's checked item, formats the first day
 * of that month with the same year-month pattern used for parsing, passes the string to the
 * listener and dismisses.
 */
package net.fennovik.yapwork.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.base.BaseDialog;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.CheckTextData;

import app.attendance.DateFormats;
import app.attendance.StringUtils;

public class MonthDialog extends BaseDialog {

    private MonthAdapter adapter = null;
    private String date = null;
    private OnDateSelectedListener listener = null;
    @BindView(R.id.rv_list) RecyclerView mRvList;
    @BindViews({R.id.ibtn_left, R.id.ibtn_right}) ImageButton[] mBtnArrow;
    @BindView(R.id.tv_year) TextView mTvYear;

    public MonthDialog(Context context, String date, OnDateSelectedListener listener) {
        super(context);
        this.date = date;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_month); ButterKnife.bind(this);

        List<CheckTextData> items = new ArrayList<>();
        String[] months = getContext().getResources().getStringArray(R.array.month);
        // Starting from the current time means an unusable date still yields a valid year and
        // month.
        Calendar calendar = Calendar.getInstance();
        
        if (!StringUtils.isBlank(this.date)) {
            Date parsedDate = DateFormats.parseDate(this.date, getContext().getString(R.string.date_format_view_year_month));
            
            if (parsedDate != null) {
                calendar.setTime(parsedDate);
            }
        }

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);

        {
            // Item ids run 0, 1, 2 and so on in array order, matching the zero-based
            // Calendar.MONTH, so the month array must begin with January. For example, a parsed
            // date in March gives month 2, which checks the third item.
            int i = -1;
            for (String monthName : months) {
                i += 1;
                items.add(new CheckTextData(i, monthName, month == i));
            }
        }

        mTvYear.setText(String.valueOf(year));
        adapter = new MonthAdapter(items);
        mRvList.setAdapter(adapter);
    }

    @OnClick public void onViewClicked(View v) {
        // The displayed year text is the only year state, so both arrows and confirm read and
        // write it.
        int year = StringUtils.parseInt(mTvYear.getText().toString());

        switch (v.getId()) {
            case R.id.ibtn_left: {
                mTvYear.setText(String.valueOf(year - 1));
                break;
            }
            case R.id.ibtn_right: {
                mTvYear.setText(String.valueOf(year + 1));
                break;
            }
            case R.id.btn_confirm: {
                if (listener != null) {
                    int chosenMonth = adapter.getCheckedItem().getId();

                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, chosenMonth);
                    // Setting day 1 keeps a current day such as 31 from carrying the lenient
                    // calendar into the following month when the chosen month is shorter.
                    calendar.set(Calendar.DAY_OF_MONTH, 1);

                    listener.onDateSelected(DateFormats.formatDate(calendar.getTime(), getContext().getString(R.string.date_format_view_year_month)));
                }

                // The dialog closes whether or not a listener was supplied.
                dismiss();
                break;
            }
        }
    }

    public interface OnDateSelectedListener {

        void onDateSelected(String date);
    }
}
