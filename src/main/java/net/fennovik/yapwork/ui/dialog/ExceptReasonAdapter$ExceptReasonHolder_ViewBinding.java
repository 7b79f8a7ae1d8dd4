/*
 * Fills the three text fields of an ExceptReasonHolder from its item view when the holder is
 * created, and clears them again on unbind. A missing id or a view of the wrong type fails at bind
 * time.
 */
package net.fennovik.yapwork.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fennovik.yapwork.R;

public class ExceptReasonAdapter$ExceptReasonHolder_ViewBinding implements Unbinder
{
    private ExceptReasonAdapter.ExceptReasonHolder target;

    public ExceptReasonAdapter$ExceptReasonHolder_ViewBinding(ExceptReasonAdapter.ExceptReasonHolder target,
                                                              View source)
    {
        this.target = target;

        target.mTvExcept = Utils.findRequiredViewAsType(source, R.id.tv_except, "field 'mTvExcept'", TextView.class);
        target.mTvExceptDivide = Utils.findRequiredViewAsType(source, R.id.text_divide, "field 'mTvExceptDivide'", TextView.class);
        target.mTvExceptReason = Utils.findRequiredViewAsType(source, R.id.tv_except_reason, "field 'mTvExceptReason'", TextView.class);
    }

    @Override
    public void unbind()
    {
        ExceptReasonAdapter.ExceptReasonHolder target = this.target;
        if (target == null)
        {
            // A second unbind throws, because target is nulled the first time.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvExcept = null;
        target.mTvExceptDivide = null;
        target.mTvExceptReason = null;
    }
}
