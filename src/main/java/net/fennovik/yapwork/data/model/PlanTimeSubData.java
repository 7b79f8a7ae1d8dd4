/*
 * Holds one work-time entry, with its times as strings, plus a local selection flag; most fields
 * only have getters, while calcWorkTime and the selection flag can also be changed.
 */
package net.fennovik.yapwork.data.model;

public class PlanTimeSubData {
    private String calcWorkTime;        // 일 총계 근무 시간
    private int idx;                    // 근무 시간 idx
    private String regDate;             // 등록시간
    private String tmrYn;               // 다음날 여부
    private String workEndTime;         // 근무 종료 시간
    private String workNm;              // 근무명
    private String workStrtTime;                // 근무 시작 시간
    private String workTime;                    // 근무시간
    /**
     * Starts false on every new instance; it is read through isSelected and written through
     * setSelected, the pair that the JavaBeans boolean-property convention uses.
     */
    private boolean isSelected;

    public String getCalcWorkTime() {
        return calcWorkTime;
    }

    public int getIdx() {
        return idx;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getTmrYn() {
        return tmrYn;
    }

    public String getWorkEndTime() {
        return workEndTime;
    }

    public String getWorkNm() {
        return workNm;
    }

    public String getWorkStrtTime() {
        return workStrtTime;
    }

    public String getWorkTime() {
        return workTime;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Overwrites the stored total without checking it against the start and end times.
     */
    public void setCalcWorkTime(String calcWorkTime) {
        this.calcWorkTime = calcWorkTime;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
