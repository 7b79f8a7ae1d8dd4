/*
 * Holds one commute record row for a list screen: a view type, the display date, start and end
 * times with their reasons and status numbers, approval states, overtime request details, and
 * exception-day and holiday values. It is built with the display date and view type, then filled
 * through setters and read back through getters. As a Parcelable it can be passed between Android
 * components. writeToParcel and the Parcel constructor must visit the fields in the same order,
 * and Android calls CREATOR to rebuild an instance.
 */
package net.fennovik.yapwork.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 화면에 출력할 데이터 (출퇴근 기록) <br>
 * - ViewType에 따른 데이터 입력 <br>
 */

public class CommuteData implements Parcelable {
	/**
	 * Android finds this static field by name to rebuild instances, so it must stay public, static
	 * and named CREATOR.
	 */
	public static final Parcelable.Creator<CommuteData> CREATOR = new Parcelable.Creator<CommuteData>() {
		@Override
		public CommuteData createFromParcel(Parcel source) {
			// Delegates to the protected Parcel constructor, which reads values back in the order
			// writeToParcel wrote them.
			return new CommuteData(source);
		}

		@Override
		public CommuteData[] newArray(int size) {
			// Returns an array of the given length whose slots are all null; the caller fills
			// them.
			return new CommuteData[size];
		}
	};

	/**
	 * 목록 화면의 viewType값
	 */
	private int viewType;

	/**
	 * 출/퇴근 기록 날짜
	 */
	private String dateFront;

	/**
	 * 퇴근 기록 유효여부 승인상태 번호
	 */
	private int aprvEndStatusIdx = 0;

	/**
	 * 퇴근 기록 유효여부 승인상태명
	 */
	private String aprvEndStatusNm;

	/**
	 * 출근 기록 유효여부 승인상태 번호
	 */
	private int aprvStrtStatusIdx = 0;
	/**
	 * 출근 기록 유효여부 승인상태명
	 */
	private String aprvStrtStatusNm;

	/**
	 * 출/퇴근 기록 날짜
	 */
	private String date;

	private String dateYmd;

	/**
	 * 요일명
	 */
	private String weekNm;

	/**
	 * 출퇴근 데이터 식별자
	 */
	private int idx = 0;

	/**
	 * 사용자 식별자
	 */
	private int userIdx = 0;

	/**
	 * 사용자명
	 */
	private String userNm;

	private String smtpnYn;

	/**
	 * 퇴근 기록 사유
	 */
	private String workEndReason;

	/**
	 * 퇴근 기록 유효여부 상태 번호
	 */
	private int workEndStatusIdx = 0;

	/**
	 * 퇴근 기록 유효여부 상태명
	 */
	private String workEndStatusNm;

	/**
	 * 퇴근 기록 시간
	 */
	private String workEndTime;

	/**
	 * 출근 기록 사유
	 */
	private String workStrtReason;

	/**
	 * 출근 기록 유효여부 상태 번호
	 */
	private int workStrtStatusIdx = 0;

	/**
	 * 출근 기록 유효여부 상태명
	 */
	private String workStrtStatusNm;

	/**
	 * 출근 기록 시간
	 */
	private String workStrtTime;

	/**
	 * 출근 시간 ~ 퇴근 시간
	 */
	private String workingTime;

	/**
	 * 휴게시간
	 */
	private int breakTime = 0;

	/**
	 * 초과근무 신청정보
	 */
	private String aprvExtendNm;
	/**
	 * These overtime fields have no initializer, so the ints start at 0 and the strings at null,
	 * the same as the explicitly zeroed status numbers above; a value of 0 therefore cannot be
	 * told apart from a value never set.
	 */
	private int aprvExtendReaconIdx;
	private String aprvExtendReaconNm;
	private int aprvExtendWorkTypeIdx;
	private String aprvExtendWorkTypeNm;
	private String aprvExtendConts;

	/**
	 * 예외일(미감지,결근,휴무,연차 등) 기록 상태명
	 */
	private String excdNm;

