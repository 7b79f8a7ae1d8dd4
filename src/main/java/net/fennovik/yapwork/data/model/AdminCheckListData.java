/*
 * Parcelable holder for start and end dates with week names, a ttl, notification and user type
 * indexes with names, a date type, a notification time and nested CheckData and WorkerData lists.
 * writeToParcel and the Parcel constructor must visit the fields in the same order, and CREATOR
 * uses that constructor to rebuild instances passed between components.
 */
package net.fennovik.yapwork.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AdminCheckListData implements Parcelable {
    /**
     * Compared with AdminCheckAddData this adds strtWeekNm and endWeekNm and writes fields in a
     * different order, so a Parcel written by one class cannot be read by the other's CREATOR.
     */
    private int dateTypeIdx;
    private String dateTypeNm;
    private String endWeekNm;
    private String endYmd;
    private int idx;
    private int notiTime;
    private int notiTypeIdx;
    private String notiTypeNm;
    private String strtWeekNm;
    private String strtYmd;
    private String ttl;
    private List<CheckData> attrList;
    private List<WorkerData> userList;
    private int userTypeIdx;
    private String userTypeNm;

    /**
     * Leaves every int at 0 and every string or list null.
     */
    public AdminCheckListData() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // dateTypeIdx is written first here; the reader must start with it too, otherwise every
        // following value lands in the wrong field or is read with the wrong type.
        dest.writeInt(this.dateTypeIdx);
        dest.writeString(this.dateTypeNm);
        dest.writeString(this.endWeekNm);
        dest.writeString(this.endYmd);
        dest.writeInt(this.idx);
        dest.writeInt(this.notiTime);
        dest.writeInt(this.notiTypeIdx);
        dest.writeString(this.notiTypeNm);
        dest.writeString(this.strtWeekNm);
        dest.writeString(this.strtYmd);
        dest.writeString(this.ttl);
        // A null list is written as a length of -1, which createTypedArrayList turns back into
        // null, not an empty list.
        dest.writeTypedList(this.attrList);
        dest.writeTypedList(this.userList);
        dest.writeInt(this.userTypeIdx);
        dest.writeString(this.userTypeNm);
    }

    protected AdminCheckListData(Parcel in) {
        this.dateTypeIdx = in.readInt();
        this.dateTypeNm = in.readString();
        this.endWeekNm = in.readString();
        this.endYmd = in.readString();
        this.idx = in.readInt();
        this.notiTime = in.readInt();
        this.notiTypeIdx = in.readInt();
        this.notiTypeNm = in.readString();
        this.strtWeekNm = in.readString();
        this.strtYmd = in.readString();
        this.ttl = in.readString();
        // Lists are rebuilt with their element types' CREATORs, so any reordering inside CheckData
        // or WorkerData also has to match on both of their sides.
        this.attrList = in.createTypedArrayList(CheckData.CREATOR);
        this.userList = in.createTypedArrayList(WorkerData.CREATOR);
        this.userTypeIdx = in.readInt();
        this.userTypeNm = in.readString();
    }

    /**
     * Parcelable requires this public static CREATOR field; newArray only allocates an array of
     * nulls of the given size.
     */
    public static final Parcelable.Creator<AdminCheckListData> CREATOR = new Parcelable.Creator<AdminCheckListData>() {
        @Override
        public AdminCheckListData createFromParcel(Parcel source) {
            return new AdminCheckListData(source);
        }

        @Override
        public AdminCheckListData[] newArray(int size) {
            return new AdminCheckListData[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are inside, so no content flags are reported.
        return 0;
    }

    public List<CheckData> getAttrList() {
        return attrList;
    }

    public int getDateTypeIdx() {
        return dateTypeIdx;
    }

    public String getDateTypeNm() {
        return dateTypeNm;
    }

    public String getEndWeekNm() {
        return endWeekNm;
    }

    public String getEndYmd() {
        return endYmd;
    }

    public int getIdx() {
        return idx;
    }

    public int getNotiTime() {
        return notiTime;
    }

    public int getNotiTypeIdx() {
        return notiTypeIdx;
    }

    public String getNotiTypeNm() {
        return notiTypeNm;
    }

    public String getStrtWeekNm() {
        return strtWeekNm;
    }

    public String getStrtYmd() {
        return strtYmd;
    }

    public String getTtl() {
        return ttl;
    }

    public List<WorkerData> getUserList() {
        return userList;
    }

    public int getUserTypeIdx() {
        return userTypeIdx;
    }

    public String getUserTypeNm() {
        return userTypeNm;
    }

    public void setAttrList(List<CheckData> attrList) {
        this.attrList = attrList;
    }

    public void setDateTypeIdx(int dateTypeIdx) {
        this.dateTypeIdx = dateTypeIdx;
    }

    public void setDateTypeNm(String dateTypeNm) {
        this.dateTypeNm = dateTypeNm;
    }

    public void setEndWeekNm(String endWeekNm) {
        this.endWeekNm = endWeekNm;
    }

    public void setEndYmd(String endYmd) {
        this.endYmd = endYmd;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public void setNotiTime(int notiTime) {
        this.notiTime = notiTime;
    }

    public void setNotiTypeIdx(int notiTypeIdx) {
        this.notiTypeIdx = notiTypeIdx;
    }

    public void setNotiTypeNm(String notiTypeNm) {
        this.notiTypeNm = notiTypeNm;
    }

    public void setStrtWeekNm(String strtWeekNm) {
        this.strtWeekNm = strtWeekNm;
    }

    public void setStrtYmd(String strtYmd) {
        this.strtYmd = strtYmd;
    }

    public void setTtl(String ttl) {
        this.ttl = ttl;
    }

    public void setUserList(List<WorkerData> userList) {
        this.userList = userList;
    }

    public void setUserTypeIdx(int userTypeIdx) {
        this.userTypeIdx = userTypeIdx;
    }

    public void setUserTypeNm(String userTypeNm) {
        this.userTypeNm = userTypeNm;
    }
}
