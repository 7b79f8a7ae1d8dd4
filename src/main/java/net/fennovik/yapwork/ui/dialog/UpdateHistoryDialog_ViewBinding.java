/*
 * Connects an UpdateHistoryDialog to its layout. The list and both buttons are stored in the
 * dialog's fields, and each button's clicks go through a debouncing listener to the dialog's
 * onViewClicked. unbind nulls the fields, removes the listeners and throws if it is called a
 * second time.
 */
package net.fennovik.yapwork.ui.dialog;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UpdateHistoryDialog_ViewBinding implements Unbinder {
    private UpdateHistoryDialog target;

    /**
     * Own references to the button views, kept so unbind can still remove the listeners after the
     * dialog's fields are nulled.
     */
    private View btnCloseView;
    private View btnModifyView;

    public UpdateHistoryDialog_ViewBinding(UpdateHistoryDialog target, View source) {
        this.target = target;

        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        View btnClose =  Utils.findRequiredView(source, R.id.btn_close, "field 'mBtnClose' and method 'onViewClicked'");
        // One lookup serves both roles: the view is cast to Button for the field, and the same
        // view receives the click listener. castView throws if the view is not a Button.
        target.mBtnClose = Utils.castView(btnClose, R.id.btn_close, "field 'mBtnClose'", Button.class);
        this.btnCloseView = btnClose;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // first, so a quick double tap reaches onViewClicked once.
        btnClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View btnModify =  Utils.findRequiredView(source, R.id.btn_modify, "field 'mBtnModify' and method 'onViewClicked'");
        target.mBtnModify = Utils.castView(btnModify, R.id.btn_modify, "field 'mBtnModify'", Button.class);
        this.btnModifyView = btnModify;
        btnModify.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        UpdateHistoryDialog target = this.target;
        // The first unbind clears target, so a repeat call stops here before touching the
        // listeners.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvList = null;
        target.mBtnClose = null;
        target.mBtnModify = null;

        this.btnCloseView.setOnClickListener(null);
        this.btnCloseView = null;
        this.btnModifyView.setOnClickListener(null);
        this.btnModifyView = null;
    }
}
