/*
 * Converts between date strings and Date values using SimpleDateFormat patterns in the default
 * locale. convertDate parses with one pattern and reformats with another, while formatDate and
 * parseDate each do one half of that. Both string outputs are lowercased. Blank or unparseable
 * input gives null instead of an exception.
 */
package app.attendance;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import logging.Logger;

public class DateFormats {

  public static String convertDate(String dateStr, String inputPattern, String outputPattern) {
    String output = null;

    if (!StringUtils.isBlank(dateStr)) {
      try {
        // Each call builds its own formatters, so no SimpleDateFormat state is shared between
        // threads or calls.
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.getDefault());
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern, Locale.getDefault());
        Date date = inputFormat.parse(dateStr);
        output = outputFormat.format(date);
      } catch (ParseException e) {
        Logger.error(e);
      }
    }

    // A parse failure leaves output null, so this check also covers the failure path.
    if (!StringUtils.isBlank(output)) {
      output = output.toLowerCase();
    }

    return output;
  }

  public static String formatDate(Date date, String outputPattern) {
    SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern, Locale.getDefault());
    return outputFormat.format(date).toLowerCase();
  }

  public static Date parseDate(String dateStr, String pattern) {
    Date date = null;
    if (!StringUtils.isBlank(dateStr)) {
      try {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        date = format.parse(dateStr);
      } catch (ParseException e) {
        Logger.error(e);
      }
    }
    return date;
  }
}
