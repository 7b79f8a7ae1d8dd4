/*
 * Null-tolerant string helpers. They join text while skipping blank tokens, parse HTML across SDK
 * levels and parse numbers with 0 on failure. Their blank test also treats the literal "null" as
 * blank.
 */
package app.attendance;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.List;

import logging.Logger;
import net.fennovik.yapwork.R;

public class StringUtils {

    /**
     * Skips blank tokens and adds the delimiter only between kept ones. For example, "," with
     * ["a", "", "null", "b"] gives "a,b"; if every token is blank the result is "".
     */
    public static String join(String delimiter, List<String> tokens) {
        StringBuilder sb = new StringBuilder();
        if (!ListUtil.isEmpty(tokens)) {
            for (String token : tokens) {
                if (!StringUtils.isBlank(token)) {
                    if (sb.length() != 0) {
                        sb.append(delimiter);
                    }
                    sb.append(token);
                }
            }
        }
        return sb.toString();
    }

    public static String joinVarargs(String delimiter, String...tokens) {
        StringBuilder sb = new StringBuilder();
        if (tokens != null) {
            for (String token : tokens) {
                if (!StringUtils.isBlank(token)) {
                    if (sb.length() != 0) {
                        sb.append(delimiter);
                    }
                    sb.append(token);
                }
            }
        }
        return sb.toString();
    }

    public static Spanned fromHtml(String html) {
        // The two-argument form with legacy mode is used from API level 24 (N); older levels use
        // the single-argument form.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Html.fromHtml(html);
        } else {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
    }

    public static double parseDouble(String str) {
        // Returns 0 for blank or malformed input, and logs the NumberFormatException for malformed
        // input.
        double result = 0.0f;
        if (!isBlank(str)) {
            try {
                result = Double.parseDouble(str);
            } catch (NumberFormatException e) {
                Logger.error(e);
            }
        }
        return result;
    }

    public static String floatToString(float f) {
        // Whole values drop the fraction: 3.0f gives "3" and 2.5f gives "2.5". Values beyond the
        // int range fail the comparison because the cast saturates, so 1e10f prints as "1.0E10".
        if (f == 0.0f || f == (int) f) {
            return String.valueOf((int) f);
        }
        else {
            return String.valueOf(f);
        }
    }

    /**
     * Returns 0 for blank, malformed or out-of-range input such as "3000000000".
     */
    public static int parseInt(String str) {
        int result = 0;
        if (!isBlank(str)) {
            try {
                result = Integer.parseInt(str);
            } catch (NumberFormatException e) {
                Logger.error(e);
            }
        }
        return result;
    }

    public static int parseDigits(String str) {
        if (!isBlank(str)) {
            // Keeps only ASCII digits, so "09:30" becomes 930. Input with no digits, such as "ab",
            // leaves "" and gives 0, while blank input gives -1.
            String digitsString = str.replaceAll("[^0-9]", "");
            return parseInt(digitsString);
        } else {
            return -1;
        }
    }

    public static boolean isBlank(String s) {
        // TextUtils.isEmpty covers null before trim is called; the literal "null" in any letter
        // case also counts as blank.
        return TextUtils.isEmpty(s) || s.trim().length() == 0 || "null".equalsIgnoreCase(s);
    }

    public static String orDefault(String str, String defaultStr) {
        return isBlank(str) ? defaultStr : str;
    }

    public static String parenthesize(Context context, String outer, String inner) {
        return context.getString(R.string._text_between_parentheses, outer, inner);
    }


}
