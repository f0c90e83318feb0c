/*
 * Parcelable wrapper around the staff list that Gson reads from the key staffs. The total and
 * message fields are transient, so Gson neither reads nor writes them, and callers must set them
 * through setTotal and setMessage. getLimit and getLimitMessage return the same values as getTotal
 * and getMessage.
 */
package th.co.fensalia.android.dtacone.model.staff;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class StaffListCollection implements Parcelable {

    @SerializedName("staffs")
    public List<StaffCollection> staffs;

    public List<StaffCollection> getStaffs() {
        return staffs;
    }

    /**
     * Because these fields are transient, JSON never fills them, and writeToParcel also leaves
     * them out.
     */
    public transient int total;
    public transient String message;

    /** The names the staff list screen reads: the staff, the shop's staff limit and its message. */
    public List<StaffCollection> getStaffList() {
        return staffs;
    }

    /**
     * Returns total, so it always equals getTotal.
     */
    public int getLimit() {
        return total;
    }

    public String getLimitMessage() {
        return message;
    }

    public int getTotal() {
        return total;
    }

    public String getMessage() {
        return message;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public StaffListCollection() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the staff list is parcelled, so after unparcelling, total is 0 and message is null
        // until they are set again.
        dest.writeTypedList(staffs);
    }

    public StaffListCollection(Parcel in) {
        staffs = in.createTypedArrayList(StaffCollection.CREATOR);
    }

    public static final Creator<StaffListCollection> CREATOR = new Creator<StaffListCollection>() {
        @Override
        public StaffListCollection createFromParcel(Parcel in) {
            return new StaffListCollection(in);
        }

        @Override
        public StaffListCollection[] newArray(int size) {
            return new StaffListCollection[size];
        }
    };
}
