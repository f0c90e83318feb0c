/*
 * Performance summary filled by Gson from JSON: a dataAsOf string and five double amounts named by
 * their JSON keys. Parcel support lets the whole summary be passed between Android components and
 * rebuilt with the same values.
 */
package th.co.fensalia.android.dtacone.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PerformanceReportsCollection implements Parcelable {

    @SerializedName("dataAsOf")
    public String dataAsOf;

    @SerializedName("commissionAmount")
    public double commissionAmount;

    @SerializedName("refillToRTRAmount")
    public double refillToRTRAmount;

    @SerializedName("refillToCustomerAmount")
    public double refillToCustomerAmount;

    @SerializedName("stvToCustomerAmount")
    public double stvToCustomerAmount;

    @SerializedName("epinToCustomerAmount")
    public double epinToCustomerAmount;

    public static final Creator<PerformanceReportsCollection> CREATOR = new Creator<PerformanceReportsCollection>() {
        @Override
        public PerformanceReportsCollection createFromParcel(Parcel in) {
            return new PerformanceReportsCollection(in);
        }

        @Override
        public PerformanceReportsCollection[] newArray(int size) {
            return new PerformanceReportsCollection[size];
        }
    };

    /**
     * Leaves every amount at 0.0 and dataAsOf null until Gson fills them; an amount missing from
     * the JSON stays 0.0.
     */
    public PerformanceReportsCollection() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The string is written first, then the five doubles in declaration order. The Parcel
        // constructor mirrors this order exactly, so a new field must be added at the same
        // position in both places.
        dest.writeString(dataAsOf);
        dest.writeDouble(commissionAmount);
        dest.writeDouble(refillToRTRAmount);
        dest.writeDouble(refillToCustomerAmount);
        dest.writeDouble(stvToCustomerAmount);
        dest.writeDouble(epinToCustomerAmount);
    }

    public PerformanceReportsCollection(Parcel in){
        this.dataAsOf               = in.readString();
        this.commissionAmount       = in.readDouble();
        this.refillToRTRAmount      = in.readDouble();
        this.refillToCustomerAmount = in.readDouble();
        this.stvToCustomerAmount    = in.readDouble();
        this.epinToCustomerAmount   = in.readDouble();
    }
}
