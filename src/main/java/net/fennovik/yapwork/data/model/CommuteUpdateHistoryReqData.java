/*
 * Wraps one work type number for a change-history request; the constructor sets it, the setter can
 * replace it, and toString prints it.
 */
package net.fennovik.yapwork.data.model;

/**
 * 근무체계 변경 신청 기록 요청 정보
 */

public class CommuteUpdateHistoryReqData {

	/**
	 * 근무 유형
	 */
	private int workTypeIdx;

	public CommuteUpdateHistoryReqData(int workTypeIdx) {
		this.workTypeIdx = workTypeIdx;
	}

	public int getWorkTypeIdx() {
		return this.workTypeIdx;
	}

	public void setWorkTypeIdx(int workTypeIdx) {
		this.workTypeIdx = workTypeIdx;
	}

	@Override
	public String toString() {
		return "CommuteUpdateHistoryReqData{" +
				"workTypeIdx=" + workTypeIdx +
				'}';
	}
}
