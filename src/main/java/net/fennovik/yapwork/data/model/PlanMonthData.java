/*
 * Pairs a date string with the UserPlanData list for that date. Both are set in the constructor
 * and can be replaced through setters, which keep the given list reference as is.
 */
package net.fennovik.yapwork.data.model;

import java.util.List;

public class PlanMonthData {
    /**
     * 스케줄 정보(일자 표현)
     */
    private String date;
    /**
     * 스케줄 정보
     */
    private List<UserPlanData> dateList;

    public PlanMonthData(String date, List<UserPlanData> dateList) {
        this.date = date;
        this.dateList = dateList;
    }

    public String getDate() {
        return date;
    }

    public List<UserPlanData> getDateList() {
        return dateList;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateList(List<UserPlanData> dateList) {
        this.dateList = dateList;
    }
}
