/*
 * Bundles the values for creating a work plan: a work type, a term, start and end date strings,
 * and per-date entries. It also holds either approver-side data or personal content. The two
 * constructors fill different subsets, and whatever a constructor skips stays at its default until
 * a setter runs.
 */
package net.fennovik.yapwork.data.model;

import java.util.List;

public class MakePlanData {
    private int workTypeDetailIdx;  // 근무 유형 코드(Main)
    private int termIdx;
    private String strtDate;
    private String endDate;
    private int userTypeIdx;   // 참석자 유형 코드
    /**
     * Holds the caller's list itself, so later changes to that list show through here.
     */
    private List<Integer> userList;
    private List<UserPlanData> dateList;
    private String aprvConts;
    private String conts;

    // 계획승인
    public MakePlanData(int workTypeDetailIdx, int termIdx, String strtDate, String endDate, int userTypeIdx,
                        List<Integer> userList, List<UserPlanData> dateList, String aprvConts) {
        // Leaves conts null. userTypeIdx, userList and aprvConts are filled only by this
        // constructor.
        this.workTypeDetailIdx = workTypeDetailIdx;
        this.termIdx = termIdx;
        this.strtDate = strtDate;
        this.endDate = endDate;
        this.userTypeIdx = userTypeIdx;
        this.userList = userList;
        this.dateList = dateList;
        this.aprvConts = aprvConts;
    }

    // 개인계획
    public MakePlanData(int workTypeDetailIdx, int termIdx, String strtDate, String endDate,
                        List<UserPlanData> dateList, String conts) {
        // Leaves userTypeIdx at 0 and userList and aprvConts null, so code reading an object built
        // here must tolerate those defaults.
        this.workTypeDetailIdx = workTypeDetailIdx;
        this.termIdx = termIdx;
        this.strtDate = strtDate;
        this.endDate = endDate;
        this.dateList = dateList;
        this.conts = conts;
    }

    public String getAprvConts() {
        return aprvConts;
    }

    public String getConts() {
        return conts;
    }

    /**
     * Returns the held list directly, not a copy.
     */
    public List<UserPlanData> getDateList() {
        return dateList;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStrtDate() {
        return strtDate;
    }

    public int getTermIdx() {
        return termIdx;
    }

    /**
     * Null for objects built by the personal-plan constructor unless setUserList has run.
     */
    public List<Integer> getUserList() {
        return userList;
    }

    public int getUserTypeIdx() {
        return userTypeIdx;
    }

    public int getWorkTypeDetailIdx() {
        return workTypeDetailIdx;
    }

    public void setAprvConts(String aprvConts) {
        this.aprvConts = aprvConts;
    }

    public void setConts(String conts) {
        this.conts = conts;
    }

    public void setDateList(List<UserPlanData> dateList) {
        this.dateList = dateList;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setStrtDate(String strtDate) {
        this.strtDate = strtDate;
    }

    public void setTermIdx(int termIdx) {
        this.termIdx = termIdx;
    }

    public void setUserList(List<Integer> userList) {
        this.userList = userList;
    }

    public void setUserTypeIdx(int userTypeIdx) {
        this.userTypeIdx = userTypeIdx;
    }

    public void setWorkTypeDetailIdx(int workTypeDetailIdx) {
        this.workTypeDetailIdx = workTypeDetailIdx;
    }
}
