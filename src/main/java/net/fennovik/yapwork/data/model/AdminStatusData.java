/*
 * Aggregates a list of CheckStatusData, one TodayStatusData, one WeekStatusData and two int
 * counts, req and team, behind plain getters and setters. The object fields start null and the
 * ints start at zero, so calling getTodayStatus or getWeekStatus before the matching setter
 * returns null.
 */
package net.fennovik.yapwork.data.model;

import java.util.List;

public class AdminStatusData {

    /**
     * getCheckStatus returns this same list rather than a copy, so a caller that edits it changes
     * this object's state.
     */
    private List<CheckStatusData> checkStatus;
    private int req;
    private int team;
    private TodayStatusData todayStatus;
    private WeekStatusData weekStatus;

    public List<CheckStatusData> getCheckStatus() {
        return checkStatus;
    }

    public int getReq() {
        return req;
    }

    public int getTeam() {
        return team;
    }

    public TodayStatusData getTodayStatus() {
        return todayStatus;
    }

    public WeekStatusData getWeekStatus() {
        return weekStatus;
    }

    public void setCheckStatus(List<CheckStatusData> checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setReq(int req) {
        this.req = req;
    }

    public void setTeam(int team) {
        this.team = team;
    }

    public void setTodayStatus(TodayStatusData todayStatus) {
        this.todayStatus = todayStatus;
    }

    public void setWeekStatus(WeekStatusData weekStatus) {
        this.weekStatus = weekStatus;
    }
}
