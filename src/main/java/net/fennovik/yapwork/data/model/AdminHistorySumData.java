/*
 * Holds seven integer counters and passes them between Android components as a Parcelable. The
 * constructor that takes a Parcel and writeToParcel read and write the same seven ints in the same
 * order: late, notwork, unchecked, vacation, weeklyTimeCnt, weeklyMaxTimeCnt, working. The static
 * CREATOR calls that constructor whenever the system rebuilds an instance from a Parcel. Getters
 * and setters expose each counter without any checks, so negative values pass through unchanged.
 */
package net.fennovik.yapwork.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AdminHistorySumData implements Parcelable {

    /**
     * Parcelable requires this CREATOR. newArray only allocates an array of the given size, and
     * every slot in it starts as null.
     */
    public static final Creator<AdminHistorySumData> CREATOR = new Creator<AdminHistorySumData>() {
        @Override
        public AdminHistorySumData createFromParcel(Parcel in) {
            return new AdminHistorySumData(in);
        }

        @Override
        public AdminHistorySumData[] newArray(int size) {
            return new AdminHistorySumData[size];
        }
    };
    private int late;
    private int notwork;
    private int unchecked;
    private int vacation;
    private int weeklyTimeCnt;
    private int weeklyMaxTimeCnt;
    private int working;

    /**
     * The reads must follow exactly the order used by writeToParcel. Changing, adding or removing
     * a field on only one side shifts every later value; for example, swapping the reads of
     * weeklyTimeCnt and weeklyMaxTimeCnt would silently exchange the two counts.
     */
    protected AdminHistorySumData(Parcel in) {
        late = in.readInt();
        notwork = in.readInt();
        unchecked = in.readInt();
        vacation = in.readInt();
        weeklyTimeCnt = in.readInt();
        weeklyMaxTimeCnt = in.readInt();
        working = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(late);
        dest.writeInt(notwork);
        dest.writeInt(unchecked);
        dest.writeInt(vacation);
        dest.writeInt(weeklyTimeCnt);
        dest.writeInt(weeklyMaxTimeCnt);
        dest.writeInt(working);
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getLate() {
        return late;
    }

    public void setLate(int late) {
        this.late = late;
    }

    public int getNotwork() {
        return notwork;
    }

    public void setNotwork(int notwork) {
        this.notwork = notwork;
    }

    public int getUnchecked() {
        return unchecked;
    }

    public void setUnchecked(int unchecked) {
        this.unchecked = unchecked;
    }

    public int getVacation() {
        return vacation;
    }

    public void setVacation(int vacation) {
        this.vacation = vacation;
    }

    public int getWeeklyMaxTimeCnt() {
        return weeklyMaxTimeCnt;
    }

    public void setWeeklyMaxTimeCnt(int weeklyMaxTimeCnt) {
        this.weeklyMaxTimeCnt = weeklyMaxTimeCnt;
    }

    public int getWeeklyTimeCnt() {
        return weeklyTimeCnt;
    }

    public void setWeeklyTimeCnt(int weeklyTimeCnt) {
        this.weeklyTimeCnt = weeklyTimeCnt;
    }

    public int getWorking() {
        return working;
    }

    public void setWorking(int working) {
        this.working = working;
    }
}
