/*
 * Attaches a debouncing click listener to each of the notice dialog's two buttons. Both listeners
 * pass the clicked view to onViewClicked, which tells the buttons apart by id. unbind detaches
 * both listeners and refuses to run a second time.
 */
package net.fennovik.yapwork.ui.dialog;

import android.view.View;

import butterknife.Unbinder;

import net.fennovik.yapwork.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NoticeDialog_ViewBinding implements Unbinder {
    private NoticeDialog target;

    private View viewBtnDoNotAgain;
    private View viewBtnClose;

    public NoticeDialog_ViewBinding(NoticeDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_do_not_again, "method 'onViewClicked'");
        viewBtnDoNotAgain = view;
        // DebouncingOnClickListener filters rapid repeat taps, so a double tap does not call
        // onViewClicked, and so the listener, twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
        viewBtnClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        NoticeDialog target = this.target;
        // Because target is set to null right after this check, any later unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        viewBtnDoNotAgain.setOnClickListener(null);
        viewBtnDoNotAgain = null;

        viewBtnClose.setOnClickListener(null);
        viewBtnClose = null;
    }
}
