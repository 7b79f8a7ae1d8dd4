/*
 * Turns a failed API call into user-facing text. For an HTTP error with an unsuccessful response,
 * it reads the JSON error body into ErrorData through the shared Gson. StateException and
 * ApiException supply their own message. Anything else leaves the message null, and
 * StringUtils.orDefault receives the generic server-error string as its default.
 */
package app.attendance;

import android.content.Context;

import api.ApiException;
import api.StateException;
import com.google.gson.Gson;
import retrofit2.adapter.rxjava.HttpException;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.ErrorData;

import logging.Logger;

public class ErrorMessages {

  public static String getErrorMessage(Context ctx, Throwable t) {
    String message = null;

    if (t instanceof HttpException) {
      HttpException ex = (HttpException) t;

      try {
        if (!ex.response().isSuccessful()) {
          String errorBody = ex.response().errorBody().string();
          if (!StringUtils.isBlank(errorBody)) {
            final Gson gson = DeviceUtils.createGson();
            ErrorData errorData = gson.fromJson(errorBody, ErrorData.class);
            message = errorData.getMessage();
          }
        }
      } catch (Exception te) {
        // A missing body, an unreadable body or JSON that fails to parse is only logged, leaving
        // the message null.
        Logger.error(te);
      }

    } else if (t instanceof StateException) {
      message = t.getMessage();
    } else if (t instanceof ApiException) {
      message = t.getMessage();
    }

    return StringUtils.orDefault(message, ctx.getString(R.string.text_server_error));
  }
}
