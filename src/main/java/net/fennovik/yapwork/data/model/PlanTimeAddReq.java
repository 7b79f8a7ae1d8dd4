/*
 * Holds the four values for adding a work time, all as strings, set together by the constructor
 * and changeable one at a time through the setters.
 */
package net.fennovik.yapwork.data.model;

public class PlanTimeAddReq {
    private String tmrYn;               // 익일여부
    private String workEndTime;         // 근무 종료 시간
    private String workNm;              // 근무명
    private String workStrtTime;        // 근무 시작 시간

    public PlanTimeAddReq(String tmrYn, String workEndTime, String workNm, String workStrtTime) {
        this.tmrYn = tmrYn;
        this.workEndTime = workEndTime;
        this.workNm = workNm;
        this.workStrtTime = workStrtTime;
    }

    /**
     * The class has no getters, so none of these values can be read back through its own methods.
     */
    public void setTmrYn(String tmrYn) {
        this.tmrYn = tmrYn;
    }

    public void setWorkEndTime(String workEndTime) {
        this.workEndTime = workEndTime;
    }

    public void setWorkNm(String workNm) {
        this.workNm = workNm;
    }

    public void setWorkStrtTime(String workStrtTime) {
        this.workStrtTime = workStrtTime;
    }
}
