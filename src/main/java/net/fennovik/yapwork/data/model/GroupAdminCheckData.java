/*
 * Groups a titled, indexed set of check items: a list of AdminCheckMainResData with a checked
 * count and a total count. The counts are stored alongside the list, not derived from it, so they
 * can differ from checkList.size() when the two are set separately. Without a constructor, every
 * field starts as null or 0.
 */
package net.fennovik.yapwork.data.model;

import java.util.List;

/**
 * Class: 그룹 사인 & 점검 데이터 모델
 */
public class GroupAdminCheckData {
    private String title;
    private int idx, checkCount, totalCount;
    private List<AdminCheckMainResData> checkList;

    public int getCheckCount() {
        return checkCount;
    }

    public List<AdminCheckMainResData> getCheckList() {
        return checkList;
    }

    public int getIdx() {
        return idx;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setCheckCount(int checkCount) {
        this.checkCount = checkCount;
    }

    public void setCheckList(List<AdminCheckMainResData> checkList) {
        this.checkList = checkList;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
