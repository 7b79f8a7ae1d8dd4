/*
 * Binds the calendar widget into the picker dialog and sets a debounced click listener on
 * btn_confirm that calls onViewClicked with the clicked view. unbind clears both and throws if it
 * is called a second time.
 */
package net.fennovik.yapwork.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import net.fennovik.yapwork.R;

public class CalendarPickerDialog_ViewBinding implements Unbinder {
    private CalendarPickerDialog target;
    /**
     * The confirm button has no field in the dialog, so it is held here for unbind to detach its
     * listener.
     */
    private View btnConfirmView;

    public CalendarPickerDialog_ViewBinding(CalendarPickerDialog target, View source) {
        this.target = target;
        target.mcvDateView = Utils.findRequiredViewAsType(source, R.id.mcv_date_view, "field 'mcvDateView'", MaterialCalendarView.class);
        View view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        this.btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on because onViewClicked acts only after checking its
                // id against btn_confirm.
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        CalendarPickerDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mcvDateView = null;
            this.btnConfirmView.setOnClickListener((View.OnClickListener) null);
            this.btnConfirmView = null;
        }
    }
}
