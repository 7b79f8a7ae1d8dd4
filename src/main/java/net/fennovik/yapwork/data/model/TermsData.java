/*
 * Describes one term entry with an index, a name and a link, plus a mutable isChecked flag. All
 * four are parcelled, so the checked state survives a Parcel round trip.
 */
package net.fennovik.yapwork.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TermsData implements Parcelable {

	private int termIdx;
	private String termNm;
	private String url;

	private boolean isChecked;

	/**
	 * Fields start as 0, null and false until the setters run.
	 */
	public TermsData() { }

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.termIdx);
		dest.writeString(this.termNm);
		dest.writeString(this.url);
		// The flag travels as one byte, 1 for true and 0 for false, and the reader treats any
		// nonzero byte as true.
		dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
	}

	protected TermsData(Parcel in) {
		this.termIdx = in.readInt();
		this.termNm = in.readString();
		this.url = in.readString();
		this.isChecked = in.readByte() != 0;
	}

	public static final Creator<TermsData> CREATOR = new Creator<TermsData>() {
		@Override
		public TermsData createFromParcel(Parcel source) {
			return new TermsData(source);
		}

		@Override
		public TermsData[] newArray(int size) {
			return new TermsData[size];
		}
	};


	public int getTermIdx() {
		return termIdx;
	}

	public String getTermNm() {
		return termNm;
	}

	public String getUrl() {
		return url;
	}

	public boolean isChecked() {
		return this.isChecked;
	}

	public void setChecked(boolean checked) {
		isChecked = checked;
	}

	public void setTermIdx(int termIdx) {
		this.termIdx = termIdx;
	}

	public void setTermNm(String termNm) {
		this.termNm = termNm;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
