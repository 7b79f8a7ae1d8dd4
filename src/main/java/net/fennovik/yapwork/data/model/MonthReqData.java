/*
 * Holds one month string, set in the constructor and only readable afterwards.
 */
package net.fennovik.yapwork.data.model;

public class MonthReqData {
    private String month;

    public MonthReqData(String month) {
        this.month = month;
    }

    public String getMonth() {
        return month;
    }
}
