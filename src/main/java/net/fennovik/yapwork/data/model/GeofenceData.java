/*
 * Describes one store location geofence as an access point id, latitude, longitude and radius. The
 * id and the coordinates are kept as the strings given and are passed through
 * UrlTokenCodec.decodeToken on every read, with the coordinates then parsed to double. The Parcel
 * form carries the stored strings unchanged.
 */
package net.fennovik.yapwork.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.attendance.StringUtils;
import app.attendance.UrlTokenCodec;

/**
 * class: LMS 매장 위치 Data
 */
public class GeofenceData implements Parcelable {
    private String apId, latitude, longitude;
    private float geofenceRadiusInMeters;

    public GeofenceData(String apId, String latitude, String longitude, float geofenceRadiusInMeters) {
        this.apId = apId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.geofenceRadiusInMeters = geofenceRadiusInMeters;
    }

    /**
     * Decodes and then parses on each call. When the decoded text is blank, the result stays at
     * its starting value, so a missing latitude reads as 0.0.
     */
    public double getLatitude() {
        double lat = 0;
        String parseLat = UrlTokenCodec.decodeToken(this.latitude);

        if(!StringUtils.isBlank(parseLat)){
            lat = StringUtils.parseDouble(parseLat);
        }

        return lat;
    }

    /**
     * Works the same way as getLatitude, including returning 0.0 when the decoded longitude is
     * blank.
     */
    public double getLongitude() {
        double lng = 0;
        String parseLng = UrlTokenCodec.decodeToken(this.longitude);

        if(!StringUtils.isBlank(parseLng)){
            lng = StringUtils.parseDouble(parseLng);
        }

        return lng;
    }

    @Override
    public String toString() {
        // Builds the text from the getters, so it shows the decoded id and the parsed coordinates,
        // not the stored strings.
        return "GeofenceData{" +
                "apId='" + getApId() + '\'' +
                ", latitude=" + getLatitude() +
                ", longitude=" + getLongitude() +
                ", geofenceRadiusInMeters=" + getGeofenceRadiusInMeters() +
                '}';
    }

    /**
     * Reads apId, latitude and longitude as strings, then the float radius, in the same order that
     * writeToParcel writes them.
     */
    protected GeofenceData(Parcel in) {
        apId = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        geofenceRadiusInMeters = in.readFloat();
    }

    public static final Creator<GeofenceData> CREATOR = new Creator<GeofenceData>() {
        @Override
        public GeofenceData createFromParcel(Parcel in) {
            return new GeofenceData(in);
        }

        @Override
        public GeofenceData[] newArray(int size) {
            return new GeofenceData[size];
        }
    };


    public String getApId() {
        return UrlTokenCodec.decodeToken(apId);
    }

    public float getGeofenceRadiusInMeters() {
        return geofenceRadiusInMeters;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes the undecoded strings, so a copy restored from the Parcel decodes the same way on
        // read as the original.
        parcel.writeString(apId);
        parcel.writeString(latitude);
        parcel.writeString(longitude);
        parcel.writeFloat(geofenceRadiusInMeters);
    }
}
