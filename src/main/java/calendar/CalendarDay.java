/*
 * Value type for a calendar date backed by a LocalDate. It is built through of, wrap or today, or
 * read back from a Parcel. It parcels as three ints and offers inclusive range checks and
 * before/after comparisons.
 */
package calendar;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Immutable wrapper around a org.threeten.bp.LocalDate date. equals and hashCode follow year, month and day.
 */
public final class CalendarDay implements Parcelable{
    private final org.threeten.bp.LocalDate date;
    private CalendarDay(int year, int month, int day) {
        date = org.threeten.bp.LocalDate.of(year, month, day);
    }

    /**
     * Both bounds are inclusive and a null bound is open, so with both bounds null every day is in
     * range.
     */
    public boolean isInRange(CalendarDay min, CalendarDay max){
        return (min == null || !min.isAfter(this))
                && (max == null || !max.isBefore(this));
    }

    @Override
    public String toString(){
        return "CalendarDay{"+date.getYear()+"-"+date.getMonthValue()+"-"+date.getDayOfMonth()+"}";
    }

    /**
     * The order year, month, day must match the read order in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(date.getYear());
        dest.writeInt(date.getMonthValue());
        dest.writeInt(date.getDayOfMonth());
    }

    public static final Creator<CalendarDay> CREATOR = new Creator<CalendarDay>() {
        @Override
        public CalendarDay createFromParcel(Parcel in) {
            return new CalendarDay(in);
        }

        @Override
        public CalendarDay[] newArray(int size) {
            return new CalendarDay[size];
        }
    };


    private CalendarDay(org.threeten.bp.LocalDate date) {
        this.date = date;
    }

    public CalendarDay(Parcel in) {
        // Java evaluates the three reads left to right, so they match the write order.
        // LocalDate.of throws if the values do not form a valid date.
        this(in.readInt(), in.readInt(), in.readInt());
    }

    public static CalendarDay of(int year, int month, int day) {
        return new CalendarDay(year, month, day);
    }

    public static CalendarDay wrap(org.threeten.bp.LocalDate date) {
        if (date==null) return null;
        return new CalendarDay(date);
    }

    /**
     * Packs the fields into decimal digits: year 12, month 3, day 4 gives 120000 + 300 + 4 =
     * 120304. Equal dates give equal keys, so hashCode agrees with equals.
     */
    private static int toKey(int year, int month, int day) {
        return year * 10000 + month * 100 + day;
    }

    public static CalendarDay today() {
        // Uses the system clock in the default time zone.
        return wrap(org.threeten.bp.LocalDate.now());
    }

    public org.threeten.bp.LocalDate getDate() {
        return date;
    }

    public int getDay() {
        return date.getDayOfMonth();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getMonth() {
        return date.getMonthValue();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CalendarDay && date.equals(((CalendarDay) o).getDate());
    }

    public int getYear() {
        return date.getYear();
    }

    public boolean isBefore(CalendarDay other) {
        return date.isBefore(other.getDate());
    }

    @Override
    public int hashCode() {
        return toKey(date.getYear(), date.getMonthValue(), date.getDayOfMonth());
    }

    public boolean isAfter(CalendarDay other) {
        return date.isAfter(other.getDate());
    }
}
