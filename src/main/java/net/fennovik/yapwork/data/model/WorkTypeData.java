/*
 * Describes one work type detail: its integer workTypeDetailIdx, its name workTypeDetailNm, and
 * the TermsData list under it. The list reference is stored and returned as is, so a change made
 * through one holder of that list shows in the other.
 */
package net.fennovik.yapwork.data.model;

import java.util.List;

public class WorkTypeData {
    private List<TermsData> termList;
    private int workTypeDetailIdx;
    private String workTypeDetailNm;

    public List<TermsData> getTermList() {
        return termList;
    }

    public int getWorkTypeDetailIdx() {
        return workTypeDetailIdx;
    }

    public String getWorkTypeDetailNm() {
        return workTypeDetailNm;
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
