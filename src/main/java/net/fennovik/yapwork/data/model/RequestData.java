/*
 * Describes one request record with its dates, times, weekday names, reason, status, usage figures
 * and two lists, and lets it travel between Android components as a Parcelable. The public
 * constructor yields an empty instance that is filled through setters. The protected Parcel
 * constructor, called through CREATOR, rebuilds an instance from the exact sequence that
 * writeToParcel produced. Fields are written and read in declaration order, which keeps the two
 * methods easy to compare line by line.
 */
package net.fennovik.yapwork.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RequestData implements Parcelable {
    private String aprvConts;           // 결재 내용
    private String endDate;             // 종료 날짜
    private String endTime;             // 종료 시간
    private String endWeekNm;           // 종료 요일명
    /**
     * Holiday must be Parcelable with a CREATOR, since this list is written with writeTypedList
     * and read back with Holiday.CREATOR.
     */
    private List<Holiday> holidayList;  // 휴일 리스트
    /**
     * Kept as a float, so fractional values survive a Parcel round trip unchanged.
     */
    private float holidayTime;          // 휴일 시간
    private int idx;
    private String modAftrTime;         // 수정 후 시간
    private String modBefTime;          // 수정 전 시간
    private int reasonIdx;              // 사유 idx
    private String reasonNm;            // 사유 이름
    private String reqConts;            // 요청사항
    private String reqDate;             // 신청일
    private int reqTypeIdx;             // 근태 타입
    private String reqTypeNm;           // 항목명
    private String reqWeekNm;           // 신청일 요일명
    private int statusIdx;              // 신청 상태 idx
    private String statusNm;            // 상태명(결재상태)
    private String strtDate;            // 시작 날짜
    private String strtTime;            // 시작 시간
    private String strtWeekNm;          // 시작 요일명
    private float useDay;               // 사용일수
    private int userIdx;                // 등록자 idx
    private String userNm;              // 신청자 이름
    private int workTypeIdx;            // 근무 Type
    private String workTypeNm;          // 근무 형태
    /**
     * ExceptDateData must also provide a CREATOR. This list is the last item in the Parcel, so a
     * field added after it must come after it in both writeToParcel and the Parcel constructor.
     */
    private List<ExceptDateData> dateList;

    /**
     * Leaves every String and list null and every number 0; nothing is filled until the setters
     * run.
     */
    public RequestData() {

    }
    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 27 values in field order; the Parcel keeps no names, so this order is the only
     * contract with the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(aprvConts);
        dest.writeString(endDate);
        dest.writeString(endTime);
        dest.writeString(endWeekNm);
        // A null list is written as a length of -1 and comes back as null from
        // createTypedArrayList, so null and empty lists stay distinct across the Parcel.
        dest.writeTypedList(holidayList);
        dest.writeFloat(holidayTime);
        dest.writeInt(idx);
        dest.writeString(modAftrTime);
        dest.writeString(modBefTime);
        dest.writeInt(reasonIdx);
        dest.writeString(reasonNm);
        dest.writeString(reqConts);
        dest.writeString(reqDate);
        dest.writeInt(reqTypeIdx);
        dest.writeString(reqTypeNm);
        dest.writeString(reqWeekNm);
        dest.writeInt(statusIdx);
        dest.writeString(statusNm);
        dest.writeString(strtDate);
        dest.writeString(strtTime);
        dest.writeString(strtWeekNm);
        dest.writeFloat(useDay);
        dest.writeInt(userIdx);
        dest.writeString(userNm);
        dest.writeInt(workTypeIdx);
        dest.writeString(workTypeNm);
        dest.writeTypedList(dateList);
    }

    /**
     * The platform calls createFromParcel to rebuild an instance and newArray to allocate arrays,
     * which hold nulls until filled.
     */
    public static final Creator<RequestData> CREATOR = new Creator<RequestData>() {
        @Override
        public RequestData createFromParcel(Parcel in) {
            return new RequestData(in);
        }

        @Override
        public RequestData[] newArray(int size) {
            return new RequestData[size];
        }
    };

    /**
     * Each read must match the type and position of its write. Swapping holidayTime (float) and
     * idx (int), for example, would shift every later value and give wrong data without raising
     * any error.
     */
    protected RequestData(Parcel in) {
        aprvConts = in.readString();
        endDate = in.readString();
        endTime = in.readString();
        endWeekNm = in.readString();
        // createTypedArrayList builds a new ArrayList, so the rebuilt object does not share list
        // instances with the sender.
        holidayList = in.createTypedArrayList(Holiday.CREATOR);
        holidayTime = in.readFloat();
        idx = in.readInt();
        modAftrTime = in.readString();
        modBefTime = in.readString();
        reasonIdx = in.readInt();
        reasonNm = in.readString();
        reqConts = in.readString();
        reqDate = in.readString();
        reqTypeIdx = in.readInt();
        reqTypeNm = in.readString();
        reqWeekNm = in.readString();
        statusIdx = in.readInt();
        statusNm = in.readString();
        strtDate = in.readString();
        strtTime = in.readString();
        strtWeekNm = in.readString();
        useDay = in.readFloat();
        userIdx = in.readInt();
        userNm = in.readString();
        workTypeIdx = in.readInt();
        workTypeNm = in.readString();
        dateList = in.createTypedArrayList(ExceptDateData.CREATOR);
    }

    public String getAprvConts() {
        return aprvConts;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this object.
     */
    public List<ExceptDateData> getDateList() {
        return dateList;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEndWeekNm() {
        return endWeekNm;
    }

    public List<Holiday> getHolidayList() {
        return holidayList;
    }

    public float getHolidayTime() {
        return holidayTime;
    }

    public int getIdx() {
        return idx;
    }

    public String getModAftrTime() {
        return modAftrTime;
    }

    public String getModBefTime() {
        return modBefTime;
    }

    public int getReasonIdx() {
        return reasonIdx;
    }

    public String getReasonNm() {
        return reasonNm;
    }

    public String getReqConts() {
        return reqConts;
    }

    public String getReqDate() {
        return reqDate;
    }

    public int getReqTypeIdx() {
        return reqTypeIdx;
    }

    public String getReqTypeNm() {
        return reqTypeNm;
    }

    public String getReqWeekNm() {
        return reqWeekNm;
    }

    public int getStatusIdx() {
        return statusIdx;
    }

    public String getStatusNm() {
        return statusNm;
    }

    public String getStrtDate() {
        return strtDate;
    }

    public String getStrtTime() {
        return strtTime;
    }

    public String getStrtWeekNm() {
        return strtWeekNm;
    }

    public float getUseDay() {
        return useDay;
    }

    public int getUserIdx() {
        return userIdx;
    }

    public String getUserNm() {
        return userNm;
    }

    public int getWorkTypeIdx() {
        return workTypeIdx;
    }

    public String getWorkTypeNm() {
        return workTypeNm;
    }

    /**
     * Setters store values as given, with no checks on date or time format or on the range of
     * indexes.
     */
    public void setAprvConts(String aprvConts) {
        this.aprvConts = aprvConts;
    }

    public void setDateList(List<ExceptDateData> dateList) {
        this.dateList = dateList;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEndWeekNm(String endWeekNm) {
        this.endWeekNm = endWeekNm;
    }

    /**
     * Stores the caller's list itself, so later changes to it appear here and in the next
     * writeToParcel.
     */
    public void setHolidayList(List<Holiday> holidayList) {
        this.holidayList = holidayList;
    }

    public void setHolidayTime(float holidayTime) {
        this.holidayTime = holidayTime;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public void setModAftrTime(String modAftrTime) {
        this.modAftrTime = modAftrTime;
    }

    public void setModBefTime(String modBefTime) {
        this.modBefTime = modBefTime;
    }

    public void setReasonIdx(int reasonIdx) {
        this.reasonIdx = reasonIdx;
    }

    public void setReasonNm(String reasonNm) {
        this.reasonNm = reasonNm;
    }

    public void setReqConts(String reqConts) {
        this.reqConts = reqConts;
    }

    public void setReqDate(String reqDate) {
        this.reqDate = reqDate;
    }

    public void setReqTypeIdx(int reqTypeIdx) {
        this.reqTypeIdx = reqTypeIdx;
    }

    public void setReqTypeNm(String reqTypeNm) {
        this.reqTypeNm = reqTypeNm;
    }

    public void setReqWeekNm(String reqWeekNm) {
        this.reqWeekNm = reqWeekNm;
    }

    public void setStatusIdx(int statusIdx) {
        this.statusIdx = statusIdx;
    }

    public void setStatusNm(String statusNm) {
        this.statusNm = statusNm;
    }

    public void setStrtDate(String strtDate) {
        this.strtDate = strtDate;
    }

    public void setStrtTime(String strtTime) {
        this.strtTime = strtTime;
    }

    public void setStrtWeekNm(String strtWeekNm) {
        this.strtWeekNm = strtWeekNm;
    }

    /**
     * useDay is a float, so fractional day counts can be kept.
     */
    public void setUseDay(float useDay) {
        this.useDay = useDay;
    }

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
    }

    public void setUserNm(String userNm) {
        this.userNm = userNm;
    }

    public void setWorkTypeIdx(int workTypeIdx) {
        this.workTypeIdx = workTypeIdx;
    }

    /**
     * Like the other setters, this changes only its own field; values already written to a Parcel
     * are not affected.
     */
    public void setWorkTypeNm(String workTypeNm) {
        this.workTypeNm = workTypeNm;
    }
}
