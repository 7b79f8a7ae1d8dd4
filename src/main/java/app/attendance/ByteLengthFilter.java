/*
 * An Android InputFilter that limits a text field by its UTF-8 byte count instead of its character
 * count. filter builds the text as it would read after the edit. If no bytes would remain, it may
 * show a toast and returns the incoming text cut from the end until it fits; otherwise it returns
 * null so the edit stays as typed.
 */
package app.attendance;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import java.io.UnsupportedEncodingException;

public class ByteLengthFilter implements InputFilter {

  private int maxBytes;

  /**
   * Null when the one-argument constructor is used, so no limit message is ever shown.
   */
  private ToastWrapper toast;

  private String limitMessage;

  public ByteLengthFilter(int maxBytes) {
    this.maxBytes = maxBytes;
  }

  public ByteLengthFilter(Context context, int maxBytes, String limitMessage) {
    this.maxBytes = maxBytes;
    this.limitMessage = limitMessage;
    this.toast = new ToastWrapper(context);
  }

  /**
   * Example: with maxBytes 10, "abc" leaves 7, but empty text reports 0 rather than 10, so an edit
   * that empties the field goes down the truncation path and returns "".
   */
  private int remainingBytes(String text) {
    int realByte = utf8Length(text);

    if (realByte == 0) {
      return 0;
    }

    return maxBytes - realByte;
  }

  /**
   * Shrinks text.substring(start, lastIndex) by one char at a time until it fits. Example:
   * maxBytes 4 and "가나" from 0 give 6 bytes and then "가" at 3 bytes, so "가" is returned. The loop
   * always ends at the empty substring, which has 0 bytes, and a start past the end throws and
   * yields "".
   */
  private String truncateToBytes(int maxBytes, String text, int start) {
    int lastIndex = text.length();

    String result = "";
    if (lastIndex <= 0 || maxBytes <= 0) {//- 원본 문자열이 비었거나 허용 바이트가 없는 경우
      return result;
    }
    do {
      try {
        result = text.substring(start, lastIndex);
      } catch (Exception e) {
        timber.log.Timber.e(e);
        return "";
      }

      if (utf8Length(result) <= maxBytes) {
        break;
      }
      lastIndex -= 1;
    } while (true);

    return result;
  }

  /**
   * Returns 0 if the encoding lookup throws.
   */
  private int utf8Length(String s) {
    int byteLength = 0;
    try {
      byte[] bytes = s.getBytes("UTF-8");
      byteLength = bytes.length;
    } catch (UnsupportedEncodingException e) {
      timber.log.Timber.e(e);
    }
    return byteLength;
  }

  /**
   * The toast shows only when one was created and the message is not blank.
   */
  private void showLimitMessage() {
    if (!StringUtils.isBlank(limitMessage)) {
      if (toast != null) {
        toast.show(limitMessage);
      }
    }
  }

  @Override
  public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
    String realStr = "" +
            dest.subSequence(0, dstart) +
            source.subSequence(start, end) +
            dest.subSequence(dend, dest.length());

    int bytesLeft = remainingBytes(realStr);

    if (bytesLeft <= 0) {
      // No message when start, end and dstart are all 0, as when the field is cleared from its
      // beginning.
      if (start != 0 || end != 0 || dstart != 0) {
        showLimitMessage();
      }
      // When start equals dstart, the source is cut to maxBytes less the dest text it does not
      // replace. Otherwise it is cut to the bytes left in dest, where 0 or fewer gives "".
      return (start == dstart) ?
              truncateToBytes(maxBytes - utf8Length("" + dest.subSequence(0, dstart)
                      + dest.subSequence(dend, dest.length())), source.toString(), start) :
              truncateToBytes(remainingBytes(dest.toString()), source.toString(), start);
    }

    return null; //- keep original
  }

}