	/**
	 * 예외일(미감지,결근,휴무,연차 등) 기록 상태 번호
	 */
	private int excdIdx;

	/**
	 * 일정 상세 식별자
	 */
	private String scheDtlsIdx;

	/**
	 * 공휴일 기록 상태 번호
	 */
	private int holidayIdx;

	/**
	 * 공휴일 기록 상태명
	 */
	private String holidayNm;

	/**
	 * 공휴일 기록 사유
	 */
	private String holidayReason;

	/**
	 * The only public constructor sets just the display date and the view type. Every other field
	 * keeps its default of 0 or null until a setter runs, and those defaults are what get
	 * parceled; for example new CommuteData(d, 1) parcels idx as 0 and userNm as null.
	 */
	public CommuteData(String dateFront, int viewType) {
		this.dateFront = dateFront;
		this.viewType = viewType;
	}

	@Override
	public int describeContents() {
		// Returns 0 because no field holds a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		// Writes 35 values in a fixed sequence that the Parcel constructor reads back one for one,
		// so adding or moving a field means changing both places together. dateFront is written
		// before viewType here, the reverse of their declaration order.
		parcel.writeString(this.dateFront);
		parcel.writeInt(this.viewType);
		parcel.writeInt(this.aprvEndStatusIdx);
		parcel.writeString(this.aprvEndStatusNm);
		parcel.writeInt(this.aprvStrtStatusIdx);
		parcel.writeString(this.aprvStrtStatusNm);
		parcel.writeString(this.date);
		parcel.writeString(this.dateYmd);
		parcel.writeString(this.weekNm);
		parcel.writeInt(this.idx);
		parcel.writeInt(this.userIdx);
		parcel.writeString(this.userNm);
		parcel.writeString(this.smtpnYn);
		parcel.writeString(this.workEndReason);
		parcel.writeInt(this.workEndStatusIdx);
		parcel.writeString(this.workEndStatusNm);
		parcel.writeString(this.workEndTime);
		parcel.writeString(this.workStrtReason);
		parcel.writeInt(this.workStrtStatusIdx);
		parcel.writeString(this.workStrtStatusNm);
		parcel.writeString(this.workStrtTime);
		parcel.writeString(this.workingTime);
		parcel.writeInt(this.breakTime);
		parcel.writeString(this.aprvExtendNm);
		parcel.writeInt(this.aprvExtendReaconIdx);
		parcel.writeString(this.aprvExtendReaconNm);
		parcel.writeInt(this.aprvExtendWorkTypeIdx);
		parcel.writeString(this.aprvExtendWorkTypeNm);
		parcel.writeString(this.aprvExtendConts);
		// excdIdx is written before excdNm, the opposite of their declaration order; the reader
		// follows this order, so the two must move together.
		parcel.writeInt(this.excdIdx);
		parcel.writeString(this.excdNm);
		parcel.writeString(this.scheDtlsIdx);
		parcel.writeInt(this.holidayIdx);
		parcel.writeString(this.holidayNm);
		parcel.writeString(this.holidayReason);
	}

	/**
	 * Called by CREATOR. Each value is read with the same type and at the same position as in
	 * writeToParcel. If only one side changes, every later value shifts: an int slot would be read
	 * as a string, and all following fields would get the wrong data.
	 */
	protected CommuteData(Parcel in) {
		this.dateFront = in.readString();
		this.viewType = in.readInt();
		this.aprvEndStatusIdx = in.readInt();
		this.aprvEndStatusNm = in.readString();
		this.aprvStrtStatusIdx = in.readInt();
		this.aprvStrtStatusNm = in.readString();
		this.date = in.readString();
		this.dateYmd = in.readString();
		this.weekNm = in.readString();
		this.idx = in.readInt();
		this.userIdx = in.readInt();
		this.userNm = in.readString();
		this.smtpnYn = in.readString();
		this.workEndReason = in.readString();
		this.workEndStatusIdx = in.readInt();
		this.workEndStatusNm = in.readString();
		this.workEndTime = in.readString();
		this.workStrtReason = in.readString();
		this.workStrtStatusIdx = in.readInt();
		this.workStrtStatusNm = in.readString();
		this.workStrtTime = in.readString();
		this.workingTime = in.readString();
		this.breakTime = in.readInt();
		this.aprvExtendNm = in.readString();
		this.aprvExtendReaconIdx = in.readInt();
		this.aprvExtendReaconNm = in.readString();
		this.aprvExtendWorkTypeIdx = in.readInt();
		this.aprvExtendWorkTypeNm = in.readString();
		this.aprvExtendConts = in.readString();
		this.excdIdx = in.readInt();
		this.excdNm = in.readString();
		this.scheDtlsIdx = in.readString();
		this.holidayIdx = in.readInt();
		this.holidayNm = in.readString();
		this.holidayReason = in.readString();
	}

