/*
 * Groups three lists of CodeData (exceptList, offList and rangeOffList) with a list of
 * WorkTypeData. The no-argument constructor leaves all four lists null until their setters run.
 * Each getter returns the stored list itself, so edits made by callers show through to this
 * object.
 */
package net.fennovik.yapwork.data.model;

import java.util.List;

public class CodeResData {

    /**
     * Null until setExceptList is called. The same applies to the other three lists and their
     * setters.
     */
    private List<CodeData> exceptList;
    private List<CodeData> offList;
    private List<CodeData> rangeOffList;
    private List<WorkTypeData> workTypeDetailList;

    public CodeResData() {
    }

    public List<CodeData> getExceptList() {
        return exceptList;
    }

    public void setExceptList(List<CodeData> exceptList) {
        this.exceptList = exceptList;
    }

    public List<CodeData> getOffList() {
        return offList;
    }

    public void setOffList(List<CodeData> offList) {
        this.offList = offList;
    }

    public List<CodeData> getRangeOffList() {
        return rangeOffList;
    }

    public void setRangeOffList(List<CodeData> rangeOffList) {
        this.rangeOffList = rangeOffList;
    }

    public List<WorkTypeData> getWorkTypeDetailList() {
        return workTypeDetailList;
    }

    public void setWorkTypeDetailList(List<WorkTypeData> workTypeDetailList) {
        this.workTypeDetailList = workTypeDetailList;
    }
}
