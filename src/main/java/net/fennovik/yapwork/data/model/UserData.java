/*
 * Holds a large set of user and work-status fields as one mutable bean and passes it between
 * Android components as a Parcelable. Gson's @SerializedName renames one field on the JSON side.
 * Nearly every method is a plain getter or setter over its own field. getWeekWorkDay is the one
 * method that derives a value: it turns the workDow bit mask into seven flags. writeToParcel and
 * the Parcel constructor must stay in lockstep, because both walk the fields in one fixed order
 * and CREATOR uses that constructor to rebuild the object.
 */
package net.fennovik.yapwork.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * No field is validated or given a default beyond Java's own, so strings, lists and notice can
 * stay null. The Yn fields are plain strings, not booleans.
 */
public class UserData implements Parcelable {

	private int workStyleIdx;
	private int autoEnd;
	private String autoEndYn;
	private int autoStrt;
	private String autoYn;
	private String checkYn;
	private String compNm;
	private String compImage;
	private String dept1;
	private String dept2;
	private String dept3;
	private String job;
	private String mobileNo;
	private String empNo;
	private String exceptYn;
	private String holidayReqYn;
	private String apCheckYn;
	private String storeCd;
	private String storeNm;
	/**
	 * Boolean flags such as this one and isBreak travel through the parcel as a single byte: 1 for
	 * true and 0 for false.
	 */
	private boolean isBleOnly;
	private String lmsCd;
	private String locale;
	private String checkBeaconYn;
	private String checkWifiYn;
	private String checkGpsYn;
	private String histMenuYn;
	private int notiCount;
	private NoticeData notice;
	private String profileImg;
	private String userNm;
	private int workEndStatusIdx;
	private String workEndTm;
	private String workEndYmdt;
	private int workStrtStatusIdx;
	private String workStrtTm;
	private String workStrtYmdt;
	private String workTime;
	private String breakYn;
	private String breakConts;
	private int weeklyMaxHour;
	private int weeklyHour;
	private int lvlIdx;
	private boolean isBreak;
	private String vacationAttr;
	/**
	 * May be null; writeTypedList and createTypedArrayList carry a null list through the parcel as
	 * null, not as an empty list.
	 */
	private List<RequestData> requestList;
	private List<WorkerCheckData> checkListData;
	private String rank;
	private String extendYn;
	private String extendPreYn;
	private int workExtendAprvIdx;
	private String workExtendYmdt;
	private String adminApprovYn;
	private List<String> apIds;
	private String dept4;
	private String dept5;
	private int scheduleCnt;
	private String ver;
	/**
	 * Decoded by getWeekWorkDay, which expects a value from 0 to 127, that is, at most seven bits.
	 */
	private int workDow;
	private String workExtendScheYmdt;
	private int workTypeDetailIdx;
	private String workTypeDetailNm;
	/**
	 * Gson reads and writes this field under the JSON key holidaySetYn, not its Java name, so
	 * renaming the field leaves the wire format unchanged.
	 */
	@SerializedName("holidaySetYn")
	private String holidayDeductionYn;
	/**
	 * A float, so fractional values survive; it is the last value written to and read from the
	 * parcel.
	 */
	private float remHoliday;

	// Maps the workDow bit mask to seven day flags: bit 6 goes first, bits 0-5 follow.
	public boolean[] getWeekWorkDay() {
		// Every slot starts false, so days whose bit is unset need no explicit assignment.
		boolean[] ret = new boolean[7];

		// toBinaryString drops leading zeros, so tmp runs only up to the highest set bit: 5 gives
		// "101" (length 3) and 0 gives "0".
		char[] tmp = Integer.toBinaryString(workDow).toCharArray();
		// Index i holds bit i; positions beyond tmp's length stay false, standing for the dropped
		// leading zeros.
		boolean[] tmpArr = new boolean[7];

		// Walks tmp from its last character (bit 0) toward its first, so i counts bits upward. A
		// workDow above 127, or any negative value (32 digits), makes tmp longer than 7, and
		// tmpArr[i] then throws ArrayIndexOutOfBoundsException.
		for (int j = tmp.length-1, i=0; j >= 0; j--, i++) {
			tmpArr[i] = tmp[j] == '1';
		}

		// Example: workDow 65 is "1000001", so tmpArr[0] and tmpArr[6] are true. ret[0] takes
		// tmpArr[6] and ret[1] takes tmpArr[0], giving true, true, then five false.
		ret[0] = tmpArr[6];
		// Shifts bits 0 to 5 up one slot; with workDow 3 ("11") this leaves ret[1] and ret[2] true
		// and ret[0] false.
		for (int i=0; i<6; i++) {
			ret[i+1] = tmpArr[i];
		}

		return ret;
	}

