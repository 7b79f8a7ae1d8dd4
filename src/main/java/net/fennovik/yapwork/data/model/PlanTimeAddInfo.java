package net.fennovik.yapwork.data.model;

/**
 * Getter-only: nothing in this class sets the fields, so unfilled strings read as null and
 * breakTypeIdx as 0. The Yn flags are held as strings, not booleans.
 */
public class PlanTimeAddInfo {
    private String breakEndTime;                         // 휴식 종료 시간
    private String breakStrtTime;                        // 휴식 시작 시간
    private int breakTypeIdx;                            // 휴식 정보
    private String breakYn;                              // 휴게시간 포함 여부
    private String coreTimeYn;                           // 코어타임 여부
    private String endCoreTime;                          // 코어타임 종료 시간
    private String strtCoreTime;                         // 코어타임 시작 시간
    private String totalBreakTime;                       // 총 휴식 시간

    public String getBreakEndTime() {
        return breakEndTime;
    }

    public String getBreakStrtTime() {
        return breakStrtTime;
    }

    public int getBreakTypeIdx() {
        return breakTypeIdx;
    }

    public String getBreakYn() {
        return breakYn;
    }

    public String getCoreTimeYn() {
        return coreTimeYn;
    }

    public String getEndCoreTime() {
        return endCoreTime;
    }

    public String getStrtCoreTime() {
        return strtCoreTime;
    }

    public String getTotalBreakTime() {
        return totalBreakTime;
    }
}
