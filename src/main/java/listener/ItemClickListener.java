/*
 * Callback for a tap on one request row, given its data.
 */
package listener;

import net.fennovik.yapwork.data.model.RequestData;

public interface ItemClickListener {

  void onItemClick(RequestData item);
}
