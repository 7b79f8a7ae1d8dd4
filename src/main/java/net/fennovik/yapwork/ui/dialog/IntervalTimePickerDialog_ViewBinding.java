/*
 * Assigns IntervalTimePickerDialog's CheckBox and TimePicker fields from the view inflated in
 * show(), and clears them on unbind. No click listeners are set here, because the dialog's buttons
 * come from its AlertDialog.
 */
package net.fennovik.yapwork.ui.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fennovik.yapwork.R;

public class IntervalTimePickerDialog_ViewBinding implements Unbinder
{
    private IntervalTimePickerDialog target;

    public IntervalTimePickerDialog_ViewBinding(IntervalTimePickerDialog target, View source)
    {
        this.target = target;

        target.mCbNextDate = Utils.findRequiredViewAsType(source, R.id.cb_next_date, "field 'mCbNextDate'", CheckBox.class);
        // Fails at bind time if tp_picker is missing or is not a TimePicker.
        target.mTpPicker = Utils.findRequiredViewAsType(source, R.id.tp_picker, "field 'mTpPicker'", TimePicker.class);
    }

    @Override
    public void unbind()
    {
        IntervalTimePickerDialog target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a second unbind throw, before any field is touched.
        this.target = null;

        target.mCbNextDate = null;
        target.mTpPicker = null;
    }
}
