/*
 * Holds one user's name with time values kept as strings and two kinds of count kept as ints.
 * There is only the implicit no-argument constructor, so every value arrives through setters.
 * Unset strings stay null and unset counts stay 0.
 */
package net.fennovik.yapwork.data.model;

public class PeriodData {
    private String breakTime;
    /**
     * late is an int count, while the time values beside it are strings.
     */
    private int late;
    private String overTime;
    /**
     * unCheck and uncheck are separate fields. Each getter and setter pair reads and writes only
     * the field whose spelling it matches.
     */
    private int unCheck;
    private int uncheck;
    private String userNm;
    private String wklyMaxTime;
    private String wklyTime;
    private String workTime;

    public String getBreakTime() {
        return breakTime;
    }

    public int getLate() {
        return late;
    }

    public String getOverTime() {
        return overTime;
    }

    public int getUnCheck() {
        return unCheck;
    }

    public int getUncheck() {
        return uncheck;
    }

    public String getUserNm() {
        return userNm;
    }

    public String getWklyMaxTime() {
        return wklyMaxTime;
    }

    public String getWklyTime() {
        return wklyTime;
    }

    public String getWorkTime() {
        return workTime;
    }

    public void setBreakTime(String breakTime) {
        this.breakTime = breakTime;
    }

    public void setLate(int late) {
        this.late = late;
    }

    public void setOverTime(String overTime) {
        this.overTime = overTime;
    }

    public void setUnCheck(int unCheck) {
        this.unCheck = unCheck;
    }

    public void setUncheck(int uncheck) {
        this.uncheck = uncheck;
    }

    public void setUserNm(String userNm) {
        this.userNm = userNm;
    }

    public void setWklyMaxTime(String wklyMaxTime) {
        this.wklyMaxTime = wklyMaxTime;
    }

    public void setWklyTime(String wklyTime) {
        this.wklyTime = wklyTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }
}
