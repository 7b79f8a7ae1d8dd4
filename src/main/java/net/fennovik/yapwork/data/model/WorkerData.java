/*
 * Carries one worker's profile between Android components as a Parcelable. It holds five
 * department strings, job, rank, mobile number and name, the ints level, lvlIdx and userIdx, and
 * five booleans. Booleans travel as single bytes written with writeByte. The write and read
 * sequences must match exactly; isNoti is declared among the other fields but is written and read
 * last.
 */
package net.fennovik.yapwork.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WorkerData implements Parcelable {
    private String dept1;
    private String dept2;
    private String dept3;
    private String dept4;
    private String dept5;
    private boolean hasAdmin;
    private boolean isBool1;
    private boolean isBool2;
    private String job;
    private int level;
    private int lvlIdx;
    private String mobileNo;
    private boolean isNoti;
    private String rank;
    private boolean request;
    private int userIdx;
    private String userNm;

    /**
     * Leaves strings null, ints 0 and booleans false until the setters fill them.
     */
    public WorkerData() {

    }

    /**
     * Each boolean becomes byte 1 for true and 0 for false. A new field must be added here and in
     * the Parcel constructor at the same position, for example appended after isNoti at the end of
     * both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.dept1);
        dest.writeString(this.dept2);
        dest.writeString(this.dept3);
        dest.writeString(this.dept4);
        dest.writeString(this.dept5);
        dest.writeByte(this.hasAdmin ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBool1 ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBool2 ? (byte) 1 : (byte) 0);
        dest.writeString(this.job);
        dest.writeInt(this.level);
        dest.writeInt(this.lvlIdx);
        dest.writeString(this.mobileNo);
        dest.writeString(this.rank);
        dest.writeByte(this.request ? (byte) 1 : (byte) 0);
        dest.writeInt(this.userIdx);
        dest.writeString(this.userNm);
        dest.writeByte(this.isNoti ? (byte) 1 : (byte) 0);
    }

    /**
     * Any nonzero byte reads as true, so the 1 written for true comes back true and the 0 comes
     * back false. Reading one value too many or too few shifts every later field, turning strings,
     * ints and bytes into each other.
     */
    protected WorkerData(Parcel in) {
        this.dept1 = in.readString();
        this.dept2 = in.readString();
        this.dept3 = in.readString();
        this.dept4 = in.readString();
        this.dept5 = in.readString();
        this.hasAdmin = in.readByte() != 0;
        this.isBool1 = in.readByte() != 0;
        this.isBool2 = in.readByte() != 0;
        this.job = in.readString();
        this.level = in.readInt();
        this.lvlIdx = in.readInt();
        this.mobileNo = in.readString();
        this.rank = in.readString();
        this.request = in.readByte() != 0;
        this.userIdx = in.readInt();
        this.userNm = in.readString();
        this.isNoti = in.readByte() != 0;
    }

    /**
     * Returns 0 since no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Public static CREATOR is the field Android looks up to rebuild WorkerData from a Parcel;
     * newArray returns an array of nulls of the given size.
     */
    public static final Creator<WorkerData> CREATOR = new Creator<WorkerData>() {
        @Override
        public WorkerData createFromParcel(Parcel source) {
            return new WorkerData(source);
        }

        @Override
        public WorkerData[] newArray(int size) {
            return new WorkerData[size];
        }
    };

    public String getDept1() {
        return dept1;
    }

    public String getDept2() {
        return dept2;
    }

    public String getDept3() {
        return dept3;
    }

    public String getDept4() {
        return dept4;
    }

    public String getDept5() {
        return dept5;
    }

    public String getJob() {
        return job;
    }

    public int getLevel() {
        return level;
    }

    public int getLvlIdx() {
        return lvlIdx;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getRank() {
        return rank;
    }

    public int getUserIdx() {
        return userIdx;
    }

    public String getUserNm() {
        return userNm;
    }

    /**
     * Unlike the other booleans, this getter has no is or get prefix, while its setter is
     * setHasAdmin.
     */
    public boolean hasAdmin() {
        return hasAdmin;
    }

    public boolean isBool1() {
        return isBool1;
    }

    public boolean isBool2() {
        return isBool2;
    }

    public boolean isNoti() {
        return isNoti;
    }

    public boolean isRequest() {
        return request;
    }

    public void setDept1(String dept1) {
        this.dept1 = dept1;
    }

    public void setDept2(String dept2) {
        this.dept2 = dept2;
    }

    public void setDept3(String dept3) {
        this.dept3 = dept3;
    }

    public void setDept4(String dept4) {
        this.dept4 = dept4;
    }

    public void setDept5(String dept5) {
        this.dept5 = dept5;
    }

    public void setHasAdmin(boolean hasAdmin) {
        this.hasAdmin = hasAdmin;
    }

    public void setIsBool1(boolean isBool1) {
        this.isBool1 = isBool1;
    }

    public void setIsBool2(boolean isBool2) {
        this.isBool2 = isBool2;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLvlIdx(int lvlIdx) {
        this.lvlIdx = lvlIdx;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    /**
     * Named setNoti with parameter noti, yet it writes the isNoti field that isNoti() returns.
     */
    public void setNoti(boolean noti) {
        this.isNoti = noti;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    /**
     * The getter for this field is isRequest(), while the field itself is named request.
     */
    public void setRequest(boolean request) {
        this.request = request;
    }

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
    }

    public void setUserNm(String userNm) {
        this.userNm = userNm;
    }
}
