/*
 * Holds the full detail of one plan entry, which serves either as a personal schedule item or as a
 * plan approval, and passes it between Android components as a Parcelable. Nested data travels
 * with it: UserPlanData lists for dateList and histDateList, a PlanWorkLimitTimeData, WorkerData
 * attendees and TermsData terms. Each nested item is rebuilt through its own CREATOR or class
 * loader. writeToParcel and the Parcel constructor move every field in one fixed order, so any new
 * field must go into both at the same position.
 */
package net.fennovik.yapwork.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PlanDetailData implements Parcelable {
    private String aprvConts;   // 개인 일정: 관리자 승인/반려, 계획승인: 내용
    private String aprvDate;    // 개인 일정: 관리자 승인/반려일, 계획승인: 신청일
    private int aprvStatusIdx;  // 개인 일정: 승인/반려 상태 코드, 계획승인: 승인 상태 코드
    private String aprvStatusNm;    // 개인 일정: 승인/반려 상태 명, 계획승인: 승인 상태 명
    private String conts;   // 개인 일정: 내용, 계획승인: 관리자 승인/반려
    /**
     * Per-date entries of the plan. They are written with writeTypedList, so a null list comes
     * back null and an empty list comes back empty.
     */
    private List<UserPlanData> dateList;
    private String endDate;     // 개인 일정: 종료일, 계획승인: 없음
    private String endWeekNm;
    /**
     * A separate UserPlanData list, parceled between endWeekNm and idx and rebuilt with the same
     * CREATOR as dateList.
     */
    private List<UserPlanData> histDateList;
    /**
     * Parceled as an int, so an unset idx arrives as 0.
     */
    private int idx;
    private String regDate;     // 개인 일정: 등록일, 계획승인: 관리자 승인/반려일
    private String regWeekNm;
    private String strtDate;    // 개인 일정: 시작일, 계획승인: 없음
    private String strtWeekNm;
    private int termIdx;
    private String termNm;
    /**
     * A nested Parcelable written with writeParcelable, which puts its class name into the Parcel.
     * The reader therefore needs a class loader that can find that class.
     */
    private PlanWorkLimitTimeData timeData;
    private int userIdx;        // 개인 일정: 등록자, 계획승인: 신청자
    private String userNm;  // 개인 정보: 등록자명, 계획승인: 없음
    private int workTypeDetailIdx;      // 개인 일정: 개인 일정 항목 코드, 계획승인: 근무 유형 코드
    private String workTypeDetailNm;
    private int regrIdx;
    private String regrNm;

    /**
     * Empty constructor for filling an instance through setters; lists and timeData stay null
     * until they are set.
     */
    public PlanDetailData() {
    }

    // 계획 승인
    private int userTypeIdx;  // 구분 코드
    private String userTypeNm; // 구분 명
    /**
     * Belongs to the plan approval group above; it stays null until set or read from a Parcel.
     */
    private List<WorkerData> userList;  // 참석자 리스트
    // 공통
    private List<TermsData> termList;

    /**
     * Writes the plan approval fields in the order userTypeIdx, userList, userTypeNm, which
     * differs from their declaration order. The Parcel constructor follows the written order, and
     * that is the order that counts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.aprvConts);
        dest.writeString(this.aprvDate);
        dest.writeInt(this.aprvStatusIdx);
        dest.writeString(this.aprvStatusNm);
        dest.writeString(this.conts);
        dest.writeTypedList(this.dateList);
        dest.writeString(this.endDate);
        dest.writeString(this.endWeekNm);
        dest.writeTypedList(this.histDateList);
        dest.writeInt(this.idx);
        dest.writeString(this.regDate);
        dest.writeString(this.regWeekNm);
        dest.writeString(this.strtDate);
        dest.writeString(this.strtWeekNm);
        dest.writeInt(this.termIdx);
        dest.writeString(this.termNm);
        // Passes the same flags down, so timeData sees the same write context as this object.
        dest.writeParcelable(this.timeData, flags);
        dest.writeInt(this.userIdx);
        dest.writeString(this.userNm);
        dest.writeInt(this.workTypeDetailIdx);
        dest.writeString(this.workTypeDetailNm);
        dest.writeInt(this.regrIdx);
        dest.writeString(this.regrNm);
        /* 계획승인 */
        dest.writeInt(this.userTypeIdx);
        dest.writeTypedList(this.userList);
        dest.writeString(this.userTypeNm);
        /* 공통 */
        dest.writeTypedList(this.termList);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote. A single mismatch would shift every
     * later value onto the wrong field.
     */
    protected PlanDetailData(Parcel in) {
        this.aprvConts = in.readString();
        this.aprvDate = in.readString();
        this.aprvStatusIdx = in.readInt();
        this.aprvStatusNm = in.readString();
        this.conts = in.readString();
        // Rebuilds each element through UserPlanData.CREATOR, and returns null when the writer had
        // a null list.
        this.dateList = in.createTypedArrayList(UserPlanData.CREATOR);
        this.endDate = in.readString();
        this.endWeekNm = in.readString();
        this.histDateList = in.createTypedArrayList(UserPlanData.CREATOR);
        this.idx = in.readInt();
        this.regDate = in.readString();
        this.regWeekNm = in.readString();
        this.strtDate = in.readString();
        this.strtWeekNm = in.readString();
        this.termIdx = in.readInt();
        this.termNm = in.readString();
        // Uses the class loader of PlanWorkLimitTimeData so the nested object's class can be
        // resolved from the name written with it.
        this.timeData = in.readParcelable(PlanWorkLimitTimeData.class.getClassLoader());
        this.userIdx = in.readInt();
        this.userNm = in.readString();
        this.workTypeDetailIdx = in.readInt();
        this.workTypeDetailNm = in.readString();
        this.regrIdx = in.readInt();
        this.regrNm = in.readString();
        /* 계획승인 */
        this.userTypeIdx = in.readInt();
        // userList must be read before userTypeNm, because writeToParcel wrote it in that
        // position.
        this.userList = in.createTypedArrayList(WorkerData.CREATOR);
        this.userTypeNm = in.readString();
        /* 공통 */
        this.termList = in.createTypedArrayList(TermsData.CREATOR);
    }

    /**
     * Lets Android rebuild instances from a Parcel through the protected constructor and size
     * arrays for typed lists.
     */
    public static final Creator<PlanDetailData> CREATOR = new Creator<PlanDetailData>() {
        @Override
        public PlanDetailData createFromParcel(Parcel source) {
            return new PlanDetailData(source);
        }

        @Override
        public PlanDetailData[] newArray(int size) {
            return new PlanDetailData[size];
        }
    };

    public String getAprvConts() {
        return aprvConts;
    }

    public String getAprvDate() {
        return aprvDate;
    }

    public int getAprvStatusIdx() {
        return aprvStatusIdx;
    }

    public String getAprvStatusNm() {
        return aprvStatusNm;
    }

    public String getConts() {
        return conts;
    }

    /**
     * Returns the held list itself, so changes the caller makes show up in this object.
     */
    public List<UserPlanData> getDateList() {
        return dateList;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndWeekNm() {
        return endWeekNm;
    }

    public List<UserPlanData> getHistDateList() {
        return histDateList;
    }

    public int getIdx() {
        return idx;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getRegWeekNm() {
        return regWeekNm;
    }

    public int getRegrIdx() {
        return regrIdx;
    }

    public String getRegrNm() {
        return regrNm;
    }

    public String getStrtDate() {
        return strtDate;
    }

    public String getStrtWeekNm() {
        return strtWeekNm;
    }

    public int getTermIdx() {
        return termIdx;
    }

    /**
     * termList is parceled last; it is null if never set.
     */
    public List<TermsData> getTermList() {
        return termList;
    }

    public String getTermNm() {
        return termNm;
    }

    /**
     * Null when no limit data was set or parceled.
     */
    public PlanWorkLimitTimeData getTimeData() {
        return timeData;
    }

    public int getUserIdx() {
        return userIdx;
    }

    public List<WorkerData> getUserList() {
        return userList;
    }

    public String getUserNm() {
        return userNm;
    }

    public int getUserTypeIdx() {
        return userTypeIdx;
    }

    public String getUserTypeNm() {
        return userTypeNm;
    }

    public int getWorkTypeDetailIdx() {
        return workTypeDetailIdx;
    }

    public String getWorkTypeDetailNm() {
        return workTypeDetailNm;
    }

    public void setAprvConts(String aprvConts) {
        this.aprvConts = aprvConts;
    }

    public void setAprvDate(String aprvDate) {
        this.aprvDate = aprvDate;
    }

    public void setAprvStatusIdx(int aprvStatusIdx) {
        this.aprvStatusIdx = aprvStatusIdx;
    }

    public void setAprvStatusNm(String aprvStatusNm) {
        this.aprvStatusNm = aprvStatusNm;
    }

    public void setConts(String conts) {
        this.conts = conts;
    }

    public void setDateList(List<UserPlanData> dateList) {
        this.dateList = dateList;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndWeekNm(String endWeekNm) {
        this.endWeekNm = endWeekNm;
    }

    public void setHistDateList(List<UserPlanData> histDateList) {
        this.histDateList = histDateList;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public void setRegWeekNm(String regWeekNm) {
        this.regWeekNm = regWeekNm;
    }

    public void setRegrIdx(int regrIdx) {
        this.regrIdx = regrIdx;
    }

    public void setRegrNm(String regrNm) {
        this.regrNm = regrNm;
    }

    public void setStrtDate(String strtDate) {
        this.strtDate = strtDate;
    }

    public void setStrtWeekNm(String strtWeekNm) {
        this.strtWeekNm = strtWeekNm;
    }

    public void setTermIdx(int termIdx) {
        this.termIdx = termIdx;
    }

    public void setTermList(List<TermsData> termList) {
        this.termList = termList;
    }

    public void setTermNm(String termNm) {
        this.termNm = termNm;
    }

    public void setTimeData(PlanWorkLimitTimeData timeData) {
        this.timeData = timeData;
    }

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
    }

    /**
     * Stores the given list reference without copying it.
     */
    public void setUserList(List<WorkerData> userList) {
        this.userList = userList;
    }

    public void setUserNm(String userNm) {
        this.userNm = userNm;
    }

    public void setUserTypeIdx(int userTypeIdx) {
        this.userTypeIdx = userTypeIdx;
    }

    public void setUserTypeNm(String userTypeNm) {
        this.userTypeNm = userTypeNm;
    }

    public void setWorkTypeDetailIdx(int workTypeDetailIdx) {
        this.workTypeDetailIdx = workTypeDetailIdx;
    }

    public void setWorkTypeDetailNm(String workTypeDetailNm) {
        this.workTypeDetailNm = workTypeDetailNm;
    }

    /**
     * Returns 0, reporting no file descriptors in the flattened data.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
