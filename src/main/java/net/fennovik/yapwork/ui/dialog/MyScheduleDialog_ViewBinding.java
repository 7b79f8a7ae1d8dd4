/*
 * Connects the schedule dialog to its layout. The constructor finds the date text and the list by
 * id and stores them in the dialog's fields, then sends close-button clicks to the dialog's
 * no-argument onViewClicked. unbind undoes all of this once: it clears the fields and detaches the
 * listener, and a second call throws.
 */
package net.fennovik.yapwork.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyScheduleDialog_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can clear the bindings; null means they are already cleared.
     */
    private MyScheduleDialog target;

    private View viewBtnClose;

    public MyScheduleDialog_ViewBinding(MyScheduleDialog target, View source) {
        this.target = target;

        View view;
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);

        // This lookup is required, so a layout without this id throws here, when the binding is
        // built, and not later on a click.
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
        viewBtnClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MyScheduleDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvDate = null;
        target.mRvList = null;

        // The anonymous listener captured the dialog, so removing it stops the button from keeping
        // the dialog reachable.
        viewBtnClose.setOnClickListener(null);
        viewBtnClose = null;
    }
}
