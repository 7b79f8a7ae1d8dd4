/*
 * Plain mutable holder for a plan request: a start and end date as strings, content text, a
 * history list, a list of user indexes and three integer indexes, each with a matching getter and
 * setter and no checks between them.
 */
package net.fennovik.yapwork.data.model;

import java.util.List;

public class PlanReqData {
    private String aprvConts;             // 내용
    private String conts;
    private String endYmd;                // 종료일
    private List<UserPlanData> histDateList;
    private String strtYmd;               // 시작일
    /**
     * Int fields start at 0 and stay there until set, so an unset index cannot be told apart from
     * an explicit 0.
     */
    private int termIdx;                  // 단위기간 idx
    private List<Integer> userList;              // 승인 유저 idx
    private int userTypeIdx;
    private int workTypeDetailIdx;        // 근무형태 idx

    public String getAprvConts() {
        return aprvConts;
    }

    public String getConts() {
        return conts;
    }

    public String getEndYmd() {
        return endYmd;
    }

    public List<UserPlanData> getHistDateList() {
        return histDateList;
    }

    public String getStrtYmd() {
        return strtYmd;
    }

    public int getTermIdx() {
        return termIdx;
    }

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

    public void setEndYmd(String endYmd) {
        this.endYmd = endYmd;
    }

    /**
     * Keeps the given list reference as is, so later changes the caller makes to that list show
     * through getHistDateList; null is stored without complaint.
     */
    public void setHistDateList(List<UserPlanData> histDateList) {
        this.histDateList = histDateList;
    }

    public void setStrtYmd(String strtYmd) {
        this.strtYmd = strtYmd;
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
