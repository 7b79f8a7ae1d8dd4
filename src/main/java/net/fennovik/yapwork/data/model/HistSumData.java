/*
 * Bundles a history lookup result: team and request counts, one AdminHistorySumData summary and a
 * list of PeriodData entries. Every field is plain state with a getter and a setter. Nothing links
 * the counts to the list, and all fields start as 0 or null.
 */
package net.fennovik.yapwork.data.model;

import java.util.List;

/**
 * Class: 이력을 조회하기 위해 사용되는 Data
 */
public class HistSumData {
    private int teamCnt, reqCnt;
    private AdminHistorySumData histSummary;
    private List<PeriodData> histList;

    public List<PeriodData> getHistList() {
        return histList;
    }

    public AdminHistorySumData getHistSummary() {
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

    public void setHistSummary(AdminHistorySumData histSummary) {
        this.histSummary = histSummary;
    }

    public void setReqCnt(int reqCnt) {
        this.reqCnt = reqCnt;
    }

    public void setTeamCnt(int teamCnt) {
        this.teamCnt = teamCnt;
    }
}
