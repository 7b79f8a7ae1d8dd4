/*
 * Pairs a total work time string with a list of schedule entries and parcels both. The list is
 * rebuilt through ScheduleData.CREATOR, so each element follows ScheduleData's own field order.
 */
package net.fennovik.yapwork.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ScheduleSumData implements Parcelable {

	private String totalWorkTime;
	private List<ScheduleData> dataList;

	public ScheduleSumData() { }

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.totalWorkTime);
		dest.writeTypedList(this.dataList);
	}

	/**
	 * Reads the total first and then the list, matching writeToParcel; the list comes back as a
	 * new ArrayList owned by this object.
	 */
	protected ScheduleSumData(Parcel in) {
		this.totalWorkTime = in.readString();
		this.dataList = in.createTypedArrayList(ScheduleData.CREATOR);
	}

	public static final Creator<ScheduleSumData> CREATOR = new Creator<ScheduleSumData>() {
		@Override
		public ScheduleSumData createFromParcel(Parcel source) { return new ScheduleSumData(source); }

		@Override
		public ScheduleSumData[] newArray(int size) {
			return new ScheduleSumData[size];
		}
	};

	public List<ScheduleData> getDataList() {
		return this.dataList;
	}

	public String getTotalWorkTime() {
		return totalWorkTime;
	}

	public void setDataList(List<ScheduleData> dataList) {
		this.dataList = dataList;
	}

	public void setTotalWorkTime(String totalWorkTime) {
		this.totalWorkTime = totalWorkTime;
	}
}
