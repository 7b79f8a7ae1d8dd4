/*
 * Plain holder for four int values with getters and setters. It is not Parcelable, and any field
 * left unset reads as 0.
 */
package net.fennovik.yapwork.data.model;

public class TodayStatusData {

	private int dayOff;
	private int late;
	private int notWork;
	private int punchIn;

	public int getDayOff() {
		return dayOff;
	}

	public int getLate() {
		return late;
	}

	public int getNotWork() {
		return notWork;
	}

	public int getPunchIn() {
		return punchIn;
	}

	public void setDayOff(int dayOff) {
		this.dayOff = dayOff;
	}

	public void setLate(int late) {
		this.late = late;
	}

	public void setNotWork(int notWork) {
		this.notWork = notWork;
	}

	public void setPunchIn(int punchIn) {
		this.punchIn = punchIn;
	}
}
