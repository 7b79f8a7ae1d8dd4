/*
 * Parcelable holder for idx, nm, reasonIdx, a float holidayTime and optionYn. writeToParcel and
 * the Parcel constructor move the five fields in that same order, and CREATOR rebuilds instances
 * through that constructor. The no-argument constructor leaves the strings null and the numbers
 * zero. toString prints every field, quoting only the strings.
 */
package net.fennovik.yapwork.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CodeData implements Parcelable {
    public static final Parcelable.Creator<CodeData> CREATOR = new Parcelable.Creator<CodeData>() {
        @Override
        public CodeData createFromParcel(Parcel in) {
            return new CodeData(in);
        }

        @Override
        public CodeData[] newArray(int size) {
            return new CodeData[size];
        }
    };


    private int idx;
    private String nm;
    private int reasonIdx;
    /**
     * Declared as a float so that fractional values such as 0.5 are kept. It is written with
     * writeFloat and read with readFloat, so the value comes back exactly as it was stored.
     */
    private float holidayTime;
    private String optionYn;

    public CodeData() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(idx);
        dest.writeString(nm);
        dest.writeInt(reasonIdx);
        dest.writeFloat(holidayTime);
        dest.writeString(optionYn);
    }

    /**
     * Must follow the same order as writeToParcel: int, String, int, float, String. For example,
     * reading holidayTime before reasonIdx would put the wrong bytes into both fields.
     */
    protected CodeData(Parcel in) {
        idx = in.readInt();
        nm = in.readString();
        reasonIdx = in.readInt();
        holidayTime = in.readFloat();
        optionYn = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public float getHolidayTime() {
        return holidayTime;
    }

    public void setHolidayTime(float holidayTime) {
        this.holidayTime = holidayTime;
    }

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public String getNm() {
        return nm;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public int getReasonIdx() {
        return reasonIdx;
    }

    public void setReasonIdx(int reasonIdx) {
        this.reasonIdx = reasonIdx;
    }

    public String getOptionYn() {
        return optionYn;
    }

    public void setOptionYn(String optionYn) {
        this.optionYn = optionYn;
    }

    /**
     * holidayTime uses Java's float-to-string conversion, so a value of 8 prints as
     * holidayTime=8.0 and 0.5 prints as holidayTime=0.5.
     */
    @Override
    public String toString() {
        return "CodeData{" +
                "idx=" + idx +
                ", nm='" + nm + '\'' +
                ", reasonIdx=" + reasonIdx +
                ", holidayTime=" + holidayTime +
                ", optionYn='" + optionYn + '\'' +
                '}';
    }
}
