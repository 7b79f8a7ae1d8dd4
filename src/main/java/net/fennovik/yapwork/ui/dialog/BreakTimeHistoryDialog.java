/*
 * Shows one day's break history: a header with the day's date and weekday name, the total break
 * minutes from the CommuteData, and a list of BreakTimeData records through
 * BreakTimeHistoryAdapter. onCreate fills all of it once, and the close button dismisses.
 */
package net.fennovik.yapwork.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import app.base.BaseDialog;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.BreakTimeData;
import net.fennovik.yapwork.data.model.CommuteData;

import app.attendance.DateFormats;
import app.attendance.DeviceUtils;
import app.attendance.ViewHeightUtils;

public class BreakTimeHistoryDialog extends BaseDialog
{
    @BindView(R.id.tv_break_time)
    TextView     mTvBreakTime;
    @BindView(R.id.tv_date)
    TextView     mTvDate;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    /**
     * Both are read only in onCreate, without null checks on commute, so the constructor must
     * receive a non-null CommuteData.
     */
    private CommuteData commute;
    private List<BreakTimeData> breakTimes;

    public BreakTimeHistoryDialog(Context context, CommuteData data, List<BreakTimeData> list)
    {
        super(context);
        commute = data;
        breakTimes = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_break_time_history);
        ButterKnife.bind(this);
        // The header joins the formatted date and commute.getWeekNm() through the
        // _text_between_parentheses format.
        mTvDate.setText(getContext().
                getString(R.string._text_between_parentheses, formatDate(), commute.getWeekNm()));
        mTvBreakTime.setText(getContext().getString(R.string._text_minute, commute.getBreakTime()));
        mRvList.setAdapter(new BreakTimeHistoryAdapter(breakTimes));
        // The list's height limit is 300 dp, converted to pixels for this screen before it is
        // passed on.
        ViewHeightUtils.postMaxHeight(mRvList, DeviceUtils.dpToPx(getContext(), 300));
    }

    /**
     * Reads getDateYmd in the date_format_server_month pattern and rewrites it in the
     * date_format_view_space pattern.
     */
    private String formatDate()
    {
        return DateFormats.convertDate(commute.getDateYmd(),
            getContext().getString(R.string.date_format_server_month),
            getContext().getString(R.string.date_format_view_space));
    }

    @OnClick
    public void onViewClicked()
    {
        dismiss();
    }
}
