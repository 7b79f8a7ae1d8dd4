/*
 * Shows a notice that the user can leave only through its two buttons. Each button first calls the
 * optional listener, either do-not-show-again or close, and then the dialog dismisses itself. A
 * null listener still lets both buttons close the dialog.
 */
package net.fennovik.yapwork.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import app.base.BaseDialog;

import net.fennovik.yapwork.R;

public class NoticeDialog extends BaseDialog {

    private NoticeActionListener listener;

    public NoticeDialog(Context context, NoticeActionListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps are ignored, so the user leaves through a button and a
        // listener callback is reported.
        setCancelable(false);
        setContentView(R.layout.dialog_notice);
        // Must come after setContentView, because the binding looks the buttons up in the content
        // view just set.
        ButterKnife.bind(this);
    }

    @OnClick({
            R.id.btn_do_not_again,
            R.id.btn_close
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_do_not_again:
                if (listener != null) {
                    listener.onDoNotShowAgain();
                }
                break;

            case R.id.btn_close:
                if (listener != null) {
                    listener.onClose();
                }
                break;
        }

        // Runs after either branch, so the callback fires before the dialog closes.
        dismiss();
    }

    public interface NoticeActionListener {

        void onDoNotShowAgain();

        void onClose();
    }
}
