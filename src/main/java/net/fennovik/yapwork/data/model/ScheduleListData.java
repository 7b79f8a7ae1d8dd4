/*
 * Groups the schedule entries for one date, together with its week name, into a single Parcelable.
 * The entries are written as a typed list and rebuilt one by one through ScheduleData.CREATOR.
 */
package net.fennovik.yapwork.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ScheduleListData implements Parcelable {

	private String				date;
	private String				weekNm;
	private List<ScheduleData>	list;

	public ScheduleListData() { }

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The order is date, weekNm, then the list, and the Parcel constructor must read them the same
	 * way. A null list is written as a -1 length marker and comes back as null, not as an empty
	 * list.
	 */
	@Override
	public void writeToParcel(Parcel dest, int i) {
		dest.writeString(date);
		dest.writeString(weekNm);
		dest.writeTypedList(list);
	}

	protected ScheduleListData(Parcel in) {
		date = in.readString();
		weekNm = in.readString();
		list = in.createTypedArrayList(ScheduleData.CREATOR);
	}

	public static final Creator<ScheduleListData> CREATOR = new Creator<ScheduleListData>() {
		@Override
		public ScheduleListData createFromParcel(Parcel in) {
			return new ScheduleListData(in);
		}

		@Override
		public ScheduleListData[] newArray(int size) {
			return new ScheduleListData[size];
		}
	};

	public String getDate() {
		return date;
	}

	public List<ScheduleData> getList() {
		return list;
	}

	public String getWeekNm() {
		return weekNm;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setList(List<ScheduleData> list) {
		this.list = list;
	}

	public void setWeekNm(String weekNm) {
		this.weekNm = weekNm;
	}
}