	public int getWorkDow() {
		return workDow;
	}

	/**
	 * Stores the mask unchecked; a value outside 0 to 127 only fails later, inside getWeekWorkDay.
	 */
	public void setWorkDow(int workDow) {
		this.workDow = workDow;
	}

	public int getWorkStyleIdx() {
		return workStyleIdx;
	}

	public void setWorkStyleIdx(int workStyleIdx) {
		this.workStyleIdx = workStyleIdx;
	}

	public int getAutoStrt() {
		return autoStrt;
	}

	public void setAutoStrt(int autoStrt) {
		this.autoStrt = autoStrt;
	}

	public int getAutoEnd() {
		return autoEnd;
	}

	public void setAutoEnd(int autoEnd) {
		this.autoEnd = autoEnd;
	}

	/**
	 * Returns the stored list itself, so any change a caller makes to it shows up in this object
	 * and in the next parcel written.
	 */
	public List<String> getApIds() {
		return apIds;
	}

	public void setApIds(List<String> apIds) {
		this.apIds = apIds;
	}

	public String getCheckYn() {
		return checkYn;
	}

	public void setCheckYn(String checkYn) {
		this.checkYn = checkYn;
	}

	public String getCompNm() {
		return compNm;
	}

	public void setCompNm(String compNm) {
		this.compNm = compNm;
	}

	public String getCompImage() {
		return compImage;
	}

	public void setCompImage(String compImage) {
		this.compImage = compImage;
	}

	public String getDept1() {
		return dept1;
	}

	public void setDept1(String dept1) {
		this.dept1 = dept1;
	}

	public String getDept2() {
		return dept2;
	}

	public void setDept2(String dept2) {
		this.dept2 = dept2;
	}

	public String getDept3() {
		return dept3;
	}

	public void setDept3(String dept3) {
		this.dept3 = dept3;
	}

	public String getDept4() {
		return dept4;
	}

	public void setDept4(String dept4) {
		this.dept4 = dept4;
	}

	public String getDept5() {
		return dept5;
	}

	public void setDept5(String dept5) {
		this.dept5 = dept5;
	}

