/*
 * Wires a WorkTimeDialog to its layout: the constructor finds the list and title views and puts
 * them in the dialog's fields, and sends taps on the cancel and confirm buttons to onViewClicked.
 * The two button views are kept so that unbind can detach their listeners and clear every
 * reference.
 */
package net.fennovik.yapwork.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WorkTimeDialog_ViewBinding implements Unbinder {
    private WorkTimeDialog target;

    private View viewBtnCancel;
    private View viewBtnConfirm;

    public WorkTimeDialog_ViewBinding(WorkTimeDialog target, View source) {
        this.target = target;

        View view;
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);

        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        viewBtnCancel = view;
        // The debouncing listener ignores further clicks until the current one is handled, so a
        // fast double tap on confirm reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        viewBtnConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        WorkTimeDialog target = this.target;
        // Unbinding works only once, because the first call clears target and a second call then
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvList = null;
        target.mTvTitle = null;

        viewBtnCancel.setOnClickListener(null);
        viewBtnCancel = null;

        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
    }
}
