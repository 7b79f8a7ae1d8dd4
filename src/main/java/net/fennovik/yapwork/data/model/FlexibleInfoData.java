/*
 * Holds one day's row of flexible-work figures: the date and weekday name; the actual start, end,
 * worked and break times; the scheduled start, end and hours; a computed scheduled value;
 * shortfall and overtime; and an exception index and name. Every value is plain state behind a
 * getter and setter pair, with no checks or conversion. All times are kept as strings exactly as
 * set, so any arithmetic on them has to happen in the caller.
 */
package net.fennovik.yapwork.data.model;

/**
 * Has only the implicit no-argument constructor, so each instance starts with every String null
 * and both ints 0, and the setters fill it in.
 */
public class FlexibleInfoData {

    /**
     * Defaults to 0 until setExcdIdx is called, so a row whose exception was never set reads back
     * as index 0.
     */
    private int excdIdx;
    private int idx;
    private String date;
    private String weekNm;
    /**
     * No time format is enforced here. Whatever string is stored is returned unchanged, and each
     * of these fields stays null until its setter is called.
     */
    private String workStrtTime;
    private String workEndTime;
    private String workTime;
    private String breakTime;
    private String scheWorkStrtTime;
    private String scheWorkEndTime;
    private String scheWorkTime;
    /**
     * Stored apart from scheWorkTime, and nothing here derives one from the other, so both must be
     * set separately.
     */
    private String calcScheWorkTime;
    /**
     * underTime and ovrTime are set independently. The class neither computes them from workTime
     * and scheWorkTime nor keeps them consistent with those fields.
     */
    private String underTime;
    private String ovrTime;
    private String excdNm;

    /**
     * 휴게 시간
     * @return
     */
    public String getBreakTime() {
        return breakTime;
    }

    /**
     * 근로기준일수
     * @return
     */
    public String getCalcScheWorkTime() {
        return calcScheWorkTime;
    }

    /**
     * 일자
     * @return
     */
    public String getDate() {
        return date;
    }

    /**
     * 예외 Idx
     * @return
     */
    public int getExcdIdx() {
        return excdIdx;
    }

    /**
     * 예외 명
     * @return
     */
    public String getExcdNm() {
        return excdNm;
    }

    /**
     * Index
     * @return
     */
    public int getIdx() {
        return idx;
    }

    /**
     * 초과 시간
     * @return
     */
    public String getOvrTime() {
        return ovrTime;
    }

    /**
     * 소정 근무 종료시간
     * @return
     */
    public String getScheWorkEndTime() {
        return scheWorkEndTime;
    }

    /**
     * 소정 근무 시작시간
     * @return
     */
    public String getScheWorkStrtTime() {
        return scheWorkStrtTime;
    }

    /**
     * 소정 근무 시간
     * @return
     */
    public String getScheWorkTime() {
        return scheWorkTime;
    }

    /**
     * 부족한 시간
     * @return
     */
    public String getUnderTime() {
        return underTime;
    }

    /**
     * 요일 명
     * @return
     */
    public String getWeekNm() {
        return weekNm;
    }

    /**
     * 근무 종료시간
     * @return
     */
    public String getWorkEndTime() {
        return workEndTime;
    }

    /**
     * 근무 시작시간
     * @return
     */
    public String getWorkStrtTime() {
        return workStrtTime;
    }

    /**
     * 근무시간
     * @return
     */
    public String getWorkTime() {
        return workTime;
    }

    public void setBreakTime(String breakTime) {
        this.breakTime = breakTime;
    }

    public void setCalcScheWorkTime(String calcScheWorkTime) {
        this.calcScheWorkTime = calcScheWorkTime;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setExcdIdx(int excdIdx) {
        this.excdIdx = excdIdx;
    }

    public void setExcdNm(String excdNm) {
        this.excdNm = excdNm;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public void setOvrTime(String ovrTime) {
        this.ovrTime = ovrTime;
    }

    public void setScheWorkEndTime(String scheWorkEndTime) {
        this.scheWorkEndTime = scheWorkEndTime;
    }

    public void setScheWorkStrtTime(String scheWorkStrtTime) {
        this.scheWorkStrtTime = scheWorkStrtTime;
    }

    public void setScheWorkTime(String scheWorkTime) {
        this.scheWorkTime = scheWorkTime;
    }

    public void setUnderTime(String underTime) {
        this.underTime = underTime;
    }

    public void setWeekNm(String weekNm) {
        this.weekNm = weekNm;
    }

    public void setWorkEndTime(String workEndTime) {
        this.workEndTime = workEndTime;
    }

    public void setWorkStrtTime(String workStrtTime) {
        this.workStrtTime = workStrtTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }
}
