package net.fennovik.yapwork.ui.dialog;

import android.view.View;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;

import x1.b_2;
import x1.c_2;

/**
 * Routes both buttons to the single onViewClicked(View), which tells them apart by view id.
 */
public class NoticeDialog_ViewBinding implements Unbinder {
    private NoticeDialog target;

    private View viewBtnDoNotAgain;
    private View viewBtnClose;

    public NoticeDialog_ViewBinding(NoticeDialog target, View source) {
        this.target = target;

        View view;
        view = c_2.c(source, R.id.btn_do_not_again, "method 'onViewClicked'");
        viewBtnDoNotAgain = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View clickedView) {
                // Passes the clicked view so the dialog's switch on its id picks the action.
                target.onViewClicked(clickedView);
            }
        });

        view = c_2.c(source, R.id.btn_close, "method 'onViewClicked'");
        viewBtnClose = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        NoticeDialog target = this.target;
        // Clearing target first makes any later unbind call throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        viewBtnDoNotAgain.setOnClickListener(null);
        viewBtnDoNotAgain = null;

        viewBtnClose.setOnClickListener(null);
        viewBtnClose = null;
    }
}
