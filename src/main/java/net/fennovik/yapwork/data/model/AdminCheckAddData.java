/*
 * Parcelable holder for two date strings, a ttl, notification and user type indexes with their
 * names, a date type, a notification time and nested CheckData and WorkerData lists. writeToParcel
 * puts the fields into a Parcel and the Parcel constructor reads them back in the same order;
 * CREATOR calls that constructor when Android rebuilds the object.
 */
package net.fennovik.yapwork.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AdminCheckAddData implements Parcelable {

  private String endYmd;
  private int idx;
  private int notiTypeIdx;
  private String notiTypeNm;
  private String strtYmd;
  private String ttl;
  private int userTypeIdx;
  private String userTypeNm;
  private List<CheckData> attrList;
  private List<WorkerData> userList;

  private int dateTypeIdx;
  private String dateTypeNm;
  private int notiTime;

  /**
   * Leaves int fields at 0 and strings and lists null until setters fill them.
   */
  public AdminCheckAddData() {
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The constructor must read in exactly this order and with the same types; for example,
    // swapping idx and notiTypeIdx here but not there gives each field the other's value, and
    // moving a string past an int shifts every later read.
    dest.writeString(this.endYmd);
    dest.writeInt(this.idx);
    dest.writeInt(this.notiTypeIdx);
    dest.writeString(this.notiTypeNm);
    dest.writeString(this.strtYmd);
    dest.writeString(this.ttl);
    dest.writeInt(this.userTypeIdx);
    dest.writeString(this.userTypeNm);
    // writeTypedList accepts a null list and createTypedArrayList then returns null, so an unset
    // list comes back null rather than empty.
    dest.writeTypedList(this.attrList);
    dest.writeTypedList(this.userList);
    dest.writeInt(this.dateTypeIdx);
    dest.writeString(this.dateTypeNm);
    dest.writeInt(this.notiTime);
  }

  protected AdminCheckAddData(Parcel in) {
    this.endYmd = in.readString();
    this.idx = in.readInt();
    this.notiTypeIdx = in.readInt();
    this.notiTypeNm = in.readString();
    this.strtYmd = in.readString();
    this.ttl = in.readString();
    this.userTypeIdx = in.readInt();
    this.userTypeNm = in.readString();
    // Each element is rebuilt through its type's CREATOR, so CheckData and WorkerData must keep
    // their own write and read orders matched as well.
    this.attrList = in.createTypedArrayList(CheckData.CREATOR);
    this.userList = in.createTypedArrayList(WorkerData.CREATOR);
    this.dateTypeIdx = in.readInt();
    this.dateTypeNm = in.readString();
    this.notiTime = in.readInt();
  }

  public static final Parcelable.Creator<AdminCheckAddData> CREATOR = new Parcelable.Creator<AdminCheckAddData>() {
    @Override
    public AdminCheckAddData createFromParcel(Parcel source) {
      return new AdminCheckAddData(source);
    }

    @Override
    public AdminCheckAddData[] newArray(int size) {
      return new AdminCheckAddData[size];
    }
  };

  @Override
  public int describeContents() {
    // 0 means no file descriptors are written.
    return 0;
  }

  public List<CheckData> getAttrList() {
    return attrList;
  }

  public int getDateTypeIdx() {
    return dateTypeIdx;
  }

  public String getDateTypeNm() {
    return dateTypeNm;
  }

  public String getEndYmd() {
    return endYmd;
  }

  public int getIdx() {
    return idx;
  }

  public int getNotiTime() {
    return notiTime;
  }

  public int getNotiTypeIdx() {
    return notiTypeIdx;
  }

  public String getNotiTypeNm() {
    return notiTypeNm;
  }

  public String getStrtYmd() {
    return strtYmd;
  }

  public String getTtl() {
    return ttl;
  }

  public List<WorkerData> getUserList() {
    return userList;
  }

  public int getUserTypeIdx() {
    return userTypeIdx;
  }

  public String getUserTypeNm() {
    return userTypeNm;
  }

  public void setAttrList(List<CheckData> attrList) {
    this.attrList = attrList;
  }

  public void setDateTypeIdx(int dateTypeIdx) {
    this.dateTypeIdx = dateTypeIdx;
  }

  public void setDateTypeNm(String dateTypeNm) {
    this.dateTypeNm = dateTypeNm;
  }

  public void setEndYmd(String endYmd) {
    this.endYmd = endYmd;
  }

  public void setIdx(int idx) {
    this.idx = idx;
  }

  public void setNotiTime(int notiTime) {
    this.notiTime = notiTime;
  }

  public void setNotiTypeIdx(int notiTypeIdx) {
    this.notiTypeIdx = notiTypeIdx;
  }

  public void setNotiTypeNm(String notiTypeNm) {
    this.notiTypeNm = notiTypeNm;
  }

  public void setStrtYmd(String strtYmd) {
    this.strtYmd = strtYmd;
  }

  public void setTtl(String ttl) {
    this.ttl = ttl;
  }

  public void setUserList(List<WorkerData> userList) {
    this.userList = userList;
  }

  public void setUserTypeIdx(int userTypeIdx) {
    this.userTypeIdx = userTypeIdx;
  }

  public void setUserTypeNm(String userTypeNm) {
    this.userTypeNm = userTypeNm;
  }
}
