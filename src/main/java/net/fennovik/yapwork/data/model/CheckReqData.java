/*
 * Holds a memo and a checkValue, both Strings, set by the constructor and replaceable through
 * setters. The constructor takes memo first; since both parameters are Strings, passing the
 * arguments in the wrong order compiles fine and silently swaps the two fields.
 */
package net.fennovik.yapwork.data.model;

public class CheckReqData {

    private String memo;
    private String checkValue;

    public CheckReqData(String memo, String checkValue) {
        this.memo = memo;
        this.checkValue = checkValue;
    }

    public String getCheckValue() {
        return checkValue;
    }

    public String getMemo() {
        return memo;
    }

    public void setCheckValue(String checkValue) {
        this.checkValue = checkValue;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
