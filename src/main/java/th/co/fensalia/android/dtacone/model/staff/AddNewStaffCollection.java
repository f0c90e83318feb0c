/*
 * Parcelable model for adding a staff member that extends BaseUserCollection with a Gson-mapped
 * name field. Parcelling is passed entirely to the superclass: writeToParcel calls super, and the
 * Parcel constructor reads back with super(in), so these two must stay paired. CREATOR rebuilds
 * instances through that constructor.
 */
package th.co.fensalia.android.dtacone.model.staff;

import android.os.Parcel;
import android.os.Parcelable;

import th.co.fensalia.android.dtacone.model.BaseUserCollection;

import com.google.gson.annotations.SerializedName;

public class AddNewStaffCollection extends BaseUserCollection implements Parcelable {

    @SerializedName("name")
    public String name;

    public AddNewStaffCollection() {

    }

    /**
     * Stores the name that Gson writes under the JSON key name.
     */
    public void setName(String name) {
        this.name = name;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only what BaseUserCollection writes, in its order.
        super.writeToParcel(dest, flags);
    }

    public AddNewStaffCollection(Parcel in) {
        super(in);
    }

    public static final Creator<AddNewStaffCollection> CREATOR = new Creator<AddNewStaffCollection>() {
        @Override
        public AddNewStaffCollection createFromParcel(Parcel in) {
            return new AddNewStaffCollection(in);
        }

        @Override
        public AddNewStaffCollection[] newArray(int size) {
            return new AddNewStaffCollection[size];
        }
    };

}
