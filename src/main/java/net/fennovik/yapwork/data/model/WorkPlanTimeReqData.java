/*
 * Request parameters holding a date range as the strings sdate and edate plus an integer termIdx.
 * The single constructor sets all three together, and the setters can change them afterwards.
 */
package net.fennovik.yapwork.data.model;

public class WorkPlanTimeReqData {

    private String edate;
    private String sdate;
    private int termIdx;

    public WorkPlanTimeReqData(String sdate, String edate, int termIdx) {
        this.sdate = sdate;
        this.edate = edate;
        this.termIdx = termIdx;
    }

    public String getEdate() {
        return edate;
    }

    public String getSdate() {
        return sdate;
    }

    public int getTermIdx() {
        return termIdx;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public void setSdate(String sdate) {
        this.sdate = sdate;
    }

    public void setTermIdx(int termIdx) {
        this.termIdx = termIdx;
    }
}
