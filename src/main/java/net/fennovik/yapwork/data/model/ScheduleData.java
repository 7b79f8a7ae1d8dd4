/*
 * Holds one schedule entry as plain fields and carries it across Android Parcel boundaries, so it
 * can go into an Intent or Bundle and be rebuilt on the other side. writeToParcel and the Parcel
 * constructor form a pair: the constructor reads the fields back in exactly the order they were
 * written. CREATOR rebuilds instances, including the elements of the typed lists in
 * ScheduleListData and ScheduleSumData. Times and colors are kept as raw strings with no parsing
 * or validation.
 */
package net.fennovik.yapwork.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ScheduleData implements Parcelable {

	private String	bgColor;
	private int		count;
	private String	fontColor;
	private int		idx;
	private String	overWorkTime;
	private String	overWorkTypeNm;
	private String	subUserNm;
	private String	totalWorkTime;
	private String	workEndTime;
	private String	workStrtTime;
	private String	workTime;
	private int		workTypeKindIdx;
	private String	workTypeNm;
	private String workUsers;

	/**
	 * The no-argument constructor leaves every String null and every int 0 until the setters run.
	 */
	public ScheduleData() { }

	@Override
	public int describeContents() {
		// 0 means the object holds no file descriptors, since every field is a String or an int.
		return 0;
	}

	/**
	 * The write order is the wire format: 14 values, with the ints at positions 2, 4 and 12.
	 * Adding, removing or reordering a field here without the same change in the Parcel
	 * constructor shifts every later read.
	 */
	@Override
	public void writeToParcel(Parcel dest, int i) {
		dest.writeString(bgColor);
		dest.writeInt(count);
		dest.writeString(fontColor);
		dest.writeInt(idx);
		dest.writeString(overWorkTime);
		dest.writeString(overWorkTypeNm);
		dest.writeString(subUserNm);
		dest.writeString(totalWorkTime);
		dest.writeString(workEndTime);
		dest.writeString(workStrtTime);
		dest.writeString(workTime);
		dest.writeInt(workTypeKindIdx);
		dest.writeString(workTypeNm);
		dest.writeString(workUsers);
	}

	/**
	 * Mirrors writeToParcel step by step, and a null written with writeString comes back as null.
	 */
	protected ScheduleData(Parcel in) {
		bgColor = in.readString();
		count = in.readInt();
		fontColor = in.readString();
		idx = in.readInt();
		overWorkTime = in.readString();
		overWorkTypeNm = in.readString();
		subUserNm = in.readString();
		totalWorkTime = in.readString();
		workEndTime = in.readString();
		workStrtTime = in.readString();
		workTime = in.readString();
		workTypeKindIdx = in.readInt();
		workTypeNm = in.readString();
		workUsers = in.readString();
	}

	/**
	 * Parcel.createTypedArrayList in the list holders calls this to rebuild each element.
	 */
	public static final Creator<ScheduleData> CREATOR = new Creator<ScheduleData>() {
		@Override
		public ScheduleData createFromParcel(Parcel in) {
			return new ScheduleData(in);
		}

		@Override
		public ScheduleData[] newArray(int size) {
			return new ScheduleData[size];
		}
	};

	public String getBgColor() {
		return bgColor;
	}

	public int getCount() {
		return count;
	}

	public String getFontColor() {
		return fontColor;
	}

	public int getIdx() {
		return idx;
	}

	public String getOverWorkTime() {
		return overWorkTime;
	}

	public String getOverWorkTypeNm() {
		return overWorkTypeNm;
	}

	public String getSubUserNm() {
		return subUserNm;
	}

	public String getTotalWorkTime() {
		return totalWorkTime;
	}

	public String getWorkEndTime() {
		return workEndTime;
	}

	public String getWorkStrtTime() {
		return workStrtTime;
	}

	public String getWorkTime() {
		return workTime;
	}

	public int getWorkTypeKindIdx() {
		return workTypeKindIdx;
	}

	public String getWorkTypeNm() {
		return workTypeNm;
	}

	public String getWorkUsers() {
		return workUsers;
	}



	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setFontColor(String fontColor) {
		this.fontColor = fontColor;
	}

	public void setIdx(int idx) {
		this.idx = idx;
	}

	public void setOverWorkTime(String overWorkTime) {
		this.overWorkTime = overWorkTime;
	}

	public void setOverWorkTypeNm(String overWorkTypeNm) {
		this.overWorkTypeNm = overWorkTypeNm;
	}

	public void setSubUserNm(String subUserNm) {
		this.subUserNm = subUserNm;
	}

	public void setTotalWorkTime(String totalWorkTime) {
		this.totalWorkTime = totalWorkTime;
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

	public void setWorkTypeKindIdx(int workTypeKindIdx) {
		this.workTypeKindIdx = workTypeKindIdx;
	}

	public void setWorkTypeNm(String workTypeNm) {
		this.workTypeNm = workTypeNm;
	}

	public void setWorkUsers(String workUsers) {
		this.workUsers = workUsers;
	}
}
