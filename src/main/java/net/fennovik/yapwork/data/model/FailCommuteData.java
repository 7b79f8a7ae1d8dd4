/*
 * Carries the details of a failed commute check: an access point id with an optional position and
 * mock-location flag. Being Parcelable, it can pass between Android components. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them, so the two must
 * always change together.
 */
package net.fennovik.yapwork.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class: 실퍠한 출퇴근 Data 모델
 */
public class FailCommuteData implements Parcelable {
    private String apId;
    private double lat;
    private double lng;
    private String mock;            // mock location 여부

    /**
     * Only the id is set here. lat and lng stay 0.0 and mock stays null, and those defaults are
     * what gets written to a Parcel.
     */
    public FailCommuteData(String apId) {
        this.apId = apId;
    }

    public FailCommuteData(String apId, double lat, double lng, String mock) {
        this.apId = apId;
        this.lat = lat;
        this.lng = lng;
        this.mock = mock;
    }

    /**
     * Reads apId, lat, lng and then mock. A change in this order that is not also made in
     * writeToParcel would shift every later field.
     */
    protected FailCommuteData(Parcel in) {
        apId = in.readString();
        lat = in.readDouble();
        lng = in.readDouble();
        mock = in.readString();
    }

    public static final Creator<FailCommuteData> CREATOR = new Creator<FailCommuteData>() {
        @Override
        public FailCommuteData createFromParcel(Parcel in) {
            return new FailCommuteData(in);
        }

        @Override
        public FailCommuteData[] newArray(int size) {
            return new FailCommuteData[size];
        }
    };

    public String getApId() {
        return apId;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getMock() {
        return mock;
    }

    public void setApId(String apId) {
        this.apId = apId;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setMock(String mock) {
        this.mock = mock;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(apId);
        parcel.writeDouble(lat);
        parcel.writeDouble(lng);
        // The string, double, double, string sequence here is the whole Parcel format, and it has
        // no field names.
        parcel.writeString(mock);
    }
}
