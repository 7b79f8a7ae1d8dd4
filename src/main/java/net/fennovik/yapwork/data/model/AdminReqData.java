/*
 * Pairs an int aprvStatusIdx with a String aprvConts. There is no no-argument constructor, so
 * callers must supply both values when creating an instance, though either can later be replaced
 * through its setter.
 */
package net.fennovik.yapwork.data.model;

public class AdminReqData {

    private int aprvStatusIdx;
    private String aprvConts;

    public AdminReqData(int aprvStatusIdx, String aprvConts) {
        this.aprvStatusIdx = aprvStatusIdx;
        this.aprvConts = aprvConts;
    }

    public String getAprvConts() {
        return aprvConts;
    }

    public int getAprvStatusIdx() {
        return aprvStatusIdx;
    }

    public void setAprvConts(String aprvConts) {
        this.aprvConts = aprvConts;
    }

    public void setAprvStatusIdx(int aprvStatusIdx) {
        this.aprvStatusIdx = aprvStatusIdx;
    }
}
