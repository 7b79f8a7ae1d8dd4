/*
 * Wraps one ap string kept in stored form and decoded only when read through getAp, and passes it
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor carry only
 * the stored value, so the decoded form never enters a Parcel.
 */
package net.fennovik.yapwork.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.attendance.UrlTokenCodec;

public class NearByResData implements Parcelable {
    private String ap;

    public NearByResData() {
    }

    @Override
    public String toString() {
        // Shows the stored ap followed by the decoded one.
        return "LocationResData{" +
                "ap='" + ap + '\'' +
                ", ap='" + getAp() + '\'' +
                '}';
    }

    protected NearByResData(Parcel in) {
        ap = in.readString();
    }

    public static final Creator<NearByResData> CREATOR = new Creator<NearByResData>() {
        @Override
        public NearByResData createFromParcel(Parcel in) {
            return new NearByResData(in);
        }

        @Override
        public NearByResData[] newArray(int size) {
            return new NearByResData[size];
        }
    };

    public String getAp() {
        return UrlTokenCodec.decodeToken(ap);
    }

    public void setAp(String ap) {
        this.ap = ap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ap);
    }
}
