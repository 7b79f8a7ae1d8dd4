/*
 * Callback for a tap on a request, receiving its data.
 */
package listener;

import net.fennovik.yapwork.data.model.RequestData;

public interface OnItemClickListener {

  void onItemClick(RequestData item);
}
