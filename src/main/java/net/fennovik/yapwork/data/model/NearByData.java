/*
 * Holds an apId string with two integers, major and minor. All three are set in the constructor
 * and can be replaced through setters.
 */
package net.fennovik.yapwork.data.model;

public class NearByData {
    private String apId;
    private int major;
    private int minor;

    public NearByData(String apId, int major, int minor) {
        this.apId = apId;
        this.major = major;
        this.minor = minor;
    }

    public String getApId() {
        return apId;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public void setApId(String apId) {
        this.apId = apId;
    }

    public void setMajor(int major) {
        this.major = major;
    }

    public void setMinor(int minor) {
        this.minor = minor;
    }

    @Override
    public String toString() {
        // Quotes major and minor like strings even though they are ints, so 3 prints as '3'.
        return "NearByData{" +
                "apId='" + apId + '\'' +
                ", major='" + major + '\'' +
                ", minor='" + minor + '\'' +
                '}';
    }
}
