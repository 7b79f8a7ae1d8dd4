/*
 * Bundles a list of AdminCommuteData, one AdminHistorySumData and two int counts, reqCnt and
 * teamCnt. Unlike AdminHistorySumData, this holder does not implement Parcelable, and its fields
 * start null or zero until set.
 */
package net.fennovik.yapwork.data.model;

import java.util.List;

public class AdminWorkingDateData {

    private List<AdminCommuteData> histList;
    /**
     * Null until setHistSum is called. The same instance is handed back by getHistSum, so calling
     * setters on it changes what this holder exposes.
     */
    private AdminHistorySumData histSum;
    private int reqCnt;
    private int teamCnt;

    public List<AdminCommuteData> getHistList() {
        return histList;
    }

    public AdminHistorySumData getHistSum() {
        return histSum;
    }

    public int getReqCnt() {
        return reqCnt;
    }

    public int getTeamCnt() {
        return teamCnt;
    }

    public void setHistList(List<AdminCommuteData> histList) {
        this.histList = histList;
    }

    public void setHistSum(AdminHistorySumData histSum) {
        this.histSum = histSum;
    }

    public void setReqCnt(int reqCnt) {
        this.reqCnt = reqCnt;
    }

    public void setTeamCnt(int teamCnt) {
        this.teamCnt = teamCnt;
    }
}
