/*
 * Request parameters for a member query: a date range from sdate to edate, a workTypeDetailIdx,
 * and optionally a searchValue and a scheIdx. Four constructors cover the combinations of the two
 * optional values. Any field a constructor does not take stays null for strings or 0 for ints, so
 * the search-less forms leave searchValue null and the schedule-less forms leave scheIdx at 0.
 */
package net.fennovik.yapwork.data.model;

public class WorkPlanMemberReqData {

    private String edate;
    private int scheIdx;
    private String sdate;
    private String searchValue;
    private int workTypeDetailIdx;

    /**
     * Dates come first here, with searchValue left null and scheIdx left 0.
     */
    public WorkPlanMemberReqData(String sdate, String edate, int workTypeDetailIdx) {
        this.sdate = sdate;
        this.edate = edate;
        this.workTypeDetailIdx = workTypeDetailIdx;
    }

    public WorkPlanMemberReqData(String sdate, String edate, int workTypeDetailIdx, int scheIdx) {
        this.sdate = sdate;
        this.edate = edate;
        this.workTypeDetailIdx = workTypeDetailIdx;
        this.scheIdx = scheIdx;
    }

    /**
     * Takes searchValue before the dates, unlike the two constructors above. With three strings,
     * the first is always the search value, so a call moved from the three-argument form must
     * shift its arguments, not just add one.
     */
    public WorkPlanMemberReqData(String searchValue, String sdate, String edate, int workTypeDetailIdx) {
        this.searchValue = searchValue;
        this.sdate = sdate;
        this.edate = edate;
        this.workTypeDetailIdx = workTypeDetailIdx;
    }

    /**
     * Sets all five fields; the argument order matches the constructor above, with scheIdx
     * appended.
     */
    public WorkPlanMemberReqData(String searchValue, String sdate, String edate, int workTypeDetailIdx, int scheIdx) {
        this.searchValue = searchValue;
        this.sdate = sdate;
        this.edate = edate;
        this.workTypeDetailIdx = workTypeDetailIdx;
        this.scheIdx = scheIdx;
    }

    public String getEdate() {
        return edate;
    }

    public int getScheIdx() {
        return scheIdx;
    }

    public String getSdate() {
        return sdate;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public int getWorkTypeDetailIdx() {
        return workTypeDetailIdx;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public void setScheIdx(int scheIdx) {
        this.scheIdx = scheIdx;
    }

    public void setSdate(String sdate) {
        this.sdate = sdate;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public void setWorkTypeDetailIdx(int workTypeDetailIdx) {
        this.workTypeDetailIdx = workTypeDetailIdx;
    }
}
