/*
 * Parcelable holding two int counts, check and uncheck, with a String ttl between them.
 * writeToParcel and the Parcel constructor both use the order check, ttl, uncheck, and CREATOR
 * calls that constructor. The no-argument constructor leaves ttl null and both counts at zero.
 */
package net.fennovik.yapwork.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckStatusData implements Parcelable {

    public static final Creator<CheckStatusData> CREATOR = new Creator<CheckStatusData>() {
        @Override
        public CheckStatusData createFromParcel(Parcel in) {
            return new CheckStatusData(in);
        }

        @Override
        public CheckStatusData[] newArray(int size) {
            return new CheckStatusData[size];
        }
    };
    private int check;
    private String ttl;
    private int uncheck;

    public CheckStatusData() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(check);
        dest.writeString(ttl);
        dest.writeInt(uncheck);
    }

    /**
     * Must mirror the order in writeToParcel. Because ttl sits between the two ints, moving it on
     * only one side misreads both counts. A null ttl survives the round trip, because readString
     * returns null for a value written as null.
     */
    protected CheckStatusData(Parcel in) {
        check = in.readInt();
        ttl = in.readString();
        uncheck = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    public String getTtl() {
        return ttl;
    }

    public void setTtl(String ttl) {
        this.ttl = ttl;
    }

    public int getUncheck() {
        return uncheck;
    }

    public void setUncheck(int uncheck) {
        this.uncheck = uncheck;
    }

}
