/*
 * Parcelable row with two counts, a CheckData list, checkUserName, checkValue, checkYn, an idx,
 * memo, rank and ttl. The order in writeToParcel is mirrored field by field in the Parcel
 * constructor, and CREATOR builds instances through that constructor, as AdminCheckMainResData
 * does for its user list.
 */
package net.fennovik.yapwork.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AdminCheckWorkerData implements Parcelable {

  /**
   * attrCnt is stored apart from attrList, so nothing here keeps it equal to the list's size; the
   * same holds for checkCnt.
   */
  private int attrCnt;
  private List<CheckData> attrList;
  private int checkCnt;
  private String checkUserName;
  private String checkValue;
  private String checkYn;
  private int idx;
  private String memo;
  private String rank;
  private String ttl;


  public AdminCheckWorkerData() {
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.attrCnt);
    // The list sits second in the stream, between two ints, and starts with its length; the reader
    // must take it from the same position, since reading checkCnt first would consume that length
    // as checkCnt.
    dest.writeTypedList(this.attrList);
    dest.writeInt(this.checkCnt);
    dest.writeString(this.checkUserName);
    dest.writeString(this.checkValue);
    dest.writeString(this.checkYn);
    dest.writeInt(this.idx);
    dest.writeString(this.memo);
    dest.writeString(this.rank);
    dest.writeString(this.ttl);
  }

  protected AdminCheckWorkerData(Parcel in) {
    this.attrCnt = in.readInt();
    this.attrList = in.createTypedArrayList(CheckData.CREATOR);
    this.checkCnt = in.readInt();
    this.checkUserName = in.readString();
    this.checkValue = in.readString();
    // checkYn is kept as a string, so a null written here reads back as null.
    this.checkYn = in.readString();
    this.idx = in.readInt();
    this.memo = in.readString();
    this.rank = in.readString();
    this.ttl = in.readString();
  }

  public static final Parcelable.Creator<AdminCheckWorkerData> CREATOR = new Parcelable.Creator<AdminCheckWorkerData>() {
    @Override
    public AdminCheckWorkerData createFromParcel(Parcel source) {
      return new AdminCheckWorkerData(source);
    }

    @Override
    public AdminCheckWorkerData[] newArray(int size) {
      return new AdminCheckWorkerData[size];
    }
  };

  @Override
  public int describeContents() {
    // Returns 0 since no file descriptors are written.
    return 0;
  }

  public int getAttrCnt() {
    return attrCnt;
  }

  public List<CheckData> getAttrList() {
    return attrList;
  }

  public int getCheckCnt() {
    return checkCnt;
  }

  public String getCheckUserName() {
    return checkUserName;
  }

  public String getCheckValue() {
    return checkValue;
  }

  public String getCheckYn() {
    return checkYn;
  }

  public int getIdx() {
    return idx;
  }

  public String getMemo() {
    return memo;
  }

  public String getRank() {
    return rank;
  }

  public String getTtl() {
    return ttl;
  }

  public void setAttrCnt(int attrCnt) {
    this.attrCnt = attrCnt;
  }

  public void setAttrList(List<CheckData> attrList) {
    this.attrList = attrList;
  }

  public void setCheckCnt(int checkCnt) {
    this.checkCnt = checkCnt;
  }

  public void setCheckUserName(String checkUserName) {
    this.checkUserName = checkUserName;
  }

  public void setCheckValue(String checkValue) {
    this.checkValue = checkValue;
  }

  public void setCheckYn(String checkYn) {
    this.checkYn = checkYn;
  }

  public void setIdx(int idx) {
    this.idx = idx;
  }

  public void setMemo(String memo) {
    this.memo = memo;
  }

  public void setRank(String rank) {
    this.rank = rank;
  }

  public void setTtl(String ttl) {
    this.ttl = ttl;
  }
}