	/**
	 * Getters return the stored values unchanged, with no formatting; a string field is null if
	 * its setter was never called.
	 */
	public int getAprvEndStatusIdx() {
		return this.aprvEndStatusIdx;
	}

	public String getAprvEndStatusNm() {
		return this.aprvEndStatusNm;
	}

	public String getAprvExtendConts() {
		return this.aprvExtendConts;
	}

	public String getAprvExtendNm() {
		return this.aprvExtendNm;
	}

	public int getAprvExtendReaconIdx() {
		return this.aprvExtendReaconIdx;
	}

	public String getAprvExtendReaconNm() {
		return this.aprvExtendReaconNm;
	}

	public int getAprvExtendWorkTypeIdx() {
		return this.aprvExtendWorkTypeIdx;
	}

	public String getAprvExtendWorkTypeNm() {
		return this.aprvExtendWorkTypeNm;
	}

	public int getAprvStrtStatusIdx() {
		return this.aprvStrtStatusIdx;
	}

	public String getAprvStrtStatusNm() {
		return this.aprvStrtStatusNm;
	}

	public int getBreakTime() {
		return this.breakTime;
	}

	public String getDate() {
		return this.date;
	}

	public String getDateFront() {
		return this.dateFront;
	}

	public String getDateYmd() {
		return this.dateYmd;
	}

	public int getExcdIdx() {
		return this.excdIdx;
	}

	public String getExcdNm() {
		return this.excdNm;
	}

	public int getHolidayIdx() {
		return this.holidayIdx;
	}

	public String getHolidayNm() {
		return this.holidayNm;
	}

	public String getHolidayReason() {
		return this.holidayReason;
	}

	public int getIdx() {
		return this.idx;
	}

	public String getScheDtlsIdx() {
		return this.scheDtlsIdx;
	}

	public String getSmtpnYn() {
		return this.smtpnYn;
	}

	public int getUserIdx() {
		return this.userIdx;
	}

	public String getUserNm() {
		return this.userNm;
	}

	public int getViewType() {
		return this.viewType;
	}

	public String getWeekNm() {
		return this.weekNm;
	}

	public String getWorkEndReason() {
		return this.workEndReason;
	}

	public int getWorkEndStatusIdx() {
		return this.workEndStatusIdx;
	}

	public String getWorkEndStatusNm() {
		return this.workEndStatusNm;
	}

	public String getWorkEndTime() {
		return this.workEndTime;
	}

	public String getWorkStrtReason() {
		return this.workStrtReason;
	}

	public int getWorkStrtStatusIdx() {
		return this.workStrtStatusIdx;
	}

	public String getWorkStrtStatusNm() {
		return this.workStrtStatusNm;
	}

	public String getWorkStrtTime() {
		return this.workStrtTime;
	}

	public String getWorkingTime() {
		return this.workingTime;
	}

	/**
	 * Setters store the argument without checks: null strings and any int, including negatives,
	 * are kept and later parceled as given.
	 */
	public void setAprvEndStatusIdx(int aprvEndStatusIdx) {
		this.aprvEndStatusIdx = aprvEndStatusIdx;
	}

	public void setAprvEndStatusNm(String aprvEndStatusNm) {
		this.aprvEndStatusNm = aprvEndStatusNm;
	}

