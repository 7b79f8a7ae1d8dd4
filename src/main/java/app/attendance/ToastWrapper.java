/*
 * Shows short toasts and remembers the latest so cancel() can dismiss it. show() replaces that
 * reference without cancelling an earlier toast. Errors are logged, not thrown.
 */
package app.attendance;

import android.content.Context;
import android.widget.Toast;

import logging.Logger;

public class ToastWrapper {

  private Context context;
  private Toast toast = null;

  public ToastWrapper(Context context) {
    this.context = context;
  }

  public void cancel() {
    try {
      if (toast != null) {
        toast.cancel();
      }
    } catch (Exception e) {
      Logger.error(e);
    }
  }

  public void show(String msg) {
    try {
      toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
      toast.show();
    } catch (Exception e) {
      Logger.error(e);
    }
  }
}
