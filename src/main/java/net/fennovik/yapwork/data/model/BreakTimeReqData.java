/*
 * Holds an apId and an optional conts, both fixed at construction because the class has no
 * setters.
 */
package net.fennovik.yapwork.data.model;

public class BreakTimeReqData {

    private String apId;
    private String conts;

    /**
     * Leaves conts null, and since there is no setter it stays null.
     */
    public BreakTimeReqData(String apId) {
        this.apId = apId;
    }

    public BreakTimeReqData(String apId, String conts) {
        this.apId = apId;
        this.conts = conts;
    }

    public String getApId() {
        return apId;
    }

    public String getConts() {
        return conts;
    }
}
