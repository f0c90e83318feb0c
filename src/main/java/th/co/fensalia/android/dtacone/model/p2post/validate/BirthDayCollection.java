/*
 * Holds a birth date as three separate ints so it can travel inside a Parcel, written and read
 * back as day, month and year in that order.
 */
package th.co.fensalia.android.dtacone.model.p2post.validate;

import android.os.Parcel;
import android.os.Parcelable;

public class BirthDayCollection implements Parcelable {
    public int day;
    public int month;
    public int year;

    /**
     * No range checks are made, so any int, including zero or a negative value, is stored as
     * given.
     */
    public BirthDayCollection(int day, int month, int year) {
        this.day = day;
        this.month = month;
        this.year = year;
    }

    /**
     * This must read day, month and year in the same order that writeToParcel uses, or the values
     * shift into the wrong fields.
     */
    public BirthDayCollection(Parcel in) {
        this.day = in.readInt();
        this.month = in.readInt();
        this.year = in.readInt();
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.day);
        parcel.writeInt(this.month);
        parcel.writeInt(this.year);
    }

    public static final Parcelable.Creator<BirthDayCollection> CREATOR = new Parcelable.Creator<BirthDayCollection>() {
        public BirthDayCollection createFromParcel(Parcel in) {
            return new BirthDayCollection(in);
        }

        public BirthDayCollection[] newArray(int size) {
            return new BirthDayCollection[size];
        }
    };
}