	public void setAprvExtendConts(String aprvExtendConts) {
		this.aprvExtendConts = aprvExtendConts;
	}

	public void setAprvExtendNm(String aprvExtendNm) {
		this.aprvExtendNm = aprvExtendNm;
	}

	public void setAprvExtendReaconIdx(int aprvExtendReaconIdx) {
		this.aprvExtendReaconIdx = aprvExtendReaconIdx;
	}

	public void setAprvExtendReaconNm(String aprvExtendReaconNm) {
		this.aprvExtendReaconNm = aprvExtendReaconNm;
	}

	public void setAprvExtendWorkTypeIdx(int aprvExtendWorkTypeIdx) {
		this.aprvExtendWorkTypeIdx = aprvExtendWorkTypeIdx;
	}

	public void setAprvExtendWorkTypeNm(String aprvExtendWorkTypeNm) {
		this.aprvExtendWorkTypeNm = aprvExtendWorkTypeNm;
	}

	public void setAprvStrtStatusIdx(int aprvStrtStatusIdx) {
		this.aprvStrtStatusIdx = aprvStrtStatusIdx;
	}

	public void setAprvStrtStatusNm(String aprvStrtStatusNm) {
		this.aprvStrtStatusNm = aprvStrtStatusNm;
	}

	/**
	 * breakTime is a plain int, and this code states no unit for it; it starts at 0.
	 */
	public void setBreakTime(int breakTime) {
		this.breakTime = breakTime;
	}

	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * Replaces the value given to the constructor. date, set below, is a separate field that is
	 * parceled on its own.
	 */
	public void setDateFront(String dateFront) {
		this.dateFront = dateFront;
	}

	public void setDateYmd(String dateYmd) {
		this.dateYmd = dateYmd;
	}

	public void setExcdIdx(int excdIdx) {
		this.excdIdx = excdIdx;
	}

	public void setExcdNm(String excdNm) {
		this.excdNm = excdNm;
	}

	public void setHolidayIdx(int holidayIdx) {
		this.holidayIdx = holidayIdx;
	}

	public void setHolidayNm(String holidayNm) {
		this.holidayNm = holidayNm;
	}

	public void setHolidayReason(String holidayReason) {
		this.holidayReason = holidayReason;
	}

	public void setIdx(int idx) {
		this.idx = idx;
	}

	public void setScheDtlsIdx(String scheDtlsIdx) {
		this.scheDtlsIdx = scheDtlsIdx;
	}

	public void setSmtpnYn(String smtpnYn) {
		this.smtpnYn = smtpnYn;
	}

	public void setUserIdx(int userIdx) {
		this.userIdx = userIdx;
	}

	public void setUserNm(String userNm) {
		this.userNm = userNm;
	}

	public void setViewType(int viewType) {
		this.viewType = viewType;
	}

	public void setWeekNm(String weekNm) {
		this.weekNm = weekNm;
	}

	public void setWorkEndReason(String workEndReason) {
		this.workEndReason = workEndReason;
	}

	public void setWorkEndStatusIdx(int workEndStatusIdx) {
		this.workEndStatusIdx = workEndStatusIdx;
	}

	public void setWorkEndStatusNm(String workEndStatusNm) {
		this.workEndStatusNm = workEndStatusNm;
	}

	public void setWorkEndTime(String workEndTime) {
		this.workEndTime = workEndTime;
	}

	public void setWorkStrtReason(String workStrtReason) {
		this.workStrtReason = workStrtReason;
	}

	public void setWorkStrtStatusIdx(int workStrtStatusIdx) {
		this.workStrtStatusIdx = workStrtStatusIdx;
	}

	public void setWorkStrtStatusNm(String workStrtStatusNm) {
		this.workStrtStatusNm = workStrtStatusNm;
	}

	public void setWorkStrtTime(String workStrtTime) {
		this.workStrtTime = workStrtTime;
	}

	/**
	 * Nothing here derives workingTime from workStrtTime and workEndTime, so it changes only
	 * through this setter.
	 */
	public void setWorkingTime(String workingTime) {
		this.workingTime = workingTime;
	}
}
