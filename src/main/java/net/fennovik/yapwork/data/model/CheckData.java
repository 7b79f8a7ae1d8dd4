/*
 * Parcelable item holding five fields, checkIdx, checkYn, idx, no and ttl, plus a boolean
 * isFocused. writeToParcel and the Parcel constructor handle all six in the same order, storing
 * isFocused as a single byte. CREATOR uses that constructor to rebuild instances, while the
 * no-argument constructor leaves the strings null, the ints zero and isFocused false. toString
 * prints all six fields, quoting only the strings.
 */
package net.fennovik.yapwork.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckData implements Parcelable {

    public static final Creator<CheckData> CREATOR = new Creator<CheckData>() {
        @Override
        public CheckData createFromParcel(Parcel in) {
            return new CheckData(in);
        }

        @Override
        public CheckData[] newArray(int size) {
            return new CheckData[size];
        }
    };


    private int checkIdx;
    private String checkYn;
    private int idx;
    private int no;
    private String ttl;

    /**
     * isFocused is written to the Parcel along with the other fields, so its value survives when
     * the object is passed between components.
     */
    private boolean isFocused;

    public CheckData() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(checkIdx);
        dest.writeString(checkYn);
        dest.writeInt(idx);
        dest.writeInt(no);
        dest.writeString(ttl);
        // The boolean is written as byte 1 or 0. On reading, any nonzero byte is treated as true.
        dest.writeByte((byte) (isFocused ? 1 : 0));
    }

    /**
     * The reads must match the write order in writeToParcel: int, String, int, int, String, byte.
     * Reading the fields in any other order misaligns every value that follows.
     */
    protected CheckData(Parcel in) {
        checkIdx = in.readInt();
        checkYn = in.readString();
        idx = in.readInt();
        no = in.readInt();
        ttl = in.readString();
        isFocused = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCheckIdx() {
        return checkIdx;
    }

    public void setCheckIdx(int checkIdx) {
        this.checkIdx = checkIdx;
    }

    public String getCheckYn() {
        return checkYn;
    }

    public void setCheckYn(String checkYn) {
        this.checkYn = checkYn;
    }

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public String getTtl() {
        return ttl;
    }

    public void setTtl(String ttl) {
        this.ttl = ttl;
    }

    public boolean isFocused() {
        return isFocused;
    }

    public void setFocused(boolean focused) {
        isFocused = focused;
    }

    @Override
    public String toString() {
        return "CheckData{" +
                "checkIdx=" + checkIdx +
                ", checkYn='" + checkYn + '\'' +
                ", idx=" + idx +
                ", no=" + no +
                ", ttl='" + ttl + '\'' +
                ", isFocused=" + isFocused +
                '}';
    }
}
