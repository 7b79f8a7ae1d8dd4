/*
 * Mutable holder for one record of sixteen fields: strings, ints and a list of date strings,
 * exposed only through plain getters and setters. It declares no constructor, so a new instance
 * starts with every String and the list null and every int zero until the setters run. Each int
 * Idx field and its matching Nm field, such as aprvStatusIdx and aprvStatusNm, are set
 * independently, and nothing here keeps them consistent.
 */
package net.fennovik.yapwork.data.model;

import java.util.List;

public class AdminResData {

    private String aprvStatusNm;
    private String afterTime;

    private int aprvStatusIdx;
    private String aprvConts;

    private String beforeTime;
    private String reqConts;
    /**
     * Stays null until setDates is called.
     */
    private List<String> dates;
    private int idx;
    private int reasonIdx;
    private String reasonNm;
    private String reqDate;
    private int reqTypeIdx;
    private String reqTypeNm;
    private String userNm;
    private int workTypeIdx;
    private String workTypeNm;

    public String getAfterTime() {
        return afterTime;
    }

    public String getAprvConts() {
        return aprvConts;
    }

    public int getAprvStatusIdx() {
        return aprvStatusIdx;
    }

    public String getAprvStatusNm() {
        return aprvStatusNm;
    }

    public String getBeforeTime() {
        return beforeTime;
    }

    public List<String> getDates() {
        return dates;
    }

    public int getIdx() {
        return idx;
    }

    public int getReasonIdx() {
        return reasonIdx;
    }

    public String getReasonNm() {
        return reasonNm;
    }

    public String getReqConts() {
        return reqConts;
    }

    public String getReqDate() {
        return reqDate;
    }

    public int getReqTypeIdx() {
        return reqTypeIdx;
    }

    public String getReqTypeNm() {
        return reqTypeNm;
    }

    public String getUserNm() {
        return userNm;
    }

    public int getWorkTypeIdx() {
        return workTypeIdx;
    }

    public String getWorkTypeNm() {
        return workTypeNm;
    }

    public void setAfterTime(String afterTime) {
        this.afterTime = afterTime;
    }

    public void setAprvConts(String aprvConts) {
        this.aprvConts = aprvConts;
    }

    public void setAprvStatusIdx(int aprvStatusIdx) {
        this.aprvStatusIdx = aprvStatusIdx;
    }

    public void setAprvStatusNm(String aprvStatusNm) {
        this.aprvStatusNm = aprvStatusNm;
    }

    public void setBeforeTime(String beforeTime) {
        this.beforeTime = beforeTime;
    }

    /**
     * Stores the caller's list itself, and getDates returns that same object, so later edits to
     * the list by either side show up in this record.
     */
    public void setDates(List<String> dates) {
        this.dates = dates;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public void setReasonIdx(int reasonIdx) {
        this.reasonIdx = reasonIdx;
    }

    public void setReasonNm(String reasonNm) {
        this.reasonNm = reasonNm;
    }

    public void setReqConts(String reqConts) {
        this.reqConts = reqConts;
    }

    public void setReqDate(String reqDate) {
        this.reqDate = reqDate;
    }

    public void setReqTypeIdx(int reqTypeIdx) {
        this.reqTypeIdx = reqTypeIdx;
    }

    public void setReqTypeNm(String reqTypeNm) {
        this.reqTypeNm = reqTypeNm;
    }

    public void setUserNm(String userNm) {
        this.userNm = userNm;
    }

    public void setWorkTypeIdx(int workTypeIdx) {
        this.workTypeIdx = workTypeIdx;
    }

    public void setWorkTypeNm(String workTypeNm) {
        this.workTypeNm = workTypeNm;
    }
}
