/*
 * Dialog showing one day's schedule. The header combines the date, converted from the
 * date_format_server_month pattern to date_format_view, with the week name. Below it, the day's
 * ScheduleData entries appear in a MyScheduleAdapter. When the entry list is empty the list view
 * is hidden and only the header remains; the close button dismisses.
 */
package net.fennovik.yapwork.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import app.base.BaseDialog;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.ScheduleData;
import net.fennovik.yapwork.data.model.ScheduleListData;

import app.attendance.DateFormats;
import app.attendance.ListUtil;

public class MyScheduleDialog extends BaseDialog {

    private ScheduleListData schedule = null;
    @BindView(R.id.rv_list) RecyclerView mRvList;
    @BindView(R.id.tv_date) TextView mTvDate;

    public MyScheduleDialog(Context context, ScheduleListData item) {
        super(context);

        schedule = item;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_my_schedule); ButterKnife.bind(this);

        Context context = getContext();
        // The schedule must be set before onCreate, because its date and week name are read here
        // without a null check.
        mTvDate.setText(context.getString(R.string._text_between_parentheses, DateFormats.convertDate(schedule.getDate(), context.getString(R.string.date_format_server_month), context.getString(R.string.date_format_view)), schedule.getWeekNm()));

        List<ScheduleData> items = schedule.getList();

        if (ListUtil.isEmpty(items)) {
            mRvList.setVisibility(View.GONE);
        } else {
            // A non-empty list gets a new adapter each time the dialog is created, and the view is
            // made visible explicitly.
            mRvList.setAdapter(new MyScheduleAdapter(items));
            mRvList.setVisibility(View.VISIBLE);
        }
    }

    @OnClick public void onViewClicked() {
        dismiss();
    }
}
