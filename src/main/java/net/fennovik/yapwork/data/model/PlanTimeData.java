/*
 * Read-only holder of a sub-entry list and a count; a new instance has a null list and a zero
 * count.
 */
package net.fennovik.yapwork.data.model;

import java.util.List;

public class PlanTimeData {
    private List<PlanTimeSubData> dataList;
    private int flexitimeCount;

    public List<PlanTimeSubData> getDataList() {
        return dataList;
    }

    public int getFlexitimeCount() {
        return flexitimeCount;
    }
}
