/*
 * Connects CalendarPickerWorkDialog's annotated fields to views found in the inflated layout, and
 * routes clicks on the init, cancel and complete buttons to its onViewClicked. The constructor
 * does all the lookups and listener setup at once, and unbind undoes them.
 */
package net.fennovik.yapwork.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import net.fennovik.yapwork.R;

public class CalendarPickerWorkDialog_ViewBinding implements Unbinder
{
    private CalendarPickerWorkDialog target;

    /**
     * The button views are kept here so that unbind can detach their click listeners.
     */
    private View viewInit;

    private View viewCancel;

    private View viewComplete;

    public CalendarPickerWorkDialog_ViewBinding(final CalendarPickerWorkDialog target, View source)
    {
        this.target = target;

        View view;
        // findRequiredViewAsType fails at bind time if the id is missing or the view has the wrong
        // type, rather than leaving a null field.
        target.mcvDateView = Utils.findRequiredViewAsType(source, R.id.mcv_date_view, "field 'mcvDateView'", MaterialCalendarView.class);
        target.mTvWorkTimePeriod = Utils.findRequiredViewAsType(source, R.id.tv_work_time_period, "field 'mTvWorkTimePeriod'", TextView.class);
        target.mTvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'mTvWorkTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_init, "method 'onViewClicked'");
        viewInit = view;
        // Each button gets a DebouncingOnClickListener, which suppresses rapid repeated clicks,
        // and passes the clicked view so that onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onViewClicked'");
        viewComplete = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind()
    {
        CalendarPickerWorkDialog target = this.target;
        if (target == null)
        {
            // unbind is allowed only once; a second call fails fast because target has already
            // been cleared.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the dialog's fields and the buttons' listeners drops the references between the
        // binding, the dialog and the views.
        this.target = null;

        target.mcvDateView = null;
        target.mTvWorkTimePeriod = null;
        target.mTvWorkTime = null;

        viewInit.setOnClickListener(null);
        viewInit = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewComplete.setOnClickListener(null);
        viewComplete = null;
    }
}
