/*
 * Holds a start date, an end date and a request type index, each readable and settable.
 */
package net.fennovik.yapwork.data.model;

public class RequestListData {
    private String edate;               //종료날짜
    private int reqTypeIdx;             // 요청 타입
    private String sdate;               // 시작날짜

    /**
     * Delegates to the two-argument constructor for the dates, then sets the type index, so both
     * paths store the dates the same way.
     */
    public RequestListData(int reqTypeIdx, String sdate, String edate) {
        this(sdate, edate);
        this.reqTypeIdx = reqTypeIdx;
    }

    /**
     * Leaves reqTypeIdx at 0; no check is made that sdate comes before edate.
     */
    public RequestListData(String sdate, String edate) {
        this.sdate = sdate;
        this.edate = edate;
    }

    public String getEdate() {
        return edate;
    }

    public int getReqTypeIdx() {
        return reqTypeIdx;
    }

    public String getSdate() {
        return sdate;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public void setReqTypeIdx(int reqTypeIdx) {
        this.reqTypeIdx = reqTypeIdx;
    }

    public void setSdate(String sdate) {
        this.sdate = sdate;
    }
}
