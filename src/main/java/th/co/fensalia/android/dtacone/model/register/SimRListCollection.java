/*
 * Wraps the "simRList" JSON array of strings and passes it between Android components as a
 * Parcelable holding one string list.
 */
package th.co.fensalia.android.dtacone.model.register;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SimRListCollection implements Parcelable {

    @SerializedName("simRList")
    public List<String> simRList;

    /**
     * Returns the field itself, so a caller that changes the list changes this object.
     */
    public List<String> getSimRList() {
        return this.simRList;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as length -1, which createStringArrayList reads back as null, so
        // a missing list stays missing after the round trip.
        dest.writeStringList(this.simRList);
    }

    public SimRListCollection() { }

    public SimRListCollection(Parcel in) {
        this.simRList = in.createStringArrayList();
    }

    public static final Parcelable.Creator<SimRListCollection> CREATOR = new Parcelable.Creator<SimRListCollection>() {
        @Override
        public SimRListCollection createFromParcel(Parcel source) { return new SimRListCollection(source); }

        @Override
        public SimRListCollection[] newArray(int size) { return new SimRListCollection[size]; }
    };
}
