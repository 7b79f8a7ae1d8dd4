/*
 * Groups a list of RequestData with three int counts: approve, reject and wait. The counts are set
 * separately from the list, and nothing ties them to its size, so they can disagree with what
 * getList returns.
 */
package net.fennovik.yapwork.data.model;

import java.util.List;

public class AdminResListData {

    private int approve;
    /**
     * Null until setList is called.
     */
    private List<RequestData> list;
    private int reject;
    private int wait;

    public int getApprove() {
        return approve;
    }

    public List<RequestData> getList() {
        return list;
    }

    public int getReject() {
        return reject;
    }

    public int getWait() {
        return wait;
    }

    public void setApprove(int approve) {
        this.approve = approve;
    }

    public void setList(List<RequestData> list) {
        this.list = list;
    }

    public void setReject(int reject) {
        this.reject = reject;
    }

    public void setWait(int wait) {
        this.wait = wait;
    }
}
