/*
 * Binds ExceptReasonDialog's RecyclerView field and attaches a debounced click listener on
 * btn_close that calls the dialog's onViewClicked. unbind clears the field and detaches the
 * listener, and throws if called a second time.
 */
package net.fennovik.yapwork.ui.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.fennovik.yapwork.R;

public class ExceptReasonDialog_ViewBinding implements Unbinder
{
    private ExceptReasonDialog target;

    /**
     * Kept so that unbind can remove the close button's listener.
     */
    private View viewClose;

    public ExceptReasonDialog_ViewBinding(final ExceptReasonDialog target, View source)
    {
        this.target = target;

        View view;
        // Fails at bind time if rv_list is missing or is not a RecyclerView.
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind()
    {
        ExceptReasonDialog target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the field and the listener drops the references between the dialog and its
        // views.
        target.mRvList = null;

        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
