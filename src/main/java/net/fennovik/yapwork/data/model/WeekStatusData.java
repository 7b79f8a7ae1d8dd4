/*
 * Holds four integer counts (late, over40, over52 and uncheck) with a getter and setter each and
 * no validation; a field never set reads as 0, the int default.
 */
package net.fennovik.yapwork.data.model;

public class WeekStatusData {

    private int late;
    private int over40;
    private int over52;
    private int uncheck;

    public int getLate() {
        return late;
    }

    public int getOver40() {
        return over40;
    }

    public int getOver52() {
        return over52;
    }

    public int getUncheck() {
        return uncheck;
    }

    public void setLate(int late) {
        this.late = late;
    }

    public void setOver40(int over40) {
        this.over40 = over40;
    }

    public void setOver52(int over52) {
        this.over52 = over52;
    }

    public void setUncheck(int uncheck) {
        this.uncheck = uncheck;
    }
}
