/*
 * Holds a start and an end date string for a period query. Both are set together in the
 * constructor and can be replaced through setters.
 */
package net.fennovik.yapwork.data.model;

public class PeriodReqData {
    /**
     * 조회 기간(시작일)
     */
    private String sdate;
    /**
     * 조회 기간(종료일)
     */
    private String edate;

    public PeriodReqData(String sdate, String edate) {
        this.sdate = sdate;
        this.edate = edate;
    }

    public String getEdate() {
        return edate;
    }

    public String getSdate() {
        return sdate;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public void setSdate(String sdate) {
        this.sdate = sdate;
    }

    @Override
    public String toString() {
        // Prints both dates in quotes; a null date prints as null.
        return "PeriodReqData{" +
                "sdate='" + sdate + '\'' +
                ", edate='" + edate + '\'' +
                '}';
    }
}
