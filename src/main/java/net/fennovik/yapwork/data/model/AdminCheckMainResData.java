/*
 * Parcelable result holding check and total counts, an idx, a ttl and a list of
 * AdminCheckWorkerData rows; writeToParcel and the Parcel constructor move the fields in the same
 * order, so the two must change together.
 */
package net.fennovik.yapwork.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AdminCheckMainResData implements Parcelable {

  private int check;
  private int total;
  private int idx;
  private String ttl;
  private List<AdminCheckWorkerData> userList;

  /**
   * Fields stay 0 or null until set.
   */
  public AdminCheckMainResData() {
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.check);
    dest.writeInt(this.total);
    dest.writeInt(this.idx);
    dest.writeString(this.ttl);
    // Each row writes its own nested CheckData list through AdminCheckWorkerData.writeToParcel, so
    // one parcel carries the whole tree; a null list reads back as null.
    dest.writeTypedList(this.userList);
  }

  protected AdminCheckMainResData(Parcel in) {
    this.check = in.readInt();
    this.total = in.readInt();
    this.idx = in.readInt();
    this.ttl = in.readString();
    this.userList = in.createTypedArrayList(AdminCheckWorkerData.CREATOR);
  }

  /**
   * Creator here is Parcelable.Creator, reached through the implemented interface.
   */
  public static final Creator<AdminCheckMainResData> CREATOR = new Creator<AdminCheckMainResData>() {
    @Override
    public AdminCheckMainResData createFromParcel(Parcel source) {
      return new AdminCheckMainResData(source);
    }

    @Override
    public AdminCheckMainResData[] newArray(int size) {
      return new AdminCheckMainResData[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  public int getCheck() {
    return check;
  }

  public int getIdx() {
    return idx;
  }

  public int getTotal() {
    return total;
  }

  public String getTtl() {
    return ttl;
  }

  public List<AdminCheckWorkerData> getUserList() {
    return userList;
  }

  public void setCheck(int check) {
    this.check = check;
  }

  public void setIdx(int idx) {
    this.idx = idx;
  }

  public void setTotal(int total) {
    this.total = total;
  }

  public void setTtl(String ttl) {
    this.ttl = ttl;
  }

  public void setUserList(
          List<AdminCheckWorkerData> userList) {
    this.userList = userList;
  }
}
