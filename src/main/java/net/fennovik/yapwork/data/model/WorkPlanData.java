/*
 * Carries one work plan record across Android components by implementing Parcelable. writeToParcel
 * flattens the fifteen fields into a Parcel, and the protected Parcel constructor, reached through
 * CREATOR, rebuilds an object with the same values. Dates, week names and status names are kept as
 * strings exactly as set; the index and count fields are ints. Because a Parcel carries values by
 * position rather than by name, the write and read sequences must stay in the same order.
 */
package net.fennovik.yapwork.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WorkPlanData implements Parcelable {
    private int aprvStatusIdx;
    private String aprvStatusNm;
    private String endDate;
    private String endWeekNm;
    private int idx;
    private String regDate;
    private String regWeekNm;
    private String strtDate;
    private String strtWeekNm;
    private int termIdx;
    private String termNm;
    private int userCnt;
    private String userNm;
    private int workTypeDetailIdx;
    private String workTypeDetailNm;

    /**
     * Leaves the ints at 0 and the strings null until the setters fill them.
     */
    public WorkPlanData() {
    }

    /**
     * Writes the fields in declaration order, ints with writeInt and strings with writeString,
     * which also accepts null. A new field has to be added here and in the Parcel constructor at
     * the same position; otherwise every later value is read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.aprvStatusIdx);
        dest.writeString(this.aprvStatusNm);
        dest.writeString(this.endDate);
        dest.writeString(this.endWeekNm);
        dest.writeInt(this.idx);
        dest.writeString(this.regDate);
        dest.writeString(this.regWeekNm);
        dest.writeString(this.strtDate);
        dest.writeString(this.strtWeekNm);
        dest.writeInt(this.termIdx);
        dest.writeString(this.termNm);
        dest.writeInt(this.userCnt);
        dest.writeString(this.userNm);
        dest.writeInt(this.workTypeDetailIdx);
        dest.writeString(this.workTypeDetailNm);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote. For example, the fifth value is the int
     * idx and the sixth is the string regDate. If the two sequences disagree, strings and ints
     * shift against each other, and the object can be misread or the read can fail.
     */
    protected WorkPlanData(Parcel in) {
        this.aprvStatusIdx = in.readInt();
        this.aprvStatusNm = in.readString();
        this.endDate = in.readString();
        this.endWeekNm = in.readString();
        this.idx = in.readInt();
        this.regDate = in.readString();
        this.regWeekNm = in.readString();
        this.strtDate = in.readString();
        this.strtWeekNm = in.readString();
        this.termIdx = in.readInt();
        this.termNm = in.readString();
        this.userCnt = in.readInt();
        this.userNm = in.readString();
        this.workTypeDetailIdx = in.readInt();
        this.workTypeDetailNm = in.readString();
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only case this flag marks.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild objects from a Parcel.
     * createFromParcel delegates to the protected constructor, and newArray only allocates an
     * array of nulls of the requested size.
     */
    public static final Creator<WorkPlanData> CREATOR = new Creator<WorkPlanData>() {
        @Override
        public WorkPlanData createFromParcel(Parcel source) {
            return new WorkPlanData(source);
        }

        @Override
        public WorkPlanData[] newArray(int size) {
            return new WorkPlanData[size];
        }
    };

    public int getAprvStatusIdx() {
        return aprvStatusIdx;
    }

    public String getAprvStatusNm() {
        return aprvStatusNm;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndWeekNm() {
        return endWeekNm;
    }

    public int getIdx() {
        return idx;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getRegWeekNm() {
        return regWeekNm;
    }

    public String getStrtDate() {
        return strtDate;
    }

    public String getStrtWeekNm() {
        return strtWeekNm;
    }

    public int getTermIdx() {
        return termIdx;
    }

    public String getTermNm() {
        return termNm;
    }

    public int getUserCnt() {
        return userCnt;
    }

    public String getUserNm() {
        return userNm;
    }

    public int getWorkTypeDetailIdx() {
        return workTypeDetailIdx;
    }

    public String getWorkTypeDetailNm() {
        return workTypeDetailNm;
    }

    public void setAprvStatusIdx(int aprvStatusIdx) {
        this.aprvStatusIdx = aprvStatusIdx;
    }

    public void setAprvStatusNm(String aprvStatusNm) {
        this.aprvStatusNm = aprvStatusNm;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndWeekNm(String endWeekNm) {
        this.endWeekNm = endWeekNm;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public void setRegWeekNm(String regWeekNm) {
        this.regWeekNm = regWeekNm;
    }

    public void setStrtDate(String strtDate) {
        this.strtDate = strtDate;
    }

    public void setStrtWeekNm(String strtWeekNm) {
        this.strtWeekNm = strtWeekNm;
    }

    public void setTermIdx(int termIdx) {
        this.termIdx = termIdx;
    }

    public void setTermNm(String termNm) {
        this.termNm = termNm;
    }

    public void setUserCnt(int userCnt) {
        this.userCnt = userCnt;
    }

    public void setUserNm(String userNm) {
        this.userNm = userNm;
    }

    public void setWorkTypeDetailIdx(int workTypeDetailIdx) {
        this.workTypeDetailIdx = workTypeDetailIdx;
    }

    public void setWorkTypeDetailNm(String workTypeDetailNm) {
        this.workTypeDetailNm = workTypeDetailNm;
    }
}
