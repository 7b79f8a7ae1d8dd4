/*
 * Binds the break-history dialog. The list and two text views are looked up by id and stored in
 * the dialog, and btn_close gets a debounced listener that calls onViewClicked; unbind nulls the
 * fields and removes that listener.
 */
package net.fennovik.yapwork.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.fennovik.yapwork.R;

public class BreakTimeHistoryDialog_ViewBinding implements Unbinder
{
    private BreakTimeHistoryDialog target;

    /**
     * The close button has no field in the dialog, so its view is kept only here, for unbind to
     * clear its listener.
     */
    private View btnCloseView;

    public BreakTimeHistoryDialog_ViewBinding(BreakTimeHistoryDialog target, View source)
    {
        this.target = target;

        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'",
            RecyclerView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'",
            TextView.class);
        target.mTvBreakTime = Utils.findRequiredViewAsType(source, R.id.tv_break_time, "field 'mTvBreakTime'",
            TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
        btnCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                // onViewClicked takes no argument, so the clicked view is not passed on.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind()
    {
        BreakTimeHistoryDialog target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRvList = null;
        target.mTvDate = null;
        target.mTvBreakTime = null;

        // Reached only on the first unbind, since a second call throws above after target was
        // nulled.
        btnCloseView.setOnClickListener(null);
        btnCloseView = null;
    }
}
