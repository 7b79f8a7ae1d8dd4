/*
 * Holds two lists of WorkerData and carries them across Parcel boundaries, writing and rebuilding
 * each list through WorkerData.CREATOR.
 */
package net.fennovik.yapwork.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TeamData implements Parcelable {

	private List<WorkerData> requestUserList;
	private List<WorkerData> userList;

	public TeamData() { }

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * requestUserList is written before userList and the constructor reads them in that same
	 * order. Swapping one side only would load each list into the other field. A null list stays
	 * null after the round trip.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(this.requestUserList);
		dest.writeTypedList(this.userList);
	}

	protected TeamData(Parcel in) {
		this.requestUserList = in.createTypedArrayList(WorkerData.CREATOR);
		this.userList = in.createTypedArrayList(WorkerData.CREATOR);
	}

	public static final Creator<TeamData> CREATOR = new Creator<TeamData>() {
		@Override
		public TeamData createFromParcel(Parcel source) { return new TeamData(source); }

		@Override
		public TeamData[] newArray(int size) {
			return new TeamData[size];
		}
	};

	public List<WorkerData> getRequestUserList() {
		return requestUserList;
	}

	public List<WorkerData> getUserList() {
		return userList;
	}

	public void setRequestUserList(List<WorkerData> requestUserList) {
		this.requestUserList = requestUserList;
	}

	public void setUserList(List<WorkerData> userList) {
		this.userList = userList;
	}
}
