/*
 * Holds the break text breakConts, the int breakTime, and the strings strtTime and endTime, all
 * through plain getters and setters with no constructor of its own.
 */
package net.fennovik.yapwork.data.model;

public class BreakTimeData {

    private String breakConts;
    /**
     * This value is stored separately from strtTime and endTime; nothing here derives it from them
     * or checks that they agree.
     */
    private int breakTime;
    private String endTime;
    private String strtTime;

    public String getBreakConts() {
        return breakConts;
    }

    public int getBreakTime() {
        return breakTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStrtTime() {
        return strtTime;
    }

    public void setBreakConts(String breakConts) {
        this.breakConts = breakConts;
    }

    public void setBreakTime(int breakTime) {
        this.breakTime = breakTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStrtTime(String strtTime) {
        this.strtTime = strtTime;
    }
}
