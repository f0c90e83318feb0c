/*
 * Pairs a user ID with an rtrCode. An instance can be read from JSON through Gson or built
 * directly, and it can be passed between Android components as a Parcel.
 */
package th.co.fensalia.android.dtacone.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SimRInfoCollection implements Parcelable {
    @SerializedName("userId")
    public String userId;

    @SerializedName("rtrCode")
    public String rtrCode;

    // region Getters

    public String getUserId() { return userId; }

    public String getRtrCode() { return rtrCode; }

    // endregion

    // region Constructor

    public SimRInfoCollection() {}

    /**
     * Both values are stored as given; null is accepted and comes back as null after a parcel
     * round trip.
     */
    public SimRInfoCollection(String userId, String rtrCode) {
        this.userId = userId;
        this.rtrCode = rtrCode;
    }

    // endregion

    // region Code for parcelable

    public static final Creator<SimRInfoCollection> CREATOR = new Creator<SimRInfoCollection>() {
        @Override
        public SimRInfoCollection createFromParcel(Parcel in) {
            return new SimRInfoCollection(in);
        }

        @Override public SimRInfoCollection[] newArray(int size) {
            return new SimRInfoCollection[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // userId is written before rtrCode, and the Parcel constructor reads them in that order;
        // swapping one side would swap the two values.
        dest.writeString(this.userId);
        dest.writeString(this.rtrCode);
    }

    public SimRInfoCollection(Parcel in) {
        this.userId = in.readString();
        this.rtrCode = in.readString();
    }

    // endregion
}
