package calendar;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Immutable wrapper around a c9.f_2 date. equals and hashCode follow year, month and day.
 */
public final class CalendarDay implements Parcelable{
    private final c9.f_2 date;
    private CalendarDay(int year, int month, int day) {
        date = c9.f_2.a0(year, month, day);
    }

    public boolean isInRange(CalendarDay min, CalendarDay max){
        return (min == null || !min.isBefore(this))
                && (max == null || !max.isAfter(this));
    }

    @Override
    public String toString(){
        return "CalendarDay{"+date.P()+"-"+date.N()+"-"+date.J()+"}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is year, month, day. CalendarDay(Parcel) must read back in the same
        // order.
        dest.writeInt(date.P());
        dest.writeInt(date.N());
        dest.writeInt(date.J());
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


    private CalendarDay(c9.f_2 date) {
        this.date = date;
    }

    public CalendarDay(Parcel in) {
        // Java evaluates arguments left to right, so the reads match the write order.
        this(in.readInt(), in.readInt(), in.readInt());
    }

    public static CalendarDay of(int year, int month, int day) {
        return new CalendarDay(year, month, day);
    }

    /**
     * Null input gives null, not a CalendarDay.
     */
    public static CalendarDay wrap(c9.f_2 date) {
        if (date==null) return null;
        return new CalendarDay(date);
    }

    /**
     * Packs the date into decimal digits. For example, 12, 3, 4 gives 120304. This stays unique
     * while month and day are below 100.
     */
    private static int toKey(int year, int month, int day) {
        return year * 10000 + month * 100 + day;
    }

    public static CalendarDay today() {
        return wrap(c9.f_2.Y());
    }

    public c9.f_2 getDate() {
        return date;
    }

    public int getDay() {
        return date.J();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getMonth() {
        return date.N();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CalendarDay && date.equals(((CalendarDay) o).getDate());
    }

    public int getYear() {
        return date.P();
    }

    public boolean isBefore(CalendarDay other) {
        return date.u(other.getDate());
    }

    @Override
    public int hashCode() {
        // Equal dates always produce equal keys, which is consistent with equals.
        return toKey(date.P(), date.N(), date.J());
    }

    public boolean isAfter(CalendarDay other) {
        return date.v(other.getDate());
    }
}
