/*
 * Groups a list of PeriodData with an AdminHistorySumData summary and two integer counts, reqCnt
 * and teamCnt. Every value passes through its accessor unchanged.
 */
package net.fennovik.yapwork.data.model;

import java.util.List;

public class WorkPeriodData {

    private List<PeriodData> histList;
    private AdminHistorySumData histSummary;
    private int reqCnt;
    private int teamCnt;

    public List<PeriodData> getHistList() {
        return histList;
    }

    /**
     * The accessor pair is named HistSum while the backing field is histSummary, so searching for
     * one name will not find the other.
     */
    public AdminHistorySumData getHistSum() {
        return histSummary;
    }

    public int getReqCnt() {
        return reqCnt;
    }

    public int getTeamCnt() {
        return teamCnt;
    }

    public void setHistList(List<PeriodData> histList) {
        this.histList = histList;
    }

    public void setHistSum(AdminHistorySumData histSummary) {
        this.histSummary = histSummary;
    }

    public void setReqCnt(int reqCnt) {
        this.reqCnt = reqCnt;
    }

    public void setTeamCnt(int teamCnt) {
        this.teamCnt = teamCnt;
    }
}
