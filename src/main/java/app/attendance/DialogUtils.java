package app.attendance;

import android.app.Dialog;

public final class DialogUtils {

    private DialogUtils() {
    }

    /**
     * Dismisses each given dialog that is showing; null entries and repeats are skipped.
     */
    public static void dismiss(Dialog... dialogs) {
        if (dialogs == null) {
            return;
        }
        for (Dialog dialog : dialogs) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
