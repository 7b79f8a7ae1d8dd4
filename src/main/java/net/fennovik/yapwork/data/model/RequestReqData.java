/*
 * Builds a request to send, starting from a type index and filled in through setters, and lets it
 * cross Android component boundaries as a Parcelable. writeToParcel and the protected Parcel
 * constructor move 19 values in one shared order that differs from the order the fields are
 * declared in. When a field is added, those two methods, not the field list, are the reference.
 * dateList travels as a list of plain strings.
 */
package net.fennovik.yapwork.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RequestReqData implements Parcelable {
    private int reqTypeIdx;             // 요청 타입
    private String aprvConts;           // 결재 내용
    private int idx;
    private int reasonIdx;              // 사유 idx
    private String reasonNm;            // 사유명
    private String reqConts;            // 요청 내용
    private String reqDate;             // 신청일
    private String strtTime;            // 시작 시간
    private String endTime;             // 종료 시간
    private int statusIdx;              // 신청 상태 Idx
    private String statusNm;            // 신청 상태 명
    private float useDay;               // 사용일수
    private int workTypeIdx;            // 근무 형태 idx
    private int holidayIdx;             // 휴일 idx
    private float holidayTime;          // 휴일 시간
    private String workTypeNm;          // 근무형태명
    private String tmrYn;               // 익일 여부
    private String reqTypeNm;           // 항목명

    /**
     * Plain strings, written with writeStringList and read with createStringArrayList, so no
     * element CREATOR is needed; null survives the round trip as null.
     */
    private List<String> dateList;            // 신청 날짜 리스트

    /**
     * Every other field starts as null or 0, so a request built here carries only its type until
     * the setters fill it in.
     */
    public RequestReqData(int reqTypeIdx) {
        this.reqTypeIdx = reqTypeIdx;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the only link to the Parcel constructor. For example, reqTypeIdx is declared
     * first but is written sixth, after reqConts, and is read back sixth as well.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(aprvConts);
        dest.writeInt(idx);
        dest.writeInt(reasonIdx);
        dest.writeString(reasonNm);
        dest.writeString(reqConts);
        dest.writeInt(reqTypeIdx);
        dest.writeString(reqTypeNm);
        dest.writeString(reqDate);
        dest.writeString(strtTime);
        dest.writeString(endTime);
        dest.writeInt(statusIdx);
        dest.writeString(statusNm);
        dest.writeFloat(useDay);
        dest.writeInt(workTypeIdx);
        dest.writeInt(holidayIdx);
        dest.writeFloat(holidayTime);
        dest.writeString(workTypeNm);
        dest.writeString(tmrYn);
        // Written last; a null list is encoded as -1 and read back as null.
        dest.writeStringList(dateList);
    }

    /**
     * Used by the platform to rebuild instances from a Parcel; newArray only allocates an array of
     * nulls.
     */
    public static final Creator<RequestReqData> CREATOR = new Creator<RequestReqData>() {
        @Override
        public RequestReqData createFromParcel(Parcel in) {
            return new RequestReqData(in);
        }

        @Override
        public RequestReqData[] newArray(int size) {
            return new RequestReqData[size];
        }
    };

    /**
     * Reads the 19 values in the same order and with the same types as writeToParcel; reading an
     * int where a String was written would misalign every later field.
     */
    protected RequestReqData(Parcel in) {
        aprvConts = in.readString();
        idx = in.readInt();
        reasonIdx = in.readInt();
        reasonNm = in.readString();
        reqConts = in.readString();
        reqTypeIdx = in.readInt();
        reqTypeNm = in.readString();
        reqDate = in.readString();
        strtTime = in.readString();
        endTime = in.readString();
        statusIdx = in.readInt();
        statusNm = in.readString();
        useDay = in.readFloat();
        workTypeIdx = in.readInt();
        holidayIdx = in.readInt();
        holidayTime = in.readFloat();
        workTypeNm = in.readString();
        tmrYn = in.readString();
        // createStringArrayList returns a new list, so the rebuilt object does not share its list
        // with the sender.
        dateList = in.createStringArrayList();
    }

    /**
     * Getters return stored values and references directly; dateList comes back as the same list
     * object, not a copy.
     */
    public String getAprvConts() {
        return aprvConts;
    }

    public List<String> getDateList() {
        return dateList;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getHolidayIdx() {
        return holidayIdx;
    }

    public float getHolidayTime() {
        return holidayTime;
    }

    public int getIdx() {
        return idx;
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

    public int getStatusIdx() {
        return statusIdx;
    }

    public String getStatusNm() {
        return statusNm;
    }

    public String getStrtTime() {
        return strtTime;
    }

    public String getTmrYn() {
        return tmrYn;
    }

    public float getUseDay() {
        return useDay;
    }

    public int getWorkTypeIdx() {
        return workTypeIdx;
    }

    public String getWorkTypeNm() {
        return workTypeNm;
    }

    public void setAprvConts(String aprvConts) {
        this.aprvConts = aprvConts;
    }

    /**
     * Keeps the caller's list reference, so changes the caller makes later show up here and in the
     * next writeToParcel.
     */
    public void setDateList(List<String> dateList) {
        this.dateList = dateList;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setHolidayIdx(int holidayIdx) {
        this.holidayIdx = holidayIdx;
    }

    public void setHolidayTime(float holidayTime) {
        this.holidayTime = holidayTime;
    }

    public void setIdx(int idx) {
        this.idx = idx;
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

    public void setStatusIdx(int statusIdx) {
        this.statusIdx = statusIdx;
    }

    public void setStatusNm(String statusNm) {
        this.statusNm = statusNm;
    }

    public void setStrtTime(String strtTime) {
        this.strtTime = strtTime;
    }

    /**
     * Stored as given with no check on its value, like every other setter in this class.
     */
    public void setTmrYn(String tmrYn) {
        this.tmrYn = tmrYn;
    }

    public void setUseDay(float useDay) {
        this.useDay = useDay;
    }

    public void setWorkTypeIdx(int workTypeIdx) {
        this.workTypeIdx = workTypeIdx;
    }

    public void setWorkTypeNm(String workTypeNm) {
        this.workTypeNm = workTypeNm;
    }
}
