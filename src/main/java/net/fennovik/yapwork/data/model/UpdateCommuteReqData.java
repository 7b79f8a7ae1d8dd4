/*
 * Holds the values of one commute record change and parcels them. The constructor sets every field
 * at once, while writeToParcel and the Parcel constructor fix their own separate order for
 * transport.
 */
package net.fennovik.yapwork.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateCommuteReqData implements Parcelable {

	private String dateYmd;
	private int histIdx;
	private String modReason;
	private String modYmdt;
	private String tmrYn;
	private int userIdx;
	private int workTypeIdx;

	/**
	 * The parameter order differs from the field order: tmrYn comes last here but is the fifth
	 * value in the Parcel. A positional call must follow this signature, e.g. (dateYmd, histIdx,
	 * modReason, modYmdt, userIdx, workTypeIdx, tmrYn).
	 */
	public UpdateCommuteReqData(final String dateYmd,
								final int histIdx,
								final String modReason,
								final String modYmdt,
								final int userIdx,
								final int workTypeIdx,
								final String tmrYn) {
		this.dateYmd = dateYmd;
		this.histIdx = histIdx;
		this.modReason = modReason;
		this.modYmdt = modYmdt;
		this.userIdx = userIdx;
		this.workTypeIdx = workTypeIdx;
		this.tmrYn = tmrYn;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The wire order is dateYmd, histIdx, modReason, modYmdt, tmrYn, userIdx, workTypeIdx, and the
	 * Parcel constructor reads the same sequence. Moving tmrYn on one side only would make a
	 * string read land on an int slot.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.dateYmd);
		dest.writeInt(this.histIdx);
		dest.writeString(this.modReason);
		dest.writeString(this.modYmdt);
		dest.writeString(this.tmrYn);
		dest.writeInt(this.userIdx);
		dest.writeInt(this.workTypeIdx);
	}

	protected UpdateCommuteReqData(Parcel in) {
		this.dateYmd = in.readString();
		this.histIdx = in.readInt();
		this.modReason = in.readString();
		this.modYmdt = in.readString();
		this.tmrYn = in.readString();
		this.userIdx = in.readInt();
		this.workTypeIdx = in.readInt();
	}

	public static final Creator<UpdateCommuteReqData> CREATOR = new Creator<UpdateCommuteReqData>() {
		@Override
		public UpdateCommuteReqData createFromParcel(Parcel source) {
			return new UpdateCommuteReqData(source);
		}

		@Override
		public UpdateCommuteReqData[] newArray(int size) {
			return new UpdateCommuteReqData[size];
		}
	};

	public String getDateYmd() {
		return dateYmd;
	}

	public int getHistIdx() {
		return histIdx;
	}

	public String getModReason() {
		return modReason;
	}

	public String getModYmdt() {
		return modYmdt;
	}

	public int getUserIdx() {
		return userIdx;
	}

	public int getWorkTypeIdx() {
		return workTypeIdx;
	}

	public void setDateYmd(String dateYmd) {
		this.dateYmd = dateYmd;
	}

	public void setHistIdx(int histIdx) {
		this.histIdx = histIdx;
	}

	public void setModReason(String modReason) {
		this.modReason = modReason;
	}

	public void setModYmdt(String modYmdt) {
		this.modYmdt = modYmdt;
	}

	public void setUserIdx(int userIdx) {
		this.userIdx = userIdx;
	}

	public void setWorkTypeIdx(int workTypeIdx) {
		this.workTypeIdx = workTypeIdx;
	}
}
