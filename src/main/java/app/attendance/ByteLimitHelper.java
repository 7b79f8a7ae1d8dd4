/*
 * Attaches a ByteLengthFilter built from the limit to an EditText. When a counter view is given,
 * it also keeps that view showing the text's UTF-8 byte length against the limit. The two public
 * methods differ only in which ByteLengthFilter constructor they use; the counter logic is the
 * same in both.
 */
package app.attendance;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;

import logging.Logger;
import net.fennovik.yapwork.R;

public class ByteLimitHelper {

    public static void setByteLimit(final Context context, EditText editText, final TextView byteCountView, final int limitSize) {
        InputFilter[] inputFilters = {new ByteLengthFilter(limitSize)};
        // setFilters replaces the whole filter array, so any filter set on this EditText earlier,
        // such as a length limit, is dropped.
        editText.setFilters(inputFilters);

        // With a null counter view, only the filter is installed.
        if (byteCountView != null) {
            // The counter starts at 0 and is not computed from text already in the field; it
            // updates on the first change.
            byteCountView.setText(context.getString(R.string._byte_check, 0, limitSize));

            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s != null) {
                        try {
                            // Counts UTF-8 bytes, so one Hangul syllable adds 3 and an ASCII
                            // letter adds 1; for example, "a가" shows 4.
                            byte[] byteCount = s.toString().getBytes("UTF-8");
                            byteCountView.setText(context.getString(R.string._byte_check, byteCount.length, limitSize));
                        } catch (UnsupportedEncodingException e) {
                            Logger.error(e);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {}
            });
        }
    }

    public static void setByteLimitWithText(final Context context, EditText editText, final TextView byteCountView, final int limitSize, String limitMessage) {
        // Same as setByteLimit, except that the filter also receives the context and limitMessage.
        InputFilter[] inputFilters = {new ByteLengthFilter(context, limitSize, limitMessage)};
        editText.setFilters(inputFilters);

        if (byteCountView != null) {
            byteCountView.setText(context.getString(R.string._byte_check, 0, limitSize));

            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s != null) {
                        try {
                            byte[] byteCount = s.toString().getBytes("UTF-8");
                            byteCountView.setText(context.getString(R.string._byte_check, byteCount.length, limitSize));
                        } catch (UnsupportedEncodingException e) {
                            Logger.error(e);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }
}
