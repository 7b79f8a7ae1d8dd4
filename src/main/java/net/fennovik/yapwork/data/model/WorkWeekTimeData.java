/*
 * Holds two over-time values, weekOverTime and nextWeekOverTime, as strings exactly as set. No
 * parsing or formatting happens here, so any unit or format comes from whoever fills them.
 */
package net.fennovik.yapwork.data.model;

public class WorkWeekTimeData {

    private String nextWeekOverTime;
    private String weekOverTime;

    public String getNextWeekOverTime() {
        return nextWeekOverTime;
    }

    public String getWeekOverTime() {
        return weekOverTime;
    }

    public void setNextWeekOverTime(String nextWeekOverTime) {
        this.nextWeekOverTime = nextWeekOverTime;
    }

    public void setWeekOverTime(String weekOverTime) {
        this.weekOverTime = weekOverTime;
    }
}
