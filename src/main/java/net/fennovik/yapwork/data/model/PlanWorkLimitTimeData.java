/*
 * Carries sums and weekly totals as separate hour and minute ints, plus two maximum-hour limits,
 * and can be sent through an Android Parcel. writeToParcel and the Parcel constructor must keep
 * the same order for the six ints, since a Parcel holds no field names. CREATOR is what the
 * platform uses to rebuild instances.
 */
package net.fennovik.yapwork.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PlanWorkLimitTimeData implements Parcelable {
    private int maxSumHour;
    private int maxWeeklyHour;
    private int sumHour;
    private int sumMinute;
    private int weeklyHour;
    private int weeklyMinute;

    /**
     * Static field that Parcelable requires; newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Creator<PlanWorkLimitTimeData> CREATOR = new Creator<PlanWorkLimitTimeData>() {
        @Override
        public PlanWorkLimitTimeData createFromParcel(Parcel in) {
            return new PlanWorkLimitTimeData(in);
        }

        @Override
        public PlanWorkLimitTimeData[] newArray(int size) {
            return new PlanWorkLimitTimeData[size];
        }
    };

    /**
     * Reads the ints in exactly the order writeToParcel wrote them; a new field must be added at
     * the same position in both methods.
     */
    protected PlanWorkLimitTimeData(Parcel in) {
        maxSumHour = in.readInt();
        maxWeeklyHour = in.readInt();
        sumHour = in.readInt();
        sumMinute = in.readInt();
        weeklyHour = in.readInt();
        weeklyMinute = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(maxSumHour);
        dest.writeInt(maxWeeklyHour);
        dest.writeInt(sumHour);
        dest.writeInt(sumMinute);
        dest.writeInt(weeklyHour);
        dest.writeInt(weeklyMinute);
    }

    /**
     * Leaves maxSumHour and maxWeeklyHour at 0 until their setters run. Hours and minutes are
     * stored as given, with no carry, so 90 minutes stays 90 rather than becoming 1 hour 30.
     */
    public PlanWorkLimitTimeData(int sumHour, int sumMinute, int weeklyHour, int weeklyMinute) {
        this.sumHour = sumHour;
        this.sumMinute = sumMinute;
        this.weeklyHour = weeklyHour;
        this.weeklyMinute = weeklyMinute;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getMaxSumHour() {
        return maxSumHour;
    }

    public int getMaxWeeklyHour() {
        return maxWeeklyHour;
    }

    public int getSumHour() {
        return sumHour;
    }

    public int getSumMinute() {
        return sumMinute;
    }

    public int getWeeklyHour() {
        return weeklyHour;
    }

    public int getWeeklyMinute() {
        return weeklyMinute;
    }

    public void setMaxSumHour(int maxSumHour) {
        this.maxSumHour = maxSumHour;
    }

    public void setMaxWeeklyHour(int maxWeeklyHour) {
        this.maxWeeklyHour = maxWeeklyHour;
    }

    public void setSumHour(int sumHour) {
        this.sumHour = sumHour;
    }

    public void setSumMinute(int sumMinute) {
        this.sumMinute = sumMinute;
    }

    public void setWeeklyHour(int weeklyHour) {
        this.weeklyHour = weeklyHour;
    }

    public void setWeeklyMinute(int weeklyMinute) {
        this.weeklyMinute = weeklyMinute;
    }
}
