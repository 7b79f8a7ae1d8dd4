/*
 * Describes either an access point marker or a location fix, depending on which constructor builds
 * it. Being Parcelable, it can pass between Android components. ap, dist, mj and mn are stored as
 * given and decoded through UrlTokenCodec.decodeToken on read. isEquals uses the decoded mj and mn
 * to match this object to a request BodyEntity. The Parcel form keeps the stored, undecoded
 * strings.
 */
package net.fennovik.yapwork.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.attendance.StringUtils;
import app.attendance.UrlTokenCodec;

/**
 * Class: LMS Marker Data
 */
public class LMSResData implements Parcelable {
    private String ap, dist, mj, mn;
    private double latitude, longitude;
    private boolean isFromMockProvider;
    private int battery, apType;

    /**
     * Marker form. Only apType and ap are set, so the coordinates stay 0.0, the mock flag stays
     * false, battery stays 0 and the other strings stay null.
     */
    public LMSResData(int apType, String ap) {
        this.apType = apType;
        this.ap = ap;
    }

    /**
     * Location form. It sets the position and the mock-provider flag, while apType and battery
     * stay 0 and the strings stay null.
     */
    public LMSResData(double latitude, double longitude, boolean isFromMockProvider) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.isFromMockProvider = isFromMockProvider;
    }

    /**
     * Request Data(BodyEntity 와 mj, mn 이 동일한지여부를 확인
     * @param bodyEntity
     * @return
     */
    public boolean isEquals(LMSReqData.BodyEntity bodyEntity) {
        // Returns true only when the body is non-null, the body's decoded mj and mn are both
        // non-blank, and they equal this object's decoded mj and mn. Every other case, including a
        // null body, returns false. For example, a body with mj "A" and mn "B" checked against
        // this object's mj "A" and mn "C" fails on mn.
        if (bodyEntity != null) {
            if (!StringUtils.isBlank(bodyEntity.getMj()) && !StringUtils.isBlank(bodyEntity.getMn())) {
                // Calls equals on the body's values, so a null result from this object's getMj or
                // getMn gives false rather than an exception.
                if (bodyEntity.getMj().equals(this.getMj()) && bodyEntity.getMn().equals(this.getMn())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "LMSResData{" +
                "ap='" + getAp() + '\'' +
                ", dist='" + getDist() + '\'' +
                ", mj='" + getMj() + '\'' +
                ", mn='" + getMn() + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", isFromMockProvider=" + isFromMockProvider +
                ", battery=" + battery +
                ", apType=" + apType +
                '}';
    }


    protected LMSResData(Parcel in) {
        ap = in.readString();
        dist = in.readString();
        mj = in.readString();
        mn = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        // The boolean travels as one byte, which writeToParcel writes as 1 or 0, and any non-zero
        // byte reads back as true.
        isFromMockProvider = in.readByte() != 0;
        battery = in.readInt();
        apType = in.readInt();
    }

    public static final Creator<LMSResData> CREATOR = new Creator<LMSResData>() {
        @Override
        public LMSResData createFromParcel(Parcel in) {
            return new LMSResData(in);
        }

        @Override
        public LMSResData[] newArray(int size) {
            return new LMSResData[size];
        }
    };

    public String getAp() {
        return UrlTokenCodec.decodeToken(ap);
    }

    public int getApType() {
        return apType;
    }

    public int getBattery() {
        return battery;
    }

    /**
     * getDist returns the stored string, while getDistance returns it decoded. setDist and
     * setDistance both write this same field.
     */
    public String getDist() {
        return dist;
    }

    public String getDistance() {
        return UrlTokenCodec.decodeToken(dist);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getMj() {
        return UrlTokenCodec.decodeToken(mj);
    }

    public String getMn() {
        return UrlTokenCodec.decodeToken(mn);
    }

    public boolean isFromMockProvider() {
        return isFromMockProvider;
    }

    public void setAp(String ap) {
        this.ap = ap;
    }

    public void setApType(int apType) {
        this.apType = apType;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public void setDist(String dist) {
        this.dist = dist;
    }

    public void setDistance(String distance) {
        this.dist = distance;
    }

    public void setFromMockProvider(boolean fromMockProvider) {
        isFromMockProvider = fromMockProvider;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMj(String mj) {
        this.mj = mj;
    }

    public void setMn(String mn) {
        this.mn = mn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(ap);
        parcel.writeString(dist);
        parcel.writeString(mj);
        parcel.writeString(mn);
        parcel.writeDouble(latitude);
        parcel.writeDouble(longitude);
        parcel.writeByte((byte) (isFromMockProvider ? 1 : 0));
        parcel.writeInt(battery);
        parcel.writeInt(apType);
    }
}
