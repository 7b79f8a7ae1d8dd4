/*
 * Carries one check record between Android components as a Parcelable. It holds a title, the
 * checking user's name, a checkYn flag string, a memo, a checkValue, an int idx and a list of
 * CheckData entries. writeToParcel and the Parcel constructor must agree on order, and here that
 * order differs from the order the fields are declared in.
 */
package net.fennovik.yapwork.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WorkerCheckData implements Parcelable {
    private List<CheckData> attrList;
    private String checkUserName;
    private String checkYn;
    private int idx;
    private String memo;
    private String ttl;
    private String checkValue;

    public WorkerCheckData() {

    }

    /**
     * Writes checkUserName, checkYn, idx, ttl, attrList, checkValue, then memo. writeTypedList
     * requires CheckData to be Parcelable and writes each element through the element's own
     * writeToParcel. A null list is recorded as such, so it reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.checkUserName);
        dest.writeString(this.checkYn);
        dest.writeInt(this.idx);
        dest.writeString(this.ttl);
        dest.writeTypedList(this.attrList);
        dest.writeString(this.checkValue);
        dest.writeString(this.memo);
    }

    /**
     * Mirrors the write order exactly. createTypedArrayList uses CheckData.CREATOR to rebuild each
     * element into a new ArrayList, so the receiver never holds the sender's list object.
     */
    protected WorkerCheckData(Parcel in) {
        this.checkUserName = in.readString();
        this.checkYn = in.readString();
        this.idx = in.readInt();
        this.ttl = in.readString();
        this.attrList = in.createTypedArrayList(CheckData.CREATOR);
        this.checkValue = in.readString();
        this.memo = in.readString();
    }

    /**
     * Returns 0 since no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Public static CREATOR is the field Android looks up to rebuild WorkerCheckData; newArray
     * returns an array of nulls.
     */
    public static final Creator<WorkerCheckData> CREATOR = new Creator<WorkerCheckData>() {
        @Override
        public WorkerCheckData createFromParcel(Parcel source) {
            return new WorkerCheckData(source);
        }

        @Override
        public WorkerCheckData[] newArray(int size) {
            return new WorkerCheckData[size];
        }
    };

    public List<CheckData> getAttrList() {
        return attrList;
    }

    public String getCheckUserName() {
        return checkUserName;
    }

    public String getCheckValue() {
        return checkValue;
    }

    public String getCheckYn() {
        return checkYn;
    }

    public int getIdx() {
        return idx;
    }

    public String getMemo() {
        return memo;
    }

    public String getTtl() {
        return ttl;
    }

    public void setAttrList(List<CheckData> attrList) {
        this.attrList = attrList;
    }

    public void setCheckUserName(String checkUserName) {
        this.checkUserName = checkUserName;
    }

    public void setCheckValue(String checkValue) {
        this.checkValue = checkValue;
    }

    public void setCheckYn(String checkYn) {
        this.checkYn = checkYn;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setTtl(String ttl) {
        this.ttl = ttl;
    }
}
