/*
 * Holds four ints (major, minor, battery and rssi), all fixed by the constructor; the class has no
 * setters. toString prints them in that order, for example BLEData{major=1, minor=2, battery=90,
 * rssi=-60}.
 */
package net.fennovik.yapwork.data.model;

public class BLEData {

    private int major;
    private int minor;
    private int battery;
    private int rssi;

    /**
     * Stores the values exactly as given, with no range checks, so a battery value above 100 or
     * any rssi sign is kept unchanged.
     */
    public BLEData(int major, int minor, int battery, int rssi) {
        this.major = major;
        this.minor = minor;
        this.battery = battery;
        this.rssi = rssi;
    }

    public int getBattery() {
        return battery;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getRssi() {
        return rssi;
    }

    @Override
    public String toString() {
        return "BLEData{" +
                "major=" + major +
                ", minor=" + minor +
                ", battery=" + battery +
                ", rssi=" + rssi +
                '}';
    }
}
