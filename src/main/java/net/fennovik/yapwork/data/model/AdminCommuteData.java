/*
 * Plain holder, not Parcelable, for one dated group of CommuteData entries with its date parts,
 * week name and an int view type, filled through setters.
 */
package net.fennovik.yapwork.data.model;

import java.util.List;

public class AdminCommuteData{

    private String date;
    private String dateFront;
    private List<CommuteData> list;
    private int viewType;
    private String weekNm;

    /**
     * Every object field starts null, and viewType starts at 0, until its setter is called.
     */
    public AdminCommuteData(){

    }

    public String getDate() {
        return date;
    }

    public String getDateFront() {
        return dateFront;
    }

    public List<CommuteData> getList() {
        return list;
    }

    public int getViewType() {
        return viewType;
    }

    public String getWeekNm() {
        return weekNm;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateFront(String dateFront) {
        this.dateFront = dateFront;
    }

    public void setList(List<CommuteData> list) {
        this.list = list;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setWeekNm(String weekNm) {
        this.weekNm = weekNm;
    }
}
