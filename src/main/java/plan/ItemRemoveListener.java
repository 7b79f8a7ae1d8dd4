/*
 * Reports the PlanTimeSubData item that a row asks to remove.
 */
package plan;

import net.fennovik.yapwork.data.model.PlanTimeSubData;

public interface ItemRemoveListener {

  void onRemove(PlanTimeSubData item);
}
