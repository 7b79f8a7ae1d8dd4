/*
 * Builds the app's message dialogs, each from a new BasicDialog.Builder, so dialogs share no
 * state. Every method sets a fixed type code and only the parts that variant uses.
 */
package net.fennovik.yapwork.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import net.fennovik.yapwork.ui.dialog.BasicDialog.Builder.OnButtonClickListener;

/**
 * The app's message dialogs, built on BasicDialog. A null listener only closes the dialog.
 */
public final class DialogFactory {

    /**
     * Only static factories, so no instance is needed.
     */
    private DialogFactory() {
    }

    /** No title, one button. */
    public static Dialog createAlert(Context context, CharSequence content, String okText, OnButtonClickListener ok) {
        // content is a CharSequence, so styled text reaches the dialog unchanged.
        return new BasicDialog.Builder().setType(16).setContent(content).setOkText(okText).setOkListener(ok).build(context);
    }

    /** No title, two buttons. */
    public static Dialog create(Context context, CharSequence content, String leftText, String rightText,
                                OnButtonClickListener left, OnButtonClickListener right) {
        // The left and right listeners each belong to their own button.
        return new BasicDialog.Builder().setType(17).setContent(content).setLeftText(leftText).setRightText(rightText)
                .setLeftListener(left).setRightListener(right).build(context);
    }

    /** Title, one button. */
    public static Dialog createTitled(Context context, String title, CharSequence content, String okText, OnButtonClickListener ok) {
        // The title is plain String text, while the content can be styled.
        return new BasicDialog.Builder().setType(18).setTitle(title).setContent(content).setOkText(okText).setOkListener(ok)
                .build(context);
    }

    /** Title, two buttons. */
    public static Dialog createTitledDialog(Context context, String title, CharSequence content, String leftText, String rightText,
                                            OnButtonClickListener left, OnButtonClickListener right) {
        // Fills every part a dialog can have: title, content, both button texts and both
        // listeners.
        return new BasicDialog.Builder().setType(19).setTitle(title).setContent(content).setLeftText(leftText)
                .setRightText(rightText).setLeftListener(left).setRightListener(right).build(context);
    }
}
