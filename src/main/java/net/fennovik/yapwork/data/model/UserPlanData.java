/*
 * Holds one row of a plan list, which viewType marks as either a date row or a work-time row, and
 * passes it between components as a Parcelable. The date-only and seven-argument constructors both
 * tag the row VIEW_TYPE_DATE, while the two-argument constructor takes its tag from the caller.
 * writeToParcel and the Parcel constructor share one field order, and it differs from the
 * declaration order.
 */
package net.fennovik.yapwork.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserPlanData implements Parcelable {

	private int idx;
	private int scheIdx;
	private int userIdx;
	private String workStrtTime;
	private String workEndTime;
	private String workTime;
	private String calcWorkTime;
	private String breakTime;
	private String date;
	private String weekNm;
	private String tmrYn;
	private int viewType;

	/**
	 * The two tags for viewType are 0x10 (16) and 0x11 (17); the constructors assign these values.
	 */
	public static final int VIEW_TYPE_DATE = 0x10;
	public static final int VIEW_TYPE_WORK_TIME = 0x11;

	/**
	 * Sets only date and the tag; times stay null and indexes stay 0.
	 */
	public UserPlanData(String date) {
		viewType = VIEW_TYPE_DATE;
		this.date = date;
	}

	/**
	 * Writes breakTime first and tmrYn last, not in declaration order. The Parcel constructor
	 * reads the same sequence, so the two must change together.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.breakTime);
		dest.writeString(this.calcWorkTime);
		dest.writeInt(this.idx);
		dest.writeInt(this.scheIdx);
		dest.writeInt(this.userIdx);
		dest.writeString(this.workEndTime);
		dest.writeString(this.workStrtTime);
		dest.writeString(this.workTime);
		dest.writeString(this.date);
		dest.writeString(this.weekNm);
		dest.writeInt(this.viewType);
		dest.writeString(this.tmrYn);
	}
	
	/**
	 * The caller chooses the tag; only workTime is filled, and date stays null.
	 */
	public UserPlanData(int viewType, String workTime) {
		this.viewType = viewType;
		this.workTime = workTime;
	}

	/**
	 * Also tags the row VIEW_TYPE_DATE; scheIdx, userIdx, breakTime and weekNm keep their
	 * defaults.
	 */
	public UserPlanData(int idx, String workStrtTime, String workEndTime, String calcWorkTime, String workTime, String date, String tmrYn) {
		viewType = VIEW_TYPE_DATE;
		this.idx = idx;
		this.workStrtTime = workStrtTime;
		this.workEndTime = workEndTime;
		this.calcWorkTime = calcWorkTime;
		this.workTime = workTime;
		this.date = date;
		this.tmrYn = tmrYn;
	}

	public int getIdx() {
		return idx;
	}

	public void setIdx(int idx) {
		this.idx = idx;
	}

	public int getScheIdx() {
		return scheIdx;
	}

	public void setScheIdx(int scheIdx) {
		this.scheIdx = scheIdx;
	}

	public int getUserIdx() {
		return userIdx;
	}

	public void setUserIdx(int userIdx) {
		this.userIdx = userIdx;
	}

	public String getWorkStrtTime() {
		return workStrtTime;
	}

	public void setWorkStrtTime(String workStrtTime) {
		this.workStrtTime = workStrtTime;
	}

	public String getWorkEndTime() {
		return workEndTime;
	}

	public void setWorkEndTime(String workEndTime) {
		this.workEndTime = workEndTime;
	}

	public String getWorkTime() {
		return workTime;
	}

	public void setWorkTime(String workTime) {
		this.workTime = workTime;
	}

	public String getBreakTime() {
		return breakTime;
	}

	public void setBreakTime(String breakTime) {
		this.breakTime = breakTime;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getWeekNm() {
		return weekNm;
	}

	public void setWeekNm(String weekNm) {
		this.weekNm = weekNm;
	}

	public int getViewType() {
		return viewType;
	}

	public void setViewType(int viewType) {
		this.viewType = viewType;
	}

	public String getTmrYn() {
		return tmrYn;
	}

	public void setTmrYn(String tmrYn) {
		this.tmrYn = tmrYn;
	}

	public String getCalcWorkTime() {
		return calcWorkTime;
	}

	public void setCalcWorkTime(String calcWorkTime) {
		this.calcWorkTime = calcWorkTime;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The viewType read from the parcel replaces the initial VIEW_TYPE_DATE, so the rebuilt row
	 * keeps the tag it was written with.
	 */
	protected UserPlanData(Parcel in) {
		this.viewType = VIEW_TYPE_DATE;
		this.breakTime = in.readString();
		this.calcWorkTime = in.readString();
		this.idx = in.readInt();
		this.scheIdx = in.readInt();
		this.userIdx = in.readInt();
		this.workEndTime = in.readString();
		this.workStrtTime = in.readString();
		this.workTime = in.readString();
		this.date = in.readString();
		this.weekNm = in.readString();
		this.viewType = in.readInt();
		this.tmrYn = in.readString();
	}

	/**
	 * Rebuilds rows through the protected Parcel constructor and creates null-filled arrays of the
	 * requested size.
	 */
	public static final Creator<UserPlanData> CREATOR = new Creator<UserPlanData>() {
		@Override
		public UserPlanData createFromParcel(Parcel source) {
			return new UserPlanData(source);
		}

		@Override
		public UserPlanData[] newArray(int size) {
			return new UserPlanData[size];
		}
	};
}
