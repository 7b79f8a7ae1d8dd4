/*
 * Groups one list of commute records with summary counts and weekly work-time values. It only
 * stores and returns what it is given, through setters and getters, and computes nothing. Unlike
 * CommuteData it is not Parcelable.
 */
package net.fennovik.yapwork.data.model;

import java.util.List;

/**
 * 출퇴근 내역 데이터 <br>
 */

public class CommuteHistoryData {

	/**
	 * 기록리스트
	 */
	private List<CommuteData> dataList;

	/**
	 * 지각수
	 */
	private int lateCount;

	/**
	 * 미확인수
	 */
	private int unchkCount;

	/**
	 * 주간 근무시간정보
	 */
	private int weeklyHour;
	/**
	 * Weekly values come as both ints and strings; no code links them, so each is set on its own.
	 */
	private int weeklyMaxHour;
	private String weeklyMaxTime;
	private String weeklyTime;
	private String weeklyWorkTime;
	private String workingMinute;

	/**
	 * Returns the stored list reference itself, so changes the caller makes to it show up here;
	 * null until setDataList is called.
	 */
	public List<CommuteData> getDataList() {
		return this.dataList;
	}

	public int getLateCount() {
		return this.lateCount;
	}

	public int getUnchkCount() {
		return this.unchkCount;
	}

	public int getWeeklyHour() {
		return this.weeklyHour;
	}

	public int getWeeklyMaxHour() {
		return this.weeklyMaxHour;
	}

	public String getWeeklyMaxTime() {
		return this.weeklyMaxTime;
	}

	public String getWeeklyTime() {
		return this.weeklyTime;
	}

	public String getWeeklyWorkTime() {
		return this.weeklyWorkTime;
	}

	public String getWorkingMinute() {
		return this.workingMinute;
	}

	public void setDataList(List<CommuteData> dataList) {
		this.dataList = dataList;
	}

	public void setLateCount(int lateCount) {
		this.lateCount = lateCount;
	}

	public void setUnchkCount(int unchkCount) {
		this.unchkCount = unchkCount;
	}

	public void setWeeklyHour(int weeklyHour) {
		this.weeklyHour = weeklyHour;
	}

	public void setWeeklyMaxHour(int weeklyMaxHour) {
		this.weeklyMaxHour = weeklyMaxHour;
	}

	public void setWeeklyMaxTime(String weeklyMaxTime) {
		this.weeklyMaxTime = weeklyMaxTime;
	}

	public void setWeeklyTime(String weeklyTime) {
		this.weeklyTime = weeklyTime;
	}

	public void setWeeklyWorkTime(String weeklyWorkTime) {
		this.weeklyWorkTime = weeklyWorkTime;
	}

	public void setWorkingMinute(String workingMinute) {
		this.workingMinute = workingMinute;
	}
}
