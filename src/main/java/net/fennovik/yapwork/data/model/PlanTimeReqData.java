/*
 * Request holder for a workingTimeYn string and an optional list of user indexes, set through
 * either constructor or the setters.
 */
package net.fennovik.yapwork.data.model;

import java.util.List;

public class PlanTimeReqData {
    private List<Integer> userList;
    private String workingTimeYn;


    /**
     * Leaves userList null; use the two-argument form or setUserList when user indexes are needed.
     */
    public PlanTimeReqData(String workingTimeYn) {
        this.workingTimeYn = workingTimeYn;
    }

    public PlanTimeReqData(String workingTimeYn, List<Integer> userList) {
        this.workingTimeYn = workingTimeYn;
        this.userList = userList;
    }

    public List<Integer> getUserList() {
        return userList;
    }

    public String getWorkingTimeYn() {
        return workingTimeYn;
    }

    public void setUserList(List<Integer> userList) {
        this.userList = userList;
    }

    public void setWorkingTimeYn(String workingTimeYn) {
        this.workingTimeYn = workingTimeYn;
    }
}
