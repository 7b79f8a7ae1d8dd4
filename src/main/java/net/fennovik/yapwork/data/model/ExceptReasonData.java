/*
 * Holds one reason entry as a status index, its display name and free reason text, all set by the
 * constructor and changeable afterwards through plain setters.
 */
package net.fennovik.yapwork.data.model;

/**
 * Class: 사유 data 모델
 */

public class ExceptReasonData {
    private int workStatusIdx;
    private String workStatusNm, workReason;

    /**
     * Takes all three values at once, and the class has no no-argument constructor, so any code
     * that builds this type must supply every field.
     */
    public ExceptReasonData(int workStatusIdx, String workStatusNm, String workReason) {
        this.workStatusIdx = workStatusIdx;
        this.workStatusNm = workStatusNm;
        this.workReason = workReason;
    }

    /**
     * 사유 ( 텍스트)
     * @return
     */
    public String getWorkReason() {
        return workReason;
    }

    /**
     * 사유 Idx
     * @return
     */
    public int getWorkStatusIdx() {
        return workStatusIdx;
    }

    /**
     * 사유 명
     * @return
     */
    public String getWorkStatusNm() {
        return workStatusNm;
    }

    public void setWorkReason(String workReason) {
        this.workReason = workReason;
    }

    public void setWorkStatusIdx(int workStatusIdx) {
        this.workStatusIdx = workStatusIdx;
    }

    public void setWorkStatusNm(String workStatusNm) {
        this.workStatusNm = workStatusNm;
    }
}
