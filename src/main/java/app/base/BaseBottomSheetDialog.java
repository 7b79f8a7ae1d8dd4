/*
 * Bottom sheet dialog base that drops the window title and, once content is set, gives the window
 * a transparent background and stretches it to fill the screen in both directions.
 */
package app.base;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import net.fennovik.yapwork.R;

public class BaseBottomSheetDialog extends BottomSheetDialog {
    protected BaseBottomSheetDialog(@NonNull Context context) {
        super(context);

        // Called in the constructor because a window feature has to be requested before any
        // content is added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);


    }
    @Override
    public void setContentView(int resourceId) {
        super.setContentView(resourceId);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent_000000_00);

            WindowManager.LayoutParams wlp = getWindow().getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(wlp);
        }
    }
}
