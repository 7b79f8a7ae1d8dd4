/*
 * Parcelable pair of date and week-name strings, filled through setters after the empty
 * constructor.
 */
package net.fennovik.yapwork.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * - 제외일자 정보
 */

public class ExceptDateData implements Parcelable {
	public static final Parcelable.Creator<ExceptDateData> CREATOR = new Parcelable.Creator<ExceptDateData>() {
		@Override
		public ExceptDateData createFromParcel(Parcel source) {
			return new ExceptDateData(source);
		}

		@Override
		public ExceptDateData[] newArray(int size) {
			return new ExceptDateData[size];
		}
	};
	private String date;
	private String weekNm;

	/**
	 * Leaves both fields null; they can still be parceled as null, since writeString accepts null.
	 */
	public ExceptDateData() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		// The order, date then weekNm, must match the Parcel constructor below.
		parcel.writeString(this.date);
		parcel.writeString(this.weekNm);
	}

	protected ExceptDateData(Parcel in) {
		this.date = in.readString();
		this.weekNm = in.readString();
	}

	public String getDate() {
		return this.date;
	}

	public String getWeekNm() {
		return this.weekNm;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setWeekNm(String weekNm) {
		this.weekNm = weekNm;
	}
}
