/*
 * Holds a date range and an optional user index for a period query.
 */
package net.fennovik.yapwork.data.model;

public class PeriodUserReqData {
    /**
     * 조회 기간(시작일)
     */
    private String sdate;
    /**
     * 조회 기간(종료일)
     */
    private String edate;
    private String userIdx;

    public PeriodUserReqData(String userIdx, String sdate, String edate) {
        this.userIdx = userIdx;
        this.sdate = sdate;
        this.edate = edate;
    }

    /**
     * Leaves userIdx null, for a range with no user.
     */
    public PeriodUserReqData(String sdate, String edate) {
        this.sdate = sdate;
        this.edate = edate;
    }

    public String getUserIdx() {
        return userIdx;
    }

    public void setUserIdx(String userIdx) {
        this.userIdx = userIdx;
    }

    @Override
    public String toString() {
        // Shows only userIdx, so the dates do not appear in logs.
        return "PeriodUserReqData{" +
                "userIdx='" + userIdx + '\'' +
                '}';
    }
}
