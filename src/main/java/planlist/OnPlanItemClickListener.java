/*
 * Reports the WorkPlanData of the plan row that was tapped.
 */
package planlist;

import net.fennovik.yapwork.data.model.WorkPlanData;

public interface OnPlanItemClickListener {

  void onPlanClick(WorkPlanData item);
}
