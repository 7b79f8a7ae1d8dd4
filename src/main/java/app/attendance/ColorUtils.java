/*
 * Resolves colors from strings or resources and maps numeric status codes to color resources.
 */
package app.attendance;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import net.fennovik.yapwork.R;

public class ColorUtils {

    public static int parseColorOrDefault(Context context, String colorString, int defaultColorResId) {
        // The default is resolved first, so a blank or unparsable string such as "#12" falls back
        // to it.
        int colorInt = getColor(context, defaultColorResId);
        if (!StringUtils.isBlank(colorString)) {
            try {
                colorInt = Color.parseColor(colorString);
            } catch (IllegalArgumentException e) {
                // keep default color
            }
        }
        return colorInt;
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }

    /**
     * Returns a color resource id, not a color value; pass it to getColor before drawing. Any code
     * not listed gets the default branch.
     */
    public static final int getStatusColor(int status) {
        switch (status) {
            case -1:
            case 0:
            case 176:
            case 182:
            case 184:
                return R.color.gray_bbbbc9_ff;
            case 183:
            case 190:
                return R.color.red_eb6f6f_ff;
            case 178:
            case 179:
            case 180:
            case 188:
            case 189:
            case 191:
            case 276:
            case 277:
            case 278:
                return R.color.blue_749bfa_ff;
            default:
                return R.color.gray_4f4f54_ff;
        }
    }

}
