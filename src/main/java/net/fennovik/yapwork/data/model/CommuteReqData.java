/*
 * Carries the values for one start or end recording request: a status number, automatic or manual
 * mode, work type, AP type, GPS position and distance, and battery level. Each constructor fills
 * only the fields for one case and leaves the rest at 0, 0.0, false or null. Because it is
 * Parcelable, writeToParcel and the Parcel constructor must keep the same field order. toString
 * prints all nine fields.
 */
package net.fennovik.yapwork.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 출근/퇴근 기록 정보
 */
public class CommuteReqData implements Parcelable {
	public static final Parcelable.Creator<CommuteReqData> CREATOR = new Parcelable.Creator<CommuteReqData>() {
		@Override
		public CommuteReqData createFromParcel(Parcel source) {
			return new CommuteReqData(source);
		}

		@Override
		public CommuteReqData[] newArray(int size) {
			return new CommuteReqData[size];
		}
	};
	/**
	 * 자동/수동 여부
	 */
	private boolean auto;
	/**
	 * 출근 상태값
	 */
	private int workStatusIdx;
	/**
	 * 출근 사유
	 */
	private String workStatusReason;
	/**
	 * 출근 근무 유형값
	 */
	private int workType;
	/**
	 * AP 유형값
	 */
	private int apTypeIdx;
	/**
	 * GPS LAT
	 */
	private double lat;
	/**
	 * GPS LNG
	 */
	private double lng;
	/**
	 * GPS 거리
	 */
	private String dist;
	/**
	 * 베터리 잔량
	 */
	private int btry;

	/**
	 * Sets only the status; every other field keeps its default, so isAuto() returns false.
	 */
	public CommuteReqData(int workStatusIdx) {
		this.workStatusIdx = workStatusIdx;
	}

	//수동 출근
	public CommuteReqData(int workStatusIdx, int workType) {
		// Sets workType while auto stays false, so isAuto() reports the manual case.
		this.workStatusIdx = workStatusIdx;
		this.workType = workType;
	}

	//자동 (AP)
	public CommuteReqData(int workStatusIdx, int apTypeIdx, boolean auto) {
		this.workStatusIdx = workStatusIdx;
		this.apTypeIdx = apTypeIdx;
		this.auto = auto;
	}

	//자동 (AP, 배터리 잔량 포함)
	public CommuteReqData(int workStatusIdx, int apTypeIdx, int btry, boolean auto) {
		// Same as the three-argument AP constructor plus btry. For example, (1, 2, 80, true) gives
		// btry 80, with lat and lng left at 0.0 and dist null.
		this.workStatusIdx = workStatusIdx;
		this.apTypeIdx = apTypeIdx;
		this.btry = btry;
		this.auto = auto;
	}

	//자동 (위치기반)
	public CommuteReqData(int workStatusIdx, int apTypeIdx, double lat, double lng, String dist, boolean auto) {
		// dist is kept as the string given; it is not computed from lat and lng.
		this.workStatusIdx = workStatusIdx;
		this.apTypeIdx = apTypeIdx;
		this.lat = lat;
		this.lng = lng;
		this.dist = dist;
		this.auto = auto;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		// The boolean is written as a byte, 1 for true and 0 for false; the reader treats any
		// nonzero byte as true.
		parcel.writeByte(this.auto ? (byte) 1 : (byte) 0);
		parcel.writeInt(this.workStatusIdx);
		parcel.writeString(this.workStatusReason);
		parcel.writeInt(this.workType);
		parcel.writeInt(this.apTypeIdx);
		parcel.writeDouble(this.lat);
		parcel.writeDouble(this.lng);
		parcel.writeString(this.dist);
		parcel.writeInt(this.btry);
	}

	/**
	 * Reads the nine values in the writer's order; changing only one side would misread every
	 * value after the change.
	 */
	protected CommuteReqData(Parcel in) {
		this.auto = in.readByte() != 0;
		this.workStatusIdx = in.readInt();
		this.workStatusReason = in.readString();
		this.workType = in.readInt();
		this.apTypeIdx = in.readInt();
		this.lat = in.readDouble();
		this.lng = in.readDouble();
		this.dist = in.readString();
		this.btry = in.readInt();
	}

	public int getApTypeIdx() {
		return this.apTypeIdx;
	}

	public int getBtry() {
		return this.btry;
	}

	public String getDistance() {
		return this.dist;
	}

	public double getLatitude() {
		return this.lat;
	}

	public double getLongitude() {
		return this.lng;
	}

	public int getWorkStatusIdx() {
		return this.workStatusIdx;
	}

	public String getWorkStatusReason() {
		return this.workStatusReason;
	}

	public int getWorkType() {
		return this.workType;
	}

	public boolean isAuto() {
		return this.auto;
	}

	public void setApTypeIdx(int apTypeIdx) {
		this.apTypeIdx = apTypeIdx;
	}

	public void setAuto(boolean auto) {
		this.auto = auto;
	}

	public void setDistance(String dist) {
		this.dist = dist;
	}

	public void setLatitude(double lat) {
		this.lat = lat;
	}

	public void setLongitude(double lng) {
		this.lng = lng;
	}

	public void setWorkStatusIdx(int workStatusIdx) {
		this.workStatusIdx = workStatusIdx;
	}

	public void setWorkStatusReason(String workStatusReason) {
		this.workStatusReason = workStatusReason;
	}

	public void setWorkType(int workType) {
		this.workType = workType;
	}

	@Override
	public String toString() {
		return "CommuteReqData{" +
				"auto=" + auto +
				", workStatusIdx=" + workStatusIdx +
				", workStatusReason='" + workStatusReason + '\'' +
				", workType=" + workType +
				", apTypeIdx=" + apTypeIdx +
				", latitude=" + lat +
				", longitude=" + lng +
				", distance=" + dist +
				", btry=" + btry +
				'}';
	}
}
