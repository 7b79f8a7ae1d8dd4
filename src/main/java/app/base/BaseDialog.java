package app.base;

import android.app.Activity;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import net.fennovik.yapwork.R;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar;

/**
 * Base of the app's plain dialogs: no title bar, a transparent window that fills the screen, so
 * each layout draws its own box.
 */
public class BaseDialog extends android.app.Dialog {

    private Activity keyboardActivity;
    private KeyboardVisibilityEventListener keyboardListener;
    private Unregistrar keyboardUnregistrar;

    public BaseDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent_000000_00);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    /**
     * The listener hears the activity's keyboard while the dialog is shown: from each onStart to
     * the onStop after it, so a dismissed dialog is not kept by the activity.
     */
    protected void listenToKeyboard(Activity activity, KeyboardVisibilityEventListener listener) {
        keyboardActivity = activity;
        keyboardListener = listener;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (keyboardListener != null) {
            keyboardUnregistrar = KeyboardVisibilityEvent.INSTANCE.registerEventListener(keyboardActivity, keyboardListener);
        }
    }

    @Override
    protected void onStop() {
        if (keyboardUnregistrar != null) {
            keyboardUnregistrar.unregister();
            keyboardUnregistrar = null;
        }
        super.onStop();
    }
}
