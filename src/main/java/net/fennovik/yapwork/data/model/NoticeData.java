/*
 * Represents one notice with its message, title, type index and name, url, sequence number, read
 * flag, and the strings confirmYmdt and regYmdt, and passes it between Android components as a
 * Parcelable. Instances come either from the no-argument constructor plus setters or from a
 * Parcel. writeToParcel and the Parcel constructor list the nine fields in the same order, and
 * that order must stay aligned whenever a field is added.
 */
package net.fennovik.yapwork.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NoticeData implements Parcelable {
    private String confirmYmdt;
    private String msg;
    /**
     * Read state is a plain boolean here; in a Parcel it becomes a single byte.
     */
    private boolean read;
    private String regYmdt;
    private int seq;
    private String ttl;
    private int typeIdx;
    private String typeNm;
    private String url;

    /**
     * Leaves every field at its default: strings null, ints 0, read false.
     */
    public NoticeData() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.confirmYmdt);
        dest.writeString(this.msg);
        // Writes true as 1 and false as 0; the reader treats any nonzero byte as true.
        dest.writeByte(this.read ? (byte) 1 : (byte) 0);
        dest.writeString(this.regYmdt);
        dest.writeInt(this.seq);
        dest.writeString(this.ttl);
        dest.writeInt(this.typeIdx);
        dest.writeString(this.typeNm);
        dest.writeString(this.url);
    }

    protected NoticeData(Parcel in) {
        this.confirmYmdt = in.readString();
        this.msg = in.readString();
        // Must stay third, matching the byte written after msg, or every later read shifts onto
        // the wrong data.
        this.read = in.readByte() != 0;
        this.regYmdt = in.readString();
        this.seq = in.readInt();
        this.ttl = in.readString();
        this.typeIdx = in.readInt();
        this.typeNm = in.readString();
        this.url = in.readString();
    }

    public static final Creator<NoticeData> CREATOR = new Creator<NoticeData>() {
        @Override
        public NoticeData createFromParcel(Parcel source) {
            return new NoticeData(source);
        }

        @Override
        public NoticeData[] newArray(int size) {
            return new NoticeData[size];
        }
    };

    public String getConfirmYmdt() {
        return confirmYmdt;
    }

    public String getMsg() {
        return msg;
    }

    public String getRegYmdt() {
        return regYmdt;
    }

    public int getSeq() {
        return seq;
    }

    public String getTtl() {
        return ttl;
    }

    public int getTypeIdx() {
        return typeIdx;
    }

    public String getTypeNm() {
        return typeNm;
    }

    public String getUrl() {
        return url;
    }

    public boolean isRead() {
        return read;
    }

    public void setConfirmYmdt(String confirmYmdt) {
        this.confirmYmdt = confirmYmdt;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setRegYmdt(String regYmdt) {
        this.regYmdt = regYmdt;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setTtl(String ttl) {
        this.ttl = ttl;
    }

    public void setTypeIdx(int typeIdx) {
        this.typeIdx = typeIdx;
    }

    public void setTypeNm(String typeNm) {
        this.typeNm = typeNm;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        // Returns 0, reporting no file descriptors in the flattened data.
        return 0;
    }
}
