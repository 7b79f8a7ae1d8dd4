/*
 * Mutable holder pairing a work type index and name with a history list and a term list; the
 * history list has the same element type as in PlanReqData, so it can be handed over with
 * setHistDateList there.
 */
package net.fennovik.yapwork.data.model;

import java.util.List;

public class PlanTypeData {
    private List<UserPlanData> histDateList;
    private List<TermsData> termList;
    private int workTypeDetailIdx;      // 근무형태 idx
    private String workTypeDetailNm;    // 근무 형태명

    public List<UserPlanData> getHistDateList() {
        return histDateList;
    }

    public List<TermsData> getTermList() {
        return termList;
    }

    public int getWorkTypeDetailIdx() {
        return workTypeDetailIdx;
    }

    public String getWorkTypeDetailNm() {
        return workTypeDetailNm;
    }

    /**
     * Stores the caller's list reference without copying; null is accepted.
     */
    public void setHistDateList(List<UserPlanData> histDateList) {
        this.histDateList = histDateList;
    }

    public void setTermList(List<TermsData> termList) {
        this.termList = termList;
    }

    public void setWorkTypeDetailIdx(int workTypeDetailIdx) {
        this.workTypeDetailIdx = workTypeDetailIdx;
    }

    public void setWorkTypeDetailNm(String workTypeDetailNm) {
        this.workTypeDetailNm = workTypeDetailNm;
    }
}
