/*
 * Holds leave figures as floats: the maximum, remaining and used amounts plus the year. Floats
 * allow fractional values such as 0.5. The remaining value is stored as given, not computed from
 * maximum minus used. Being Parcelable, it can pass between Android components.
 */
package net.fennovik.yapwork.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class: 휴가 정보 모델
 */
public class Holiday implements Parcelable {
    private float maxHoliday;
    private float remHoliday;
    private float useDay;
    private float year;

    /**
     * Leaves every field at 0.0 for the setters to fill.
     */
    public Holiday() {
    }

    /**
     * Must read in exactly the order writeToParcel writes: maxHoliday, remHoliday, useDay, then
     * year. The four floats carry no names in the Parcel, so a reorder silently swaps values.
     */
    protected Holiday(Parcel in) {
        maxHoliday = in.readFloat();
        remHoliday = in.readFloat();
        useDay = in.readFloat();
        year = in.readFloat();
    }

    public static final Creator<Holiday> CREATOR = new Creator<Holiday>() {
        @Override
        public Holiday createFromParcel(Parcel in) {
            return new Holiday(in);
        }

        @Override
        public Holiday[] newArray(int size) {
            return new Holiday[size];
        }
    };

    public float getMaxHoliday() {
        return maxHoliday;
    }

    public float getRemHoliday() {
        return remHoliday;
    }

    public float getUseDay() {
        return useDay;
    }

    public float getYear() {
        return year;
    }

    public void setMaxHoliday(float maxHoliday) {
        this.maxHoliday = maxHoliday;
    }

    public void setRemHoliday(float remHoliday) {
        this.remHoliday = remHoliday;
    }

    public void setUseDay(float useDay) {
        this.useDay = useDay;
    }

    public void setYear(float year) {
        this.year = year;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeFloat(maxHoliday);
        parcel.writeFloat(remHoliday);
        parcel.writeFloat(useDay);
        parcel.writeFloat(year);
    }
}
