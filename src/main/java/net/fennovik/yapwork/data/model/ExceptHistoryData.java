/*
 * Parcelable holder of three strings for one exception-day request entry: reason content, reason
 * name and work type name. It is filled through setters after the empty constructor and rebuilt
 * from a Parcel through CREATOR.
 */
package net.fennovik.yapwork.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * - 예외일자 신청 내역
 */

public class ExceptHistoryData implements Parcelable {
	public static final Parcelable.Creator<ExceptHistoryData> CREATOR = new Parcelable.Creator<ExceptHistoryData>() {
		@Override
		public ExceptHistoryData createFromParcel(Parcel source) {
			return new ExceptHistoryData(source);
		}

		@Override
		public ExceptHistoryData[] newArray(int size) {
			return new ExceptHistoryData[size];
		}
	};
	private String reasonConts;
	private String reasonNm;
	private String workTypeNm;

	public ExceptHistoryData() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		// Writes the three strings in the order the Parcel constructor reads them. Reordering only
		// one side swaps values; for example, reasonNm would land in reasonConts.
		parcel.writeString(this.reasonConts);
		parcel.writeString(this.reasonNm);
		parcel.writeString(this.workTypeNm);
	}

	protected ExceptHistoryData(Parcel in) {
		this.reasonConts = in.readString();
		this.reasonNm = in.readString();
		this.workTypeNm = in.readString();
	}

	public String getReasonConts() {
		return this.reasonConts;
	}

	public String getReasonNm() {
		return this.reasonNm;
	}

	public String getWorkTypeNm() {
		return this.workTypeNm;
	}

	public void setReasonConts(String reasonConts) {
		this.reasonConts = reasonConts;
	}

	public void setReasonNm(String reasonNm) {
		this.reasonNm = reasonNm;
	}

	public void setWorkTypeNm(String workTypeNm) {
		this.workTypeNm = workTypeNm;
	}
}
