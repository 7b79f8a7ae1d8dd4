/*
 * Holds the brand code and store code pair for a geofence request. Both are set in the constructor
 * and can be changed through the setters.
 */
package net.fennovik.yapwork.data.model;

/**
 * class : Geofence request data
 */

public class GeofenceRequestData {
    private String brndCd, stCode;

    public GeofenceRequestData(String brndCd, String stCode) {
        this.brndCd = brndCd;
        this.stCode = stCode;
    }

    public String getBrndCd() {
        return brndCd;
    }

    public String getStCode() {
        return stCode;
    }

    public void setBrndCd(String brndCd) {
        this.brndCd = brndCd;
    }

    public void setStCode(String stCode) {
        this.stCode = stCode;
    }
}
