/*
 * Holds a long initDate and a boolean isDoNotAgain, both supplied to the constructor and
 * replaceable later through setters.
 */
package net.fennovik.yapwork.data.model;

public class ChangeCompanyNoticeData {

    private long initDate;
    private boolean isDoNotAgain;

    public ChangeCompanyNoticeData(long initDate, boolean isDoNotAgain) {
        this.initDate = initDate;
        this.isDoNotAgain = isDoNotAgain;
    }

    public long getInitDate() {
        return initDate;
    }

    public boolean isDoNotAgain() {
        return isDoNotAgain;
    }

    /**
     * Named without the "is" prefix so that it pairs with the isDoNotAgain() getter.
     */
    public void setDoNotAgain(boolean doNotAgain) {
        isDoNotAgain = doNotAgain;
    }

    public void setInitDate(long initDate) {
        this.initDate = initDate;
    }
}
