/*
 * Holds one work-schedule change request record: the work date, the start and end times before and
 * after the change, the reason, the approval result, and the registration date. It has no
 * constructor of its own and no parceling. Instances are filled through setters and read through
 * getters, and toString joins every field into one line.
 */
package net.fennovik.yapwork.data.model;

/**
 * 근무체계 변경 신청 기록 정보
 */

public class CommuteUpdateHistoryData {

	/**
	 * 근무 날짜
	 */
	private String workDate;

	/**
	 * 변경전 근무 시작~종료 시간
	 */
	private String modBefYmdt;

	/**
	 * 변경후 근무 시작~종료 시간
	 */
	private String modAftrYmdt;

	/**
	 * 변경사유 인덱스값
	 */
	private int modReasonIdx;

	/**
	 * 변경사유 명
	 */
	private String modReasonNm;

	/**
	 * 변경사유 상세내용
	 */
	private String modReasonConts;


	/**
	 * 승인 상태값
	 */
	private int aprvStatusIdx;

	/**
	 * 승인 상태명
	 */
	private String aprvStatusNm;

	/*
	 * 승인결과 사유
	 */
	private String aprvReason;

	/**
	 * 승인 시간
	 */
	private String aprvTime;

	/**
	 * 승인자 명
	 */
	private String aprvNm;

	/**
	 * 등록일자 (신청날짜)
	 */
	private String regYmdt;

	/**
	 * Getters return the stored values unchanged; any string that was never set is null.
	 */
	public String getAprvNm() {
		return this.aprvNm;
	}

	public String getAprvReason() {
		return this.aprvReason;
	}

	/**
	 * aprvStatusIdx and modReasonIdx are ints with no initializer, so they read 0 until set.
	 */
	public int getAprvStatusIdx() {
		return this.aprvStatusIdx;
	}

	public String getAprvStatusNm() {
		return this.aprvStatusNm;
	}

	public String getAprvTime() {
		return this.aprvTime;
	}

	public String getModAftrYmdt() {
		return this.modAftrYmdt;
	}

	public String getModBefYmdt() {
		return this.modBefYmdt;
	}

	public String getModReasonConts() {
		return this.modReasonConts;
	}

	public int getModReasonIdx() {
		return this.modReasonIdx;
	}

	public String getModReasonNm() {
		return this.modReasonNm;
	}

	public String getRegYmdt() {
		return this.regYmdt;
	}

	public String getWorkDate() {
		return this.workDate;
	}

	public void setAprvNm(String aprvNm) {
		this.aprvNm = aprvNm;
	}

	public void setAprvReason(String aprvReason) {
		this.aprvReason = aprvReason;
	}

	public void setAprvStatusIdx(int aprvStatusIdx) {
		this.aprvStatusIdx = aprvStatusIdx;
	}

	public void setAprvStatusNm(String aprvStatusNm) {
		this.aprvStatusNm = aprvStatusNm;
	}

	public void setAprvTime(String aprvTime) {
		this.aprvTime = aprvTime;
	}

	public void setModAftrYmdt(String modAftrYmdt) {
		this.modAftrYmdt = modAftrYmdt;
	}

	public void setModBefYmdt(String modBefYmdt) {
		this.modBefYmdt = modBefYmdt;
	}

	public void setModReasonConts(String modReasonConts) {
		this.modReasonConts = modReasonConts;
	}

	public void setModReasonIdx(int modReasonIdx) {
		this.modReasonIdx = modReasonIdx;
	}

	public void setModReasonNm(String modReasonNm) {
		this.modReasonNm = modReasonNm;
	}

	public void setRegYmdt(String regYmdt) {
		this.regYmdt = regYmdt;
	}

	public void setWorkDate(String workDate) {
		this.workDate = workDate;
	}

	@Override
	public String toString() {
		// Some values are wrapped in single quotes and others are not, so an unset string prints
		// as 'null' for some fields and as null for others; for example, an unset workDate prints
		// workDate='null'.
		return "CommuteUpdateHistoryData{" +
				"workDate='" + workDate + '\'' +
				", modBefYmdt=" + modBefYmdt +
				", modAftrYmdt='" + modAftrYmdt + '\'' +
				", modReasonIdx=" + modReasonIdx +
				", modReasonNm='" + modReasonNm + '\'' +
				", modReasonConts='" + modReasonConts + '\'' +
				", aprvStatusIdx=" + aprvStatusIdx +
				", aprvStatusNm='" + aprvStatusNm + '\'' +
				", aprvReason=" + aprvReason +
				", aprvTime=" + aprvTime +
				", aprvNm=" + aprvNm +
				", regYmdt='" + regYmdt + '\'' +
				'}';
	}
}