	public String getJob() {
		return job;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public String getEmpNo() {
		return empNo;
	}

	public void setEmpNo(String empNo) {
		this.empNo = empNo;
	}

	public String getExceptYn() {
		return exceptYn;
	}

	public void setExceptYn(String exceptYn) {
		this.exceptYn = exceptYn;
	}

	public String getHolidayReqYn() {
		return holidayReqYn;
	}

	public void setHolidayReqYn(String holidayReqYn) {
		this.holidayReqYn = holidayReqYn;
	}

	public String getApCheckYn() {
		return apCheckYn;
	}

	public void setApCheckYn(String apCheckYn) {
		this.apCheckYn = apCheckYn;
	}

	public String getStoreCd() {
		return storeCd;
	}

	public void setStoreCd(String storeCd) {
		this.storeCd = storeCd;
	}

	public String getStoreNm() {
		return storeNm;
	}

	public void setStoreNm(String storeNm) {
		this.storeNm = storeNm;
	}

	public String getLmsCd() {
		return lmsCd;
	}

	public void setLmsCd(String lmsCd) {
		this.lmsCd = lmsCd;
	}

	public String getLocale() {
		return locale;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public String getAutoYn() {
		return autoYn;
	}

	public void setAutoYn(String autoYn) {
		this.autoYn = autoYn;
	}

	public String getAutoEndYn() {
		return autoEndYn;
	}

	public void setAutoEndYn(String autoEndYn) {
		this.autoEndYn = autoEndYn;
	}

	public String getHistMenuYn() {
		return histMenuYn;
	}

	public void setHistMenuYn(String histMenuYn) {
		this.histMenuYn = histMenuYn;
	}

	public NoticeData getNotice() {
		return notice;
	}

	public void setNotice(NoticeData notice) {
		this.notice = notice;
	}

	public int getNotiCount() {
		return notiCount;
	}

	public void setNotiCount(int notiCount) {
		this.notiCount = notiCount;
	}

	public String getCheckBeaconYn() {
		return checkBeaconYn;
	}

	public void setCheckBeaconYn(String checkBeaconYn) {
		this.checkBeaconYn = checkBeaconYn;
	}

	public String getCheckWifiYn() {
		return checkWifiYn;
	}

	public void setCheckWifiYn(String checkWifiYn) {
		this.checkWifiYn = checkWifiYn;
	}

	public String getCheckGpsYn() {
		return checkGpsYn;
	}

	public void setCheckGpsYn(String checkGpsYn) {
		this.checkGpsYn = checkGpsYn;
	}

	/**
	 * The boolean accessors follow the is/set pattern: isBleOnly() reads the isBleOnly field and
	 * setBleOnly() writes it.
	 */
	public boolean isBleOnly() {
		return isBleOnly;
	}

	public void setBleOnly(boolean isBleOnly) {
		this.isBleOnly = isBleOnly;
	}

	public String getProfileImg() {
		return profileImg;
	}

	public void setProfileImg(String profileImg) {
		this.profileImg = profileImg;
	}

	public String getUserNm() {
		return userNm;
	}

	public void setUserNm(String userNm) {
		this.userNm = userNm;
	}

	public int getWorkEndStatusIdx() {
		return workEndStatusIdx;
	}

	public void setWorkEndStatusIdx(int workEndStatusIdx) {
		this.workEndStatusIdx = workEndStatusIdx;
	}

	public String getWorkEndTm() {
		return workEndTm;
	}

	public void setWorkEndTm(String workEndTm) {
		this.workEndTm = workEndTm;
	}

	public String getWorkEndYmdt() {
		return workEndYmdt;
	}

	public void setWorkEndYmdt(String workEndYmdt) {
		this.workEndYmdt = workEndYmdt;
	}

	public int getWorkStrtStatusIdx() {
		return workStrtStatusIdx;
	}

	public void setWorkStrtStatusIdx(int workStrtStatusIdx) {
		this.workStrtStatusIdx = workStrtStatusIdx;
	}

	public String getWorkStrtTm() {
		return workStrtTm;
	}

	public void setWorkStrtTm(String workStrtTm) {
		this.workStrtTm = workStrtTm;
	}

	public String getWorkStrtYmdt() {
		return workStrtYmdt;
	}

	public void setWorkStrtYmdt(String workStrtYmdt) {
		this.workStrtYmdt = workStrtYmdt;
	}

	public String getWorkTime() {
		return workTime;
	}

	public void setWorkTime(String workTime) {
		this.workTime = workTime;
	}

	public boolean isBreak() {
		return isBreak;
	}

	public void setBreak(boolean aBreak) {
		isBreak = aBreak;
	}

	public String getBreakYn() {
		return breakYn;
	}

	public void setBreakYn(String breakYn) {
		this.breakYn = breakYn;
	}

	public String getBreakConts() {
		return breakConts;
	}

	public void setBreakConts(String breakConts) {
		this.breakConts = breakConts;
	}

	public int getWeeklyMaxHour() {
		return weeklyMaxHour;
	}

	public void setWeeklyMaxHour(int weeklyMaxHour) {
		this.weeklyMaxHour = weeklyMaxHour;
	}

	public int getWeeklyHour() {
		return weeklyHour;
	}

	public void setWeeklyHour(int weeklyHour) {
		this.weeklyHour = weeklyHour;
	}

	public int getLvlIdx() {
		return lvlIdx;
	}

	public void setLvlIdx(int lvlIdx) {
		this.lvlIdx = lvlIdx;
	}

	public String getVacationAttr() {
		return vacationAttr;
	}

	public void setVacationAttr(String vacationAttr) {
		this.vacationAttr = vacationAttr;
	}

	public List<RequestData> getRequestList() {
		return requestList;
	}

	public void setRequestList(List<RequestData> requestList) {
		this.requestList = requestList;
	}

	public List<WorkerCheckData> getCheckListData() {
		return checkListData;
	}

	public void setCheckListData(List<WorkerCheckData> checkListData) {
		this.checkListData = checkListData;
	}

	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public String getExtendYn() {
		return extendYn;
	}

	public void setExtendYn(String extendYn) {
		this.extendYn = extendYn;
	}

	public String getExtendPreYn() {
		return extendPreYn;
	}

	public void setExtendPreYn(String extendPreYn) {
		this.extendPreYn = extendPreYn;
	}

	public int getWorkExtendAprvIdx() {
		return workExtendAprvIdx;
	}

	public void setWorkExtendAprvIdx(int workExtendAprvIdx) {
		this.workExtendAprvIdx = workExtendAprvIdx;
	}

	public String getWorkExtendYmdt() {
		return workExtendYmdt;
	}

	public void setWorkExtendYmdt(String workExtendYmdt) {
		this.workExtendYmdt = workExtendYmdt;
	}

	public String getAdminApprovYn() {
		return adminApprovYn;
	}

	public void setAdminApprovYn(String adminApprovYn) {
		this.adminApprovYn = adminApprovYn;
	}

	public int getScheduleCnt() {
		return scheduleCnt;
	}

	public void setScheduleCnt(int scheduleCnt) {
		this.scheduleCnt = scheduleCnt;
	}

	public String getVer() {
		return ver;
	}

	public void setVer(String ver) {
		this.ver = ver;
	}

	public String getWorkExtendScheYmdt() {
		return workExtendScheYmdt;
	}

	public void setWorkExtendScheYmdt(String workExtendScheYmdt) {
		this.workExtendScheYmdt = workExtendScheYmdt;
	}

	public int getWorkTypeDetailIdx() {
		return workTypeDetailIdx;
	}

	public void setWorkTypeDetailIdx(int workTypeDetailIdx) {
		this.workTypeDetailIdx = workTypeDetailIdx;
	}

	public String getWorkTypeDetailNm() {
		return workTypeDetailNm;
	}

	public void setWorkTypeDetailNm(String workTypeDetailNm) {
		this.workTypeDetailNm = workTypeDetailNm;
	}

	public String getHolidayDeductionYn() {
		return holidayDeductionYn;
	}

	public void setHolidayDeductionYn(String holidayDeductionYn) {
		this.holidayDeductionYn = holidayDeductionYn;
	}

	public float getRemHoliday() {
		return remHoliday;
	}

	public void setRemHoliday(float remHoliday) {
		this.remHoliday = remHoliday;
	}

	/**
	 * Writes every field in one fixed order that the Parcel constructor reads back. A Parcel has
	 * no field names, so adding, dropping or moving a write here without the same change there
	 * shifts every later value into the wrong field.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.workStyleIdx);
		dest.writeInt(this.autoEnd);
		dest.writeString(this.autoEndYn);
		dest.writeInt(this.autoStrt);
		dest.writeString(this.autoYn);
		dest.writeString(this.checkYn);
		dest.writeString(this.compNm);
		dest.writeString(this.compImage);
		dest.writeString(this.dept1);
		dest.writeString(this.dept2);
		dest.writeString(this.dept3);
		dest.writeString(this.job);
		dest.writeString(this.mobileNo);
		dest.writeString(this.empNo);
		dest.writeString(this.exceptYn);
		dest.writeString(this.holidayReqYn);
		dest.writeString(this.apCheckYn);
		dest.writeString(this.storeCd);
		dest.writeString(this.storeNm);
		dest.writeByte(this.isBleOnly ? (byte) 1 : (byte) 0);
		dest.writeString(this.lmsCd);
		dest.writeString(this.locale);
		dest.writeString(this.checkBeaconYn);
		dest.writeString(this.checkWifiYn);
		dest.writeString(this.checkGpsYn);
		dest.writeString(this.histMenuYn);
		dest.writeInt(this.notiCount);
		// writeParcelable records the object's class name ahead of its content and also accepts a
		// null notice, which readParcelable returns as null.
		dest.writeParcelable(this.notice, flags);
		dest.writeString(this.profileImg);
		dest.writeString(this.userNm);
		dest.writeInt(this.workEndStatusIdx);
		dest.writeString(this.workEndTm);
		dest.writeString(this.workEndYmdt);
		dest.writeInt(this.workStrtStatusIdx);
		dest.writeString(this.workStrtTm);
		dest.writeString(this.workStrtYmdt);
		dest.writeString(this.workTime);
		dest.writeString(this.breakYn);
		dest.writeString(this.breakConts);
		dest.writeInt(this.weeklyMaxHour);
		dest.writeInt(this.weeklyHour);
		dest.writeInt(this.lvlIdx);
		dest.writeByte(this.isBreak ? (byte) 1 : (byte) 0);
		dest.writeString(this.vacationAttr);
		// Typed lists store their elements without class names, so the reader must supply the
		// matching CREATOR, as the constructor does for RequestData and WorkerCheckData.
		dest.writeTypedList(this.requestList);
		dest.writeTypedList(this.checkListData);
		dest.writeString(this.rank);
		dest.writeString(this.extendYn);
		dest.writeString(this.extendPreYn);
		dest.writeInt(this.workExtendAprvIdx);
		dest.writeString(this.workExtendYmdt);
		dest.writeString(this.adminApprovYn);
		// apIds goes through the string-list calls, which keep element order and carry a null list
		// as null.
		dest.writeStringList(this.apIds);
		dest.writeString(this.dept4);
		dest.writeString(this.dept5);
		dest.writeInt(this.scheduleCnt);
		dest.writeString(this.ver);
		dest.writeInt(this.workDow);
		dest.writeString(this.workExtendScheYmdt);
		dest.writeInt(this.workTypeDetailIdx);
		dest.writeString(this.workTypeDetailNm);
		dest.writeString(this.holidayDeductionYn);
		// New fields belong after this write and after the matching read at the end of the Parcel
		// constructor, which keeps the two sequences aligned.
		dest.writeFloat(this.remHoliday);
	}

	/**
	 * Leaves every field at its Java default: 0 for numbers, false for booleans, and null for
	 * strings, lists and notice.
	 */
	public UserData() {
	}

	/**
	 * Reads values back in exactly the order writeToParcel wrote them. Each read consumes the next
	 * value, so a mismatch in type or position corrupts every later field.
	 */
	protected UserData(Parcel in) {
		this.workStyleIdx = in.readInt();
		this.autoEnd = in.readInt();
		this.autoEndYn = in.readString();
		this.autoStrt = in.readInt();
		this.autoYn = in.readString();
		this.checkYn = in.readString();
		this.compNm = in.readString();
		this.compImage = in.readString();
		this.dept1 = in.readString();
		this.dept2 = in.readString();
		this.dept3 = in.readString();
		this.job = in.readString();
		this.mobileNo = in.readString();
		this.empNo = in.readString();
		this.exceptYn = in.readString();
		this.holidayReqYn = in.readString();
		this.apCheckYn = in.readString();
		this.storeCd = in.readString();
		this.storeNm = in.readString();
		// Any nonzero byte reads back as true, which matches the 1 or 0 written for this flag.
		this.isBleOnly = in.readByte() != 0;
		this.lmsCd = in.readString();
		this.locale = in.readString();
		this.checkBeaconYn = in.readString();
		this.checkWifiYn = in.readString();
		this.checkGpsYn = in.readString();
		this.histMenuYn = in.readString();
		this.notiCount = in.readInt();
		// NoticeData's class loader lets the parcel resolve the class name that writeParcelable
		// recorded.
		this.notice = in.readParcelable(NoticeData.class.getClassLoader());
		this.profileImg = in.readString();
		this.userNm = in.readString();
		this.workEndStatusIdx = in.readInt();
		this.workEndTm = in.readString();
		this.workEndYmdt = in.readString();
		this.workStrtStatusIdx = in.readInt();
		this.workStrtTm = in.readString();
		this.workStrtYmdt = in.readString();
		this.workTime = in.readString();
		this.breakYn = in.readString();
		this.breakConts = in.readString();
		this.weeklyMaxHour = in.readInt();
		this.weeklyHour = in.readInt();
		this.lvlIdx = in.readInt();
		this.isBreak = in.readByte() != 0;
		this.vacationAttr = in.readString();
		// Each element type's CREATOR rebuilds the items; a list written as null comes back null,
		// not empty.
		this.requestList = in.createTypedArrayList(RequestData.CREATOR);
		this.checkListData = in.createTypedArrayList(WorkerCheckData.CREATOR);
		this.rank = in.readString();
		this.extendYn = in.readString();
		this.extendPreYn = in.readString();
		this.workExtendAprvIdx = in.readInt();
		this.workExtendYmdt = in.readString();
		this.adminApprovYn = in.readString();
		this.apIds = in.createStringArrayList();
		this.dept4 = in.readString();
		this.dept5 = in.readString();
		this.scheduleCnt = in.readInt();
		this.ver = in.readString();
		this.workDow = in.readInt();
		this.workExtendScheYmdt = in.readString();
		this.workTypeDetailIdx = in.readInt();
		this.workTypeDetailNm = in.readString();
		this.holidayDeductionYn = in.readString();
		this.remHoliday = in.readFloat();
	}

	/**
	 * Android calls createFromParcel, which hands off to the protected Parcel constructor, to
	 * rebuild a UserData, and calls newArray when it needs an array of them.
	 */
	public static final Parcelable.Creator<UserData> CREATOR = new Parcelable.Creator<UserData>() {
		@Override
		public UserData createFromParcel(Parcel source) {
			return new UserData(source);
		}

		@Override
		public UserData[] newArray(int size) {
			// Returns an array of the requested size with every slot null.
			return new UserData[size];
		}
	};

	@Override
	public int describeContents() {
		// 0 declares that the parcel holds no file descriptors.
		return 0;
	}
}
