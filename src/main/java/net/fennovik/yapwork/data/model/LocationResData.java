/*
 * Carries a location result between Android components as a Parcelable: two strings kept in stored
 * form and handed out decoded through UrlTokenCodec.decodeToken, plus coordinates and a
 * mock-provider flag. The Parcel constructor and writeToParcel must use the same field order. Both
 * move only the stored strings, so a Parcel round trip never decodes anything.
 */
package net.fennovik.yapwork.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.attendance.UrlTokenCodec;

public class LocationResData implements Parcelable {
    /**
     * Stored form of ap. Only getAp decodes it; writeToParcel and the first toString entry use it
     * as is.
     */
    private String ap;
    private String dist;
    private double latitude;
    private double longitude;
    private boolean isFromMockProvider;

    public LocationResData() {
    }

    @Override
    public String toString() {
        // Prints ap and dist twice each, first the stored form and then the decoded one, so one
        // log line shows both.
        return "LocationResData{" +
                "ap='" + ap + '\'' +
                ", ap='" + getAp() + '\'' +
                ", dist='" + dist + '\'' +
                ", dist='" + getDistance() + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", isFromMockProvider=" + isFromMockProvider +
                '}';
    }

    protected LocationResData(Parcel in) {
        ap = in.readString();
        dist = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        // The flag travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        isFromMockProvider = in.readByte() != 0;
    }

    public static final Creator<LocationResData> CREATOR = new Creator<LocationResData>() {
        @Override
        public LocationResData createFromParcel(Parcel in) {
            return new LocationResData(in);
        }

        @Override
        public LocationResData[] newArray(int size) {
            return new LocationResData[size];
        }
    };

    public String getAp() {
        return UrlTokenCodec.decodeToken(ap);
    }

    public void setAp(String ap) {
        this.ap = ap;
    }

    /**
     * getDist returns the stored string and getDistance the decoded one. setDist and setDistance
     * both write the same field.
     */
    public String getDist() {
        return dist;
    }

    public String getDistance() {
        return UrlTokenCodec.decodeToken(dist);
    }

    public void setDist(String dist) {
        this.dist = dist;
    }

    public void setDistance(String dist) {
        this.dist = dist;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean isFromMockProvider() {
        return isFromMockProvider;
    }

    public void setFromMockProvider(boolean fromMockProvider) {
        isFromMockProvider = fromMockProvider;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ap);
        dest.writeString(dist);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeByte((byte) (isFromMockProvider ? 1 : 0));
    }
}
