/*
 * Wraps a single user index, set only through the constructor and read back through getUserIdx.
 */
package net.fennovik.yapwork.data.model;

public class UserIdxReqData {
    private int userIdx;

    public UserIdxReqData(int userIdx) {
        this.userIdx = userIdx;
    }

    public int getUserIdx() {
        return userIdx;
    }

}
