/*
 * Binds the views of the ExceptRequestFragment layout to the fragment's fields and sends clicks to
 * its onViewClicked method; unbind undoes all of it. The constructor looks up each view by
 * resource id in the given root view and stores a typed reference in the fragment. It also keeps a
 * private reference to every clickable view so that view's listener can be removed later. The
 * binding holds the fragment until unbind clears it, and unbind can succeed only once because a
 * second call throws IllegalStateException.
 */
package net.fennovik.yapwork.ui.request.except.request;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.ui.views.CustomButton;
import net.fennovik.yapwork.ui.views.TitleBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExceptRequestFragment_ViewBinding implements Unbinder
{
    /**
     * Fragment being bound. unbind sets it to null, which is how a second unbind call is detected.
     */
    private ExceptRequestFragment target;

    /**
     * Clickable views kept only so unbind can detach their listeners. Each is assigned in the
     * constructor and set to null in unbind.
     */
    private View _workTypeView;
    private View _exceptTimeView;
    private View _startTimeView;
    private View _endTimeView;
    private View _exceptTypeView;
    private View _todayView;
    private View _selectDateView;

    public ExceptRequestFragment_ViewBinding(final ExceptRequestFragment target, View source)
    {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type. The quoted text names the field in that error message.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_header, "field 'mTitleBar'", TitleBar.class);
        target.mSvScroll = Utils.findRequiredViewAsType(source, R.id.sv_scroll, "field 'mSvScroll'", NestedScrollView.class);
        // A clickable field is looked up once as a plain View. That one reference then serves both
        // the typed field, through castView, and the listener registration.
        View view = Utils.findRequiredView(source, R.id.btn_work_type, "field 'mBtnWorkType' and method 'onViewClicked'");
        target.mBtnWorkType = Utils.castView(view, R.id.btn_work_type, "field 'mBtnWorkType'", CustomButton.class);
        _workTypeView = view;

        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // reaches onViewClicked only once. The fragment tells the buttons apart by the clicked
        // view's id.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View e) { target.onViewClicked(e); }
        });

        view = Utils.findRequiredView(source, R.id.btn_except_time, "field 'mBtnExceptTime' and method 'onViewClicked'");
        target.mBtnExceptTime = Utils.castView(view, R.id.btn_except_time, "field 'mBtnExceptTime'", Button.class);
        _exceptTimeView = view;

        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View e) { target.onViewClicked(e); }
        });

        target.mTvSwag = Utils.findRequiredViewAsType(source, R.id.tv_swag, "field 'mTvSwag'", TextView.class);
        target.mLlSelectTime = Utils.findRequiredViewAsType(source, R.id.ll_select_time, "field 'mLlSelectTime'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_start_time, "field 'mBtnStartTime' and method 'onViewClicked'");
        target.mBtnStartTime = Utils.castView(view, R.id.btn_start_time, "field 'mBtnStartTime'", Button.class);
        _startTimeView = view;

        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View e) { target.onViewClicked(e); }
        });

        view = Utils.findRequiredView(source, R.id.btn_end_time, "field 'mBtnEndTime' and method 'onViewClicked'");
        target.mBtnEndTime = Utils.castView(view, R.id.btn_end_time, "field 'mBtnEndTime'", Button.class);
        _endTimeView = view;

        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View e) { target.onViewClicked(e); }
        });

        view = Utils.findRequiredView(source, R.id.btn_except_type, "field 'mBtnExceptType' and method 'onViewClicked'");
        target.mBtnExceptType = Utils.castView(view, R.id.btn_except_type, "field 'mBtnExceptType'", Button.class);
        _exceptTypeView = view;

        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View e) { target.onViewClicked(e); }
        });

        target.mEtMemo = Utils.findRequiredViewAsType(source, R.id.et_memo, "field 'mEtMemo'", EditText.class);
        target.mTvBytes = Utils.findRequiredViewAsType(source, R.id.tv_bytes, "field 'mTvBytes'", TextView.class);
        target.mTvWarning = Utils.findRequiredViewAsType(source, R.id.tv_warning, "field 'mTvWarning'", TextView.class);
        target.mTvSelectDate = Utils.findRequiredViewAsType(source, R.id.tv_select_date, "field 'mTvSelectDate'", TextView.class);
        target.mRlOvertimeWarning = Utils.findRequiredViewAsType(source, R.id.rl_over_time_guide, "field 'mRlOvertimeWarning'", RelativeLayout.class);
        target.mTvThisWeekTime = Utils.findRequiredViewAsType(source, R.id.tv_this_week_time, "field 'mTvThisWeekTime'", TextView.class);
        target.mTvNextWeekTime = Utils.findRequiredViewAsType(source, R.id.tv_next_week_time, "field 'mTvNextWeekTime'", TextView.class);
        target.mLlOvertimeWarning = Utils.findRequiredViewAsType(source, R.id.ll_over_time_guide, "field 'mLlOvertimeWarning'", LinearLayout.class);
        // The today and select-date buttons have no field of their own here. They are bound only
        // for clicks, and are later collected into the mBtnDate array.
        view = Utils.findRequiredView(source, R.id.btn_today, "method 'onViewClicked'");
        _todayView = view;

        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View e) { target.onViewClicked(e); }
        });

        view = Utils.findRequiredView(source, R.id.btn_select_date, "method 'onViewClicked'");
        _selectDateView = view;

        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View e) { target.onViewClicked(e); }
        });

        // Both date buttons are looked up again and packed into mBtnDate in this order, today
        // first. arrayFilteringNull leaves out any null entry.
        target.mBtnDate = Utils.arrayFilteringNull(new Button[]{
                Utils.findRequiredViewAsType(source, R.id.btn_today, "field 'mBtnDate'", Button.class),
                Utils.findRequiredViewAsType(source, R.id.btn_select_date, "field 'mBtnDate'", Button.class)
        });
    }

    /**
     * Clears every fragment field the constructor set and detaches all seven click listeners, so
     * the fragment and its views can be released together.
     */
    @Override
    public void unbind()
    {
        ExceptRequestFragment target = this.target;

        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Target is set to null first so that any later unbind call hits the check above and
        // throws.
        this.target = null;
        target.mTitleBar = null;
        target.mSvScroll = null;
        target.mBtnWorkType = null;
        target.mBtnExceptTime = null;
        target.mTvSwag = null;
        target.mLlSelectTime = null;
        target.mBtnStartTime = null;
        target.mBtnEndTime = null;
        target.mBtnExceptType = null;
        target.mEtMemo = null;
        target.mTvBytes = null;
        target.mTvWarning = null;
        target.mTvSelectDate = null;
        target.mRlOvertimeWarning = null;
        target.mTvThisWeekTime = null;
        target.mTvNextWeekTime = null;
        target.mLlOvertimeWarning = null;
        target.mBtnDate = null;

        // Each listener is removed before its view reference is dropped. The anonymous listeners
        // hold the fragment, so while they stay attached the views keep the fragment reachable.
        _workTypeView.setOnClickListener(null);
        _workTypeView = null;

        _exceptTimeView.setOnClickListener(null);
        _exceptTimeView = null;

        _startTimeView.setOnClickListener(null);
        _startTimeView = null;

        _endTimeView.setOnClickListener(null);
        _endTimeView = null;

        _exceptTypeView.setOnClickListener(null);
        _exceptTypeView = null;

        _todayView.setOnClickListener(null);
        _todayView = null;

        _selectDateView.setOnClickListener(null);
        _selectDateView = null;
    }
}
