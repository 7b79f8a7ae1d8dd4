/*
 * Carries a menu type and a view type between Android components as a Parcelable, with -1 in
 * either field meaning it was never set. writeToParcel and the Parcel constructor move menuType
 * first and viewType second, and both sides must keep that order.
 */
package net.fennovik.yapwork.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MovePageData implements Parcelable {
    /**
     * The -1 default survives the one-argument constructor, so a caller passing only a menu type
     * gets viewType -1.
     */
    private int menuType = -1;
    private int viewType = -1;

    public MovePageData(int menuType) {
        this.menuType = menuType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.menuType);
        dest.writeInt(this.viewType);
    }

    public MovePageData(int menuType, int viewType) {
        this.menuType = menuType;
        this.viewType = viewType;
    }

    /**
     * Reads in the same order writeToParcel writes; swapping the two reads would exchange the
     * values.
     */
    protected MovePageData(Parcel in) {
        this.menuType = in.readInt();
        this.viewType = in.readInt();
    }

    public static final Creator<MovePageData> CREATOR = new Creator<MovePageData>() {
        @Override
        public MovePageData createFromParcel(Parcel source) {
            return new MovePageData(source);
        }

        @Override
        public MovePageData[] newArray(int size) {
            return new MovePageData[size];
        }
    };

    public int getMenuType() {
        return menuType;
    }

    public int getViewType() {
        return viewType;
    }

    public void setMenuType(int menuType) {
        this.menuType = menuType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "MovePageData{" +
                "menuType=" + menuType +
                ", viewType=" + viewType +
                '}';
    }
}
